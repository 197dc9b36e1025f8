/*
 * Click listener that opens a page chosen by kind, for views that need no screen of their own.
 * Kind 9 is the report button of the works-details report/delete popup: it opens the complaint
 * and report page.
 */
package com.yt.aispeed.feature.pelravik;

import android.view.View;

import com.yt.aispeed.feature.mine.ComplaintAndReportActivity;

public final class PelraVikNavClickListener implements View.OnClickListener {
    public final int kind;

    public PelraVikNavClickListener(int kind) {
        this.kind = kind;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 9:
                ComplaintAndReportActivity.Companion.startComplaintAndReport(view.getContext());
                return;
            default:
                return;
        }
    }
}
