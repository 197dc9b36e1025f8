/*
 * One click handler shared by several popups: mode chooses the type the stored BasePopupView is
 * cast to and which button it serves. Every branch first runs the same debounce. It ignores the
 * click unless the clicked view is clickable and ViewUtils.shouldHandleViewClick agrees, then
 * disables the view and posts a task for 500 ms later. Branches with an optional callback hand the
 * click to it and let it decide on dismissal; when that callback is null they dismiss the popup
 * themselves.
 */
package com.yt.aispeed.pop;

import android.view.View;

import com.drasalio.android.common.widget.CckRTextView;
import com.lxj.xpopup.core.BasePopupView;
import com.ruffian.library.widget.RConstraintLayout;

import kotlin.jvm.functions.Function2;
import listener.OnDialogClickListener;
import app.ui2.LoginGuard;
import app.ui2.ViewUtils;

public final class AnchorTemplateClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; each value works only with the matching popup type, because
     * any other type makes the cast throw ClassCastException.
     */
    public final int mode;
    /**
     * Some branches cast this to CckRTextView (modes 0, 2 and 4) or RConstraintLayout (default),
     * so it must have that type for those modes.
     */
    public final View view;
    public final LoginGuard[] items;
    public final BasePopupView popup;

    public AnchorTemplateClickListener(View view2, LoginGuard[] loginGuardArr, BasePopupView basePopupView, int mode2) {
        this.mode = mode2;
        this.view = view2;
        this.items = loginGuardArr;
        this.popup = basePopupView;
    }

    @Override
    public final void onClick(View view2) {
        // Mode map: 0 anchor-template subscribe, 1 IP list confirm, 2 and 3 alert dialog buttons,
        // 4 confirm dialog, 5 hot replica option close, anything else image preview close.
        switch (this.mode) {
            case 0:
                View view3 = view2;
                if (view3.isClickable() && ViewUtils.shouldHandleViewClick(view3)) {
                    // The view is disabled before any callback runs, so a second tap inside the
                    // 500 ms window fails the isClickable check and is dropped.
                    view3.setClickable(false);
                    view3.postDelayed(new ClickableRestoreTask(view3, 13), 500);
                    ((CckRTextView) this.view).getContext();
                    PelraVikSaleAnchorTemplateVipDialog pelraVikSaleAnchorTemplateVipDialog = (PelraVikSaleAnchorTemplateVipDialog) this.popup;
                    // subscribeCallback receives the clicked view and the dialog; when it is set,
                    // this branch does not dismiss the dialog.
                    Function2 twoArgFunction = pelraVikSaleAnchorTemplateVipDialog.subscribeCallback;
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
            case 1:
                View view5 = view2;
                if (view5.isClickable() && ViewUtils.shouldHandleViewClick(view5)) {
                    view5.setClickable(false);
                    view5.postDelayed(new ClickableRestoreTask(view5, 28), 500);
                    View view6 = this.view;
                    view6.getContext();
                    PelraVikUserIpListDialog pelraVikUserIpListDialog = (PelraVikUserIpListDialog) this.popup;
                    Function2 twoArgFunction2 = pelraVikUserIpListDialog.confirmCallback;
                    if (twoArgFunction2 != null) {
                        // Passes the dialog's current selectedItem rather than the view; with no
                        // confirmCallback the click does nothing beyond the debounce, and the
                        // dialog stays open.
                        twoArgFunction2.invoke(pelraVikUserIpListDialog.selectedItem, pelraVikUserIpListDialog);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                View view7 = view2;
                if (view7.isClickable() && ViewUtils.shouldHandleViewClick(view7)) {
                    view7.setClickable(false);
                    // DelayedEnableRunnable mode 4 only sets the view clickable again, so the
                    // button accepts taps 500 ms after this one.
                    view7.postDelayed(new DelayedEnableRunnable(view7, 4), 500);
                    ((CckRTextView) this.view).getContext();
                    AlertCenterDialog alertCenterDialog = (AlertCenterDialog) this.popup;
                    Function2 twoArgFunction3 = alertCenterDialog.getDismissCallback();
                    if (twoArgFunction3 != null) {
                        // The dialog's callback takes (isCancel, isConfirm): this is its confirm button.
                        twoArgFunction3.invoke(false, true);
                        return;
                    } else {
                        alertCenterDialog.dismiss();
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                View view9 = view2;
                if (view9.isClickable() && ViewUtils.shouldHandleViewClick(view9)) {
                    view9.setClickable(false);
                    view9.postDelayed(new DelayedEnableRunnable(view9, 5), 500);
                    View view10 = this.view;
                    view10.getContext();
                    AlertCenterDialog alertCenterDialog2 = (AlertCenterDialog) this.popup;
                    // dismissWith receives an e_2 built from the dialog, the clicked view and 15,
                    // to run once the dismissal completes.
                    alertCenterDialog2.dismissWith(new androidx.camera.core.impl.utils.futures.e_2(alertCenterDialog2, view9, 15));
                    return;
                }
                return;
            case 4:
                View view11 = view2;
                if (view11.isClickable() && ViewUtils.shouldHandleViewClick(view11)) {
                    view11.setClickable(false);
                    view11.postDelayed(new DelayedEnableRunnable(view11, 6), 500);
                    ((CckRTextView) this.view).getContext();
                    ConfirmCenterDialog confirmCenterDialog = (ConfirmCenterDialog) this.popup;
                    // Follows the same rule as mode 0: a set confirmListener decides on dismissal,
                    // and a null one closes the dialog directly.
                    OnDialogClickListener twoArgFunction4 = confirmCenterDialog.getConfirmListener();
                    if (twoArgFunction4 != null) {
                        twoArgFunction4.onClick();
                        return;
                    } else {
                        confirmCenterDialog.dismiss();
                        return;
                    }
                } else {
                    return;
                }
            case 5:
                View view13 = view2;
                if (view13.isClickable() && ViewUtils.shouldHandleViewClick(view13)) {
                    view13.setClickable(false);
                    // Mode 5 has no callback hook; after the debounce it always closes the
                    // SaleHotReplicaOptionDialog.
                    view13.postDelayed(new DelayedEnableRunnable(view13, 15), 500);
                    View view14 = this.view;
                    view14.getContext();
                    ((SaleHotReplicaOptionDialog) this.popup).dismiss();
                    return;
                }
                return;
            default:
                View view15 = view2;
                if (view15.isClickable() && ViewUtils.shouldHandleViewClick(view15)) {
                    view15.setClickable(false);
                    // The default mode needs this.view to be an RConstraintLayout and the popup to
                    // be a SmallImagePreviewPopup, and it always dismisses the preview.
                    view15.postDelayed(new DelayedEnableRunnable(view15, 23), 500);
                    ((RConstraintLayout) this.view).getContext();
                    ((SmallImagePreviewPopup) this.popup).dismiss();
                    return;
                }
                return;
        }
    }
}
