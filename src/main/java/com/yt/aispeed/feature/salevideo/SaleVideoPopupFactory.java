/*
 * Lazy factory for the sale hot replica screen's popups, selected by action. 0 builds the video
 * setting dialog, 1 the coin-not-enough popup, 2 the VIP product popup, and 3 the option dialog.
 * Any other value opens coin recharge and returns UnitValue.INSTANCE. Each building branch first
 * sets the matching Initialized flag on the activity, then attaches a new PopupInfo and returns
 * the popup without showing it. The caller is responsible for showing it.
 */
package com.yt.aispeed.feature.salevideo;

import com.lxj.xpopup.core.PopupInfo;
import com.yt.aispeed.R;
import com.yt.aispeed.analytics.FeatureAnalyticsContextSource;
import com.yt.aispeed.feature.coin.CoinRechargeActivity;
import com.yt.aispeed.pop.PelraVikSaleVideoSettingDialog;
import com.yt.aispeed.pop.CoinNotEnoughPopup;
import com.yt.aispeed.pop.SaleHotReplicaOptionDialog;
import com.yt.aispeed.pop.vip.VipProductPopup;

import app.coroutine.UnitValue;
import function.ZeroArgFunction;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SaleVideoPopupFactory implements ZeroArgFunction {

    public final int action;

    public final SaleHotReplicaActivity activity;

    public SaleVideoPopupFactory(SaleHotReplicaActivity saleHotReplicaActivity, int i) {
        this.action = i;
        this.activity = saleHotReplicaActivity;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        SaleHotReplicaActivity saleHotReplicaActivity = this.activity;
        switch (action) {
            case 0:
                {
                    saleHotReplicaActivity.setVideoSettingDialogShown(true);
                    PelraVikSaleVideoSettingDialog dialog = new PelraVikSaleVideoSettingDialog(saleHotReplicaActivity);
                    PopupInfo info = new PopupInfo();
                    // Chained assignment: both dismiss options receive the same Boolean.TRUE.
                    info.isDismissOnBackPressed = info.isDismissOnTouchOutside = Boolean.TRUE;
                    info.navigationBarColor = dialog.getContext().getColor(R.color.color_dialog_nav_bar);
                    dialog.popupInfo = info;
                    // The saved selection goes to SaleHotReplicaCallback with action 4; the dialog
                    // loads the model list itself through the view model's fetchAIModelList.
                    dialog.aiModelListRequester = (Function1) new SaleHotReplicaCallback(saleHotReplicaActivity, 4);
                    dialog.setModelListLoader(continuation -> saleHotReplicaActivity.getViewModel().fetchAIModelList(continuation));
                    return dialog;
                }
            case 1:
                {
                    saleHotReplicaActivity.setCoinPopupShown(true);
                    // The analytics source comes from analyticsSource.getValue() and is cast to
                    // FeatureAnalyticsContextSource. The callback is this same factory class with
                    // action 4. That value falls into the default branch, so the popup's callback
                    // starts coin recharge.
                    CoinNotEnoughPopup popup = new CoinNotEnoughPopup(saleHotReplicaActivity,
                            (FeatureAnalyticsContextSource) saleHotReplicaActivity.getAnalyticsSource().getValue(),
                            () -> {
                                new SaleVideoPopupFactory(saleHotReplicaActivity, 4).invoke();
                                return Unit.INSTANCE;
                            });
                    PopupInfo info = new PopupInfo();
                    info.isDismissOnBackPressed = info.isDismissOnTouchOutside = Boolean.TRUE;
                    // The shadow and the navigation bar use the same R.color.common_black50.
                    info.shadowBgColor = popup.getContext().getColor(R.color.common_black50);
                    info.navigationBarColor = popup.getContext().getColor(R.color.common_black50);
                    popup.popupInfo = info;
                    return popup;
                }
            case 2:
                {
                    // This reads this.activity again; it is the same object as
                    // saleHotReplicaActivity.
                    SaleHotReplicaActivity hostActivity = this.activity;
                    hostActivity.setVipPopupShown(true);
                    VipProductPopup popup = new VipProductPopup(hostActivity, true, hostActivity.getSupportFragmentManager(),
                            (FeatureAnalyticsContextSource) hostActivity.getAnalyticsSource().getValue(), false);
                    PopupInfo info = new PopupInfo();
                    // Unlike the other popups built here, this one is not dismissed by touching
                    // outside; only back dismisses it.
                    info.isDismissOnTouchOutside = Boolean.FALSE;
                    info.isDismissOnBackPressed = Boolean.TRUE;
                    info.navigationBarColor = popup.getContext().getColor(R.color.windowBackground);
                    popup.popupInfo = info;
                    return popup;
                }
            case 3:
                {
                    saleHotReplicaActivity.setOptionDialogShown(true);
                    SaleHotReplicaOptionDialog dialog = new SaleHotReplicaOptionDialog(saleHotReplicaActivity);
                    PopupInfo info = new PopupInfo();
                    Boolean enabled = Boolean.TRUE;
                    info.isDismissOnTouchOutside = enabled;
                    info.isDismissOnBackPressed = enabled;
                    // Only this branch sets hasShadowBg explicitly, and its shadow uses
                    // R.color.color_dialog_shadow.
                    info.hasShadowBg = enabled;
                    info.shadowBgColor = dialog.getContext().getColor(R.color.color_dialog_shadow);
                    info.navigationBarColor = dialog.getContext().getColor(R.color.color_dialog_nav_bar);
                    dialog.popupInfo = info;
                    return dialog;
                }
            default:
                {
                    // This branch is reached for action 4 and every other unlisted value,
                    // including the callback created in case 1.
                    SaleHotReplicaActivity.Companion companion = SaleHotReplicaActivity.Companion;
                    CoinRechargeActivity.startCoinRecharge(saleHotReplicaActivity);
                    return UnitValue.INSTANCE;
                }
        }
    }
}
