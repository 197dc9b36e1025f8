/*
 * Click handler for the two buttons of AIWatermarkConfirmDialog, picked by mode. Mode 0 dismisses
 * the dialog with a WatermarkDismissTask, and any other value dismisses it with a
 * WatermarkCloseTask.
 */
package com.yt.aispeed.pop;

import android.view.View;

import app.ui2.LoginGuard;
import app.ui2.ViewUtils;

public final class WatermarkConfirmClickListener implements View.OnClickListener {
    public final int mode;
    public final View view;
    public final LoginGuard[] extras;
    public final AIWatermarkConfirmDialog dialog;

    public WatermarkConfirmClickListener(View view, LoginGuard[] loginGuardArr, AIWatermarkConfirmDialog aIWatermarkConfirmDialog, int mode) {
        this.mode = mode;
        this.view = view;
        this.extras = loginGuardArr;
        this.dialog = aIWatermarkConfirmDialog;
    }

    @Override
    public final void onClick(View view2) {
        // Both branches use the same guard. The click goes through only while the view is
        // clickable and shouldHandleViewClick agrees. Clickability is then turned off, so repeat
        // taps are dropped for as long as it stays off, and a DelayedEnableRunnable is posted to
        // run 500 ms later.
        switch (this.mode) {
            case 0:
                if (view2.isClickable() && ViewUtils.shouldHandleViewClick(view2)) {
                    view2.setClickable(false);
                    view2.postDelayed(new DelayedEnableRunnable(view2, 2), 500);
                    this.view.getContext();
                    this.dialog.dismissWith(new WatermarkDismissTask(this.dialog));
                    return;
                }
                return;
            default:
                if (view2.isClickable() && ViewUtils.shouldHandleViewClick(view2)) {
                    view2.setClickable(false);
                    view2.postDelayed(new DelayedEnableRunnable(view2, 3), 500);
                    this.view.getContext();
                    this.dialog.dismissWith(new WatermarkCloseTask(this.dialog));
                    return;
                }
                return;
        }
    }
}
