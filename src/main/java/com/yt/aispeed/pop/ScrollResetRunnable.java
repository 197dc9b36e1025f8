/*
 * Deferred action bound to one VideoDownloadOverlayDialog; the mode fixed at construction decides
 * whether running it calls the dialog's onDelayedRun hook or closes the dialog.
 */
package com.yt.aispeed.pop;

public final class ScrollResetRunnable implements Runnable {
    public final int mode;
    public final VideoDownloadOverlayDialog dialog;

    public ScrollResetRunnable(VideoDownloadOverlayDialog dialog, int mode2) {
        this.mode = mode2;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Mode 0 delegates to the static onDelayedRun; every other mode closes the dialog through
        // smartDismiss.
        switch (this.mode) {
            case 0:
                VideoDownloadOverlayDialog.onDelayedRun(this.dialog);
                return;
            default:
                VideoDownloadOverlayDialog videoDownloadOverlayDialog = this.dialog;
                VideoDownloadOverlayDialog.Companion companion = VideoDownloadOverlayDialog.Companion;
                videoDownloadOverlayDialog.smartDismiss();
                return;
        }
    }
}
