/*
 * Click handler for ConfirmCenterDialog. Mode 0 is the cancel action: it calls the dialog's
 * cancelListener, or just dismisses when that is unset. Any other mode
 * dismisses through dismissWith with an e_2 built from the dialog, the clicked view and 16.
 */
package com.yt.aispeed.pop;

import android.view.View;

import listener.OnDialogClickListener;
import app.ui2.LoginGuard;
import app.ui2.ViewUtils;

public final class ConfirmCenterClickListener implements View.OnClickListener {
    public final int mode;
    public final View view;
    public final LoginGuard[] extras;
    public final ConfirmCenterDialog dialog;

    public ConfirmCenterClickListener(View view, LoginGuard[] loginGuardArr, ConfirmCenterDialog confirmCenterDialog, int mode) {
        this.mode = mode;
        this.view = view;
        this.extras = loginGuardArr;
        this.dialog = confirmCenterDialog;
    }

    @Override
    public final void onClick(View view2) {
        // Both branches drop the tap unless the view is clickable and shouldHandleViewClick
        // agrees. They then turn clickability off and post a DelayedEnableRunnable for 500 ms
        // later, so repeat taps are ignored while it stays off.
        switch (this.mode) {
            case 0:
                if (view2.isClickable() && ViewUtils.shouldHandleViewClick(view2)) {
                    view2.setClickable(false);
                    view2.postDelayed(new DelayedEnableRunnable(view2, 7), 500);
                    this.view.getContext();
                    OnDialogClickListener onCancelClick = this.dialog.getCancelListener();
                    // When onCancelClick is set, the dialog is not dismissed here; closing is left
                    // to the callback.
                    if (onCancelClick != null) {
                        onCancelClick.onClick();
                        return;
                    } else {
                        this.dialog.dismiss();
                        return;
                    }
                }
                return;
            default:
                if (view2.isClickable() && ViewUtils.shouldHandleViewClick(view2)) {
                    view2.setClickable(false);
                    view2.postDelayed(new DelayedEnableRunnable(view2, 8), 500);
                    this.view.getContext();
                    this.dialog.dismissWith(new androidx.camera.core.impl.utils.futures.e_2(this.dialog, view2, 16));
                    return;
                }
                return;
        }
    }
}
