/*
 * Deferred forwarder that replays a click on ReportDeletionPopup to one of the popup's listeners,
 * passing the view captured at construction.
 */
package com.yt.aispeed.pop;

import android.view.View;

public final class PopupDelayedClickRunnable implements Runnable {
    public final int mode;
    public final ReportDeletionPopup popup;
    public final View view;

    public PopupDelayedClickRunnable(ReportDeletionPopup reportDeletionPopup, View view2, int mode2) {
        this.mode = mode2;
        this.popup = reportDeletionPopup;
        this.view = view2;
    }

    @Override
    public final void run() {
        // Mode 0 targets deletionClickListener and any other mode reportClickListener; the
        // listeners are read when the task runs, and a null one makes the run a no-op.
        switch (this.mode) {
            case 0:
                View.OnClickListener deletionClickListener = this.popup.getDeletionClickListener();
                if (deletionClickListener != null) {
                    deletionClickListener.onClick(this.view);
                    return;
                }
                return;
            default:
                View.OnClickListener reportClickListener = this.popup.getReportClickListener();
                if (reportClickListener != null) {
                    reportClickListener.onClick(this.view);
                    return;
                }
                return;
        }
    }
}
