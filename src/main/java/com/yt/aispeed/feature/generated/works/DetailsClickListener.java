/*
 * Click handler for the details screen, chosen by kind. Kind 0 routes to the activity's back
 * handling, and every other kind opens the report/delete popup.
 */
package com.yt.aispeed.feature.generated.works;

import android.view.View;

import kotlin.Lazy;

import com.yt.aispeed.pop.ReportDeletionPopup;

public final class DetailsClickListener implements View.OnClickListener {
    public final int kind;
    public final MyWorksDetailsActivity activity;

    public DetailsClickListener(MyWorksDetailsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        MyWorksDetailsActivity activity;
        int clickKind = this.kind;
        activity = this.activity;
        switch (clickKind) {
            case 0: {
                activity.handleBackPressed();
                return;
            }
            default: {
                Lazy<ReportDeletionPopup> reportDeletionPopup = activity.getReportDeletionPopup();
                // The isShow check keeps repeated taps from calling show again while the popup is
                // already visible. getValue builds the popup on first use.
                if (!((ReportDeletionPopup) reportDeletionPopup.getValue()).isShow()) {
                    ((ReportDeletionPopup) reportDeletionPopup.getValue()).show();
                }
                return;
            }
        }
    }
}
