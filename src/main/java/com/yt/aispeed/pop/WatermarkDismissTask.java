/*
 * Runnable handed to the dialog's dismissWith for mode 0. Its run only reads
 * AIWatermarkConfirmDialog.$stable and never uses the stored dialog.
 */
package com.yt.aispeed.pop;

public final class WatermarkDismissTask implements Runnable {

    public final AIWatermarkConfirmDialog dialog;

    public WatermarkDismissTask(AIWatermarkConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        int i = AIWatermarkConfirmDialog.$stable;
    }
}
