/*
 * Click handler for the three actions of PelraVikVipGuideDialog: mode 0 primary, mode 1 secondary,
 * any other mode the customise action. Each branch ignores the click unless the view is clickable
 * and ViewUtils.shouldHandleViewClick accepts it. It then disables the view and posts a task for
 * 500 ms later. Finally it calls the dialog's matching hook, or dismisses the dialog when the hook
 * is null.
 */
package com.yt.aispeed.pop;

import android.view.View;

import com.yt.aispeed.feature.pelravik.PelraVikCustomizeClickHandler;

import kotlin.jvm.functions.Function2;
import app.ui2.LoginGuard;
import app.ui2.ViewUtils;

public final class VipGuideClickListener implements View.OnClickListener {
    public final int mode;
    public final View view;
    public final LoginGuard[] items;
    public final PelraVikVipGuideDialog dialog;

    public VipGuideClickListener(View view2, LoginGuard[] loginGuardArr, PelraVikVipGuideDialog pelraVikVipGuideDialog, int mode2) {
        this.mode = mode2;
        this.view = view2;
        this.items = loginGuardArr;
        this.dialog = pelraVikVipGuideDialog;
    }

    @Override
    public final void onClick(View view2) {
        switch (this.mode) {
            case 0:
                View view3 = view2;
                if (view3.isClickable() && ViewUtils.shouldHandleViewClick(view3)) {
                    // Disabling first turns a fast double tap into a single call, since the second
                    // tap fails isClickable.
                    view3.setClickable(false);
                    view3.postDelayed(new ClickableRestoreTask(view3, 29), 500);
                    View view4 = this.view;
                    view4.getContext();
                    PelraVikVipGuideDialog pelraVikVipGuideDialog = this.dialog;
                    // onPrimaryClick receives the clicked view and the dialog; a non-null hook
                    // takes over dismissal, so the dialog stays open unless the hook closes it.
                    Function2 twoArgFunction = pelraVikVipGuideDialog.onPrimaryClick;
                    if (twoArgFunction != null) {
                        twoArgFunction.invoke(view2, pelraVikVipGuideDialog);
                        return;
                    } else {
                        pelraVikVipGuideDialog.dismiss();
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                View view5 = view2;
                if (view5.isClickable() && ViewUtils.shouldHandleViewClick(view5)) {
                    view5.setClickable(false);
                    // Modes 1 and 2 use DelayedEnableRunnable, which sets the view clickable again
                    // after 500 ms; mode 0 uses ClickableRestoreTask with value 29.
                    view5.postDelayed(new DelayedEnableRunnable(view5, 0), 500);
                    View view6 = this.view;
                    view6.getContext();
                    PelraVikVipGuideDialog pelraVikVipGuideDialog2 = this.dialog;
                    // onSecondaryClick follows the same rule as the primary hook.
                    Function2 twoArgFunction2 = pelraVikVipGuideDialog2.onSecondaryClick;
                    if (twoArgFunction2 != null) {
                        twoArgFunction2.invoke(view2, pelraVikVipGuideDialog2);
                        return;
                    } else {
                        pelraVikVipGuideDialog2.dismiss();
                        return;
                    }
                } else {
                    return;
                }
            default:
                View view7 = view2;
                if (view7.isClickable() && ViewUtils.shouldHandleViewClick(view7)) {
                    view7.setClickable(false);
                    view7.postDelayed(new DelayedEnableRunnable(view7, 1), 500);
                    View view8 = this.view;
                    view8.getContext();
                    PelraVikVipGuideDialog pelraVikVipGuideDialog3 = this.dialog;
                    // The customise branch uses dialogCallback, an PelraVikCustomizeClickHandler
                    // rather than a Function2, with the same view-and-dialog arguments and
                    // the same dismiss fallback.
                    PelraVikCustomizeClickHandler pelraVikCustomizeClickHandler = pelraVikVipGuideDialog3.dialogCallback;
                    if (pelraVikCustomizeClickHandler != null) {
                        pelraVikCustomizeClickHandler.invoke(view2, pelraVikVipGuideDialog3);
                        return;
                    } else {
                        pelraVikVipGuideDialog3.dismiss();
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
