/*
 * Click handler for AIModelSwitchConfirmDialog. Mode 0 closes the dialog. Mode 1 closes it through
 * dismissWith with a DelayedEnableRunnable built on the dialog's composeHost. Modes 2 and above
 * both call togglePlayback. Every branch disables the clicked view and posts a
 * ClickableRestoreTask that makes it clickable again 500 ms later.
 */
package com.yt.aispeed.pop;

import android.view.View;

import app.ui2.LoginGuard;
import app.ui2.ViewUtils;

public final class AiModelSwitchClickListener implements View.OnClickListener {
    public final int mode;
    public final View view;
    public final LoginGuard[] extras;
    public final AIModelSwitchConfirmDialog dialog;

    public AiModelSwitchClickListener(View view, LoginGuard[] loginGuardArr, AIModelSwitchConfirmDialog aIModelSwitchConfirmDialog, int mode) {
        this.mode = mode;
        this.view = view;
        this.extras = loginGuardArr;
        this.dialog = aIModelSwitchConfirmDialog;
    }

    @Override
    public final void onClick(View view2) {
        // All cases share the guard: a tap is ignored unless the view is clickable and
        // shouldHandleViewClick agrees. Until ClickableRestoreTask runs, further taps on the same
        // view do nothing.
        switch (this.mode) {
            case 0:
                if (view2.isClickable() && ViewUtils.shouldHandleViewClick(view2)) {
                    view2.setClickable(false);
                    view2.postDelayed(new ClickableRestoreTask(view2, 0), 500);
                    this.view.getContext();
                    this.dialog.dismiss();
                    return;
                }
                return;
            case 1:
                if (view2.isClickable() && ViewUtils.shouldHandleViewClick(view2)) {
                    view2.setClickable(false);
                    view2.postDelayed(new ClickableRestoreTask(view2, 1), 500);
                    this.view.getContext();
                    // composeHost is read at click time and captured in the runnable, which is
                    // handed to dismissWith rather than run here.
                    Object composeHost = this.dialog.composeHost;
                    this.dialog.dismissWith(new DelayedEnableRunnable(composeHost, 24));
                    return;
                }
                return;
            case 2:
                if (view2.isClickable() && ViewUtils.shouldHandleViewClick(view2)) {
                    view2.setClickable(false);
                    view2.postDelayed(new ClickableRestoreTask(view2, 2), 500);
                    this.view.getContext();
                    AIModelSwitchConfirmDialog.togglePlayback(this.dialog);
                    return;
                }
                return;
            default:
                if (view2.isClickable() && ViewUtils.shouldHandleViewClick(view2)) {
                    view2.setClickable(false);
                    view2.postDelayed(new ClickableRestoreTask(view2, 3), 500);
                    this.view.getContext();
                    AIModelSwitchConfirmDialog.togglePlayback(this.dialog);
                    return;
                }
                return;
        }
    }
}
