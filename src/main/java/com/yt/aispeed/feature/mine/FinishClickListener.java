/*
 * Close-button listener for two screens: mode 0 finishes a ComplaintAndReportActivity, and any
 * other mode finishes a UserCancelActivity. The stored activity is cast according to the mode, so
 * a mode that doesn't match the activity's type fails with ClassCastException on click.
 */
package com.yt.aispeed.feature.mine;

import android.view.View;

import com.drasalio.android.common.ui.BaseActivity;

public final class FinishClickListener implements View.OnClickListener {

    public final int mode;
    public final BaseActivity activity;

    public FinishClickListener(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        BaseActivity baseActivity = this.activity;
        if (mode == 0) {
            ComplaintAndReportActivity complaintAndReportActivity = (ComplaintAndReportActivity) baseActivity;
            ComplaintAndReportActivity.Companion companion = ComplaintAndReportActivity.Companion;
            complaintAndReportActivity.finish();
        } else {
            UserCancelActivity userCancelActivity = (UserCancelActivity) baseActivity;
            UserCancelActivity.Companion companion2 = UserCancelActivity.Companion;
            userCancelActivity.finish();
        }
    }
}
