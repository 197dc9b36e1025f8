/*
 * Click handler for the two buttons of PelraVikSaleAnchorTemplateVipDialog: mode 0 serves the
 * template action and any other mode the close action. Both run the same sequence. They check
 * clickability and ViewUtils.shouldHandleViewClick, disable the view and post a
 * ClickableRestoreTask for 500 ms later. Then they hand the click to the dialog's callback, or
 * dismiss the dialog when that callback is null.
 */
package com.yt.aispeed.pop;

import android.view.View;

import kotlin.jvm.functions.Function2;
import app.ui2.LoginGuard;
import app.ui2.ViewUtils;

public final class AnchorTemplateVipClickListener implements View.OnClickListener {
    public final int mode;
    public final View view;
    public final LoginGuard[] items;
    public final PelraVikSaleAnchorTemplateVipDialog dialog;

    public AnchorTemplateVipClickListener(View view2, LoginGuard[] loginGuardArr, PelraVikSaleAnchorTemplateVipDialog pelraVikSaleAnchorTemplateVipDialog, int mode2) {
        this.mode = mode2;
        this.view = view2;
        this.items = loginGuardArr;
        this.dialog = pelraVikSaleAnchorTemplateVipDialog;
    }

    @Override
    public final void onClick(View view2) {
        switch (this.mode) {
            case 0:
                View view3 = view2;
                if (view3.isClickable() && ViewUtils.shouldHandleViewClick(view3)) {
                    // Turning clickable off first makes repeat taps fail the isClickable test
                    // until something sets it back.
                    view3.setClickable(false);
                    view3.postDelayed(new ClickableRestoreTask(view3, 14), 500);
                    View view4 = this.view;
                    view4.getContext();
                    PelraVikSaleAnchorTemplateVipDialog pelraVikSaleAnchorTemplateVipDialog = this.dialog;
                    // templateCallback gets the clicked view and the dialog; when it is set, the
                    // dialog is not dismissed here, so the callback must close it if needed.
                    Function2 twoArgFunction = pelraVikSaleAnchorTemplateVipDialog.templateCallback;
                    if (twoArgFunction != null) {
                        twoArgFunction.invoke(view2, pelraVikSaleAnchorTemplateVipDialog);
                        return;
                    } else {
                        pelraVikSaleAnchorTemplateVipDialog.dismiss();
                        return;
                    }
                } else {
                    return;
                }
            default:
                View view5 = view2;
                if (view5.isClickable() && ViewUtils.shouldHandleViewClick(view5)) {
                    view5.setClickable(false);
                    view5.postDelayed(new ClickableRestoreTask(view5, 15), 500);
                    View view6 = this.view;
                    view6.getContext();
                    PelraVikSaleAnchorTemplateVipDialog pelraVikSaleAnchorTemplateVipDialog2 = this.dialog;
                    // closeCallback follows the same rule: a registered callback replaces the
                    // default dismiss.
                    Function2 twoArgFunction2 = pelraVikSaleAnchorTemplateVipDialog2.closeCallback;
                    if (twoArgFunction2 != null) {
                        twoArgFunction2.invoke(view2, pelraVikSaleAnchorTemplateVipDialog2);
                        return;
                    } else {
                        pelraVikSaleAnchorTemplateVipDialog2.dismiss();
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
