/*
 * Click handler for ConfirmCenterDialogV2. Modes 0 and 1 both just dismiss the popup. Any other
 * mode dismisses through dismissWith with an e_2 made from the popup, the clicked view and 17.
 */
package com.yt.aispeed.pop;

import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import app.ui2.LoginGuard;
import app.ui2.ViewUtils;

public final class ConfirmCenterV2ClickListener implements View.OnClickListener {
    public final int mode;
    public final View view;
    public final LoginGuard[] extras;
    public final ConfirmCenterDialogV2 popup;

    public ConfirmCenterV2ClickListener(View view, LoginGuard[] loginGuardArr, ConfirmCenterDialogV2 confirmCenterDialogV2, int mode) {
        this.mode = mode;
        this.view = view;
        this.extras = loginGuardArr;
        this.popup = confirmCenterDialogV2;
    }

    @Override
    public final void onClick(View view2) {
        // popup and view are copied into locals typed as BasePopupView and View, so every branch
        // calls dismiss and dismissWith through the base type.
        BasePopupView basePopupView = this.popup;
        View view3 = this.view;
        switch (this.mode) {
            case 0:
                // Each branch accepts the tap only while the view is clickable and
                // shouldHandleViewClick agrees. It then disables the view and posts a
                // DelayedEnableRunnable, numbered 9, 10 or 11, for 500 ms later. Rapid repeat taps
                // fall through to the bare return.
                if (view2.isClickable() && ViewUtils.shouldHandleViewClick(view2)) {
                    view2.setClickable(false);
                    view2.postDelayed(new DelayedEnableRunnable(view2, 9), 500);
                    view3.getContext();
                    basePopupView.dismiss();
                    return;
                }
                return;
            case 1:
                if (view2.isClickable() && ViewUtils.shouldHandleViewClick(view2)) {
                    view2.setClickable(false);
                    view2.postDelayed(new DelayedEnableRunnable(view2, 10), 500);
                    view3.getContext();
                    basePopupView.dismiss();
                    return;
                }
                return;
            default:
                if (view2.isClickable() && ViewUtils.shouldHandleViewClick(view2)) {
                    view2.setClickable(false);
                    view2.postDelayed(new DelayedEnableRunnable(view2, 11), 500);
                    view3.getContext();
                    basePopupView.dismissWith(new androidx.camera.core.impl.utils.futures.e_2(basePopupView, view2, 17));
                    return;
                }
                return;
        }
    }
}
