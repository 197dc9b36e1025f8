/*
 * Click handler for ConfirmCenterVerticalDialog. Mode 0 is confirm and mode 1 is cancel; each
 * calls the dialog's matching callback with the dialog and the view when it is set, and dismisses
 * otherwise. Any other mode (the close button) dismisses and then passes the dialog and the view
 * to onCancel.
 */
package com.yt.aispeed.pop;

import android.view.View;

import kotlin.jvm.functions.Function2;
import app.ui2.LoginGuard;
import app.ui2.ViewUtils;

public final class ConfirmCenterVerticalClickListener implements View.OnClickListener {
    public final int mode;
    public final View view;
    public final LoginGuard[] extras;
    public final ConfirmCenterVerticalDialog dialog;

    public ConfirmCenterVerticalClickListener(View view, LoginGuard[] loginGuardArr, ConfirmCenterVerticalDialog confirmCenterVerticalDialog, int mode) {
        this.mode = mode;
        this.view = view;
        this.extras = loginGuardArr;
        this.dialog = confirmCenterVerticalDialog;
    }

    @Override
    public final void onClick(View view2) {
        // All three branches share the repeat-tap guard: the click is ignored unless the view is
        // clickable and shouldHandleViewClick agrees. Clickability is then turned off and a
        // DelayedEnableRunnable numbered 12, 13 or 14 is posted for 500 ms later.
        switch (this.mode) {
            case 0:
                if (view2.isClickable() && ViewUtils.shouldHandleViewClick(view2)) {
                    view2.setClickable(false);
                    view2.postDelayed(new DelayedEnableRunnable(view2, 12), 500);
                    this.view.getContext();
                    Function2 onConfirm = this.dialog.getOnConfirm();
                    // When onConfirm is set it replaces the dismiss entirely, so the callback
                    // itself must close the dialog if that is wanted; onCancel below follows the
                    // same rule.
                    if (onConfirm != null) {
                        onConfirm.invoke(this.dialog, view2);
                        return;
                    } else {
                        this.dialog.dismiss();
                        return;
                    }
                }
                return;
            case 1:
                if (view2.isClickable() && ViewUtils.shouldHandleViewClick(view2)) {
                    view2.setClickable(false);
                    view2.postDelayed(new DelayedEnableRunnable(view2, 13), 500);
                    this.view.getContext();
                    Function2 onCancel = this.dialog.getOnCancel();
                    if (onCancel != null) {
                        onCancel.invoke(this.dialog, view2);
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
                    view2.postDelayed(new DelayedEnableRunnable(view2, 14), 500);
                    this.view.getContext();
                    // The close button: once the dialog has closed, onCancel gets the tap, as the
                    // dialog's own close button passes it on.
                    ConfirmCenterVerticalDialog closed = this.dialog;
                    closed.dismissWith(() -> {
                        Function2 onClose = closed.getOnCancel();
                        if (onClose != null) {
                            onClose.invoke(closed, view2);
                        }
                    });
                    return;
                }
                return;
        }
    }
}
