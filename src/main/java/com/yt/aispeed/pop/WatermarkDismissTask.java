/*
 * Runnable handed to the dialog's dismissWith for mode 0. Its run does nothing and
 * never uses the stored dialog.
 */
package com.yt.aispeed.pop;

public final class WatermarkDismissTask implements Runnable {

    public final AIWatermarkConfirmDialog dialog;

    public WatermarkDismissTask(AIWatermarkConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
    }
}
