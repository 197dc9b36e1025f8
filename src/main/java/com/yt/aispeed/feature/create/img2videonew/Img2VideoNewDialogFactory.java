/*
 * Zero-argument callback for Img2VideoNewActivity whose action is chosen by type. Types 0 to 5 act
 * at once on the activity and return UnitValue.INSTANCE. Those actions are coin recharge, showing
 * or dismissing loading, showing the held coin or VIP popup, and showing or refreshing the
 * parameter panel. Type 6 and any other value build a CoinNotEnoughPopup or a VipProductPopup, set
 * the matching flag on the activity and return the popup without showing it.
 */
package com.yt.aispeed.feature.create.img2videonew;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.yt.aispeed.R;
import com.yt.aispeed.feature.coin.CoinRechargeActivity;
import com.yt.aispeed.pop.CoinNotEnoughPopup;
import com.yt.aispeed.pop.panel.Img2VideoPanelDialog;
import com.yt.aispeed.pop.vip.VipProductPopup;

import app.coroutine.UnitValue;

import function.ZeroArgFunction;

/**
 * 按类型创建弹框或执行对应操作
 */
public final class Img2VideoNewDialogFactory implements ZeroArgFunction {
    public final int type;
    public final Img2VideoNewActivity activity;

    public Img2VideoNewDialogFactory(Img2VideoNewActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        switch (type) {
            case 0:
                // Type 0 is also the callback that the coin popup built in type 6 receives.
                CoinRechargeActivity.Companion.startCoinRecharge(activity);
                return UnitValue.INSTANCE;
            case 1:
                // Types 1 and 2 form a pair: the first shows loading with a null argument, the
                // second dismisses it.
                activity.showLoading(null);
                return UnitValue.INSTANCE;
            case 2:
                activity.dismissLoading();
                return UnitValue.INSTANCE;
            case 3:// 视频金币不足获取弹框
                // Shows the popup held in coinNotEnoughPopup; unlike type 6, it does not build a
                // new one.
                activity.getCoinNotEnoughPopup().show();
                return UnitValue.INSTANCE;
            case 4:// 特权权益
                activity.getVipProductPopup().show();
                return UnitValue.INSTANCE;
            case 5:// 动态button参数面板
                BasePopupView basePopupView = activity.getPanelDialog();
                // When no panel exists or it is already showing, refresh is called, and skipped if
                // the panel is null. Only a panel that exists but is hidden is shown.
                if (basePopupView == null || basePopupView.isShow()) {
                    Img2VideoPanelDialog panelDialog = activity.getPanelDialog();
                    if (panelDialog != null) panelDialog.refresh();
                } else {
                    if (activity.getPanelDialog() != null) activity.getPanelDialog().show();
                }
                return UnitValue.INSTANCE;
            case 6:// 视频金币不足弹框
                // The flag is set as soon as the popup is built, before it is ever shown.
                activity.setCoinPopupShown(true);
                CoinNotEnoughPopup coinNotEnough = new CoinNotEnoughPopup(
                        activity,
                        activity.getAnalyticsSource(),
                        () -> {
                            new Img2VideoNewDialogFactory(activity, 0).invoke();
                            return kotlin.Unit.INSTANCE;
                        }
                );

                PopupInfo popupInfo = new PopupInfo();
                // This popup closes on an outside touch or a back press, with its shadow and
                // navigation bar colors taken from common_black50.
                popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                popupInfo.isDismissOnBackPressed = Boolean.TRUE;
                popupInfo.shadowBgColor = coinNotEnough.getContext().getColor(R.color.common_black50);
                popupInfo.navigationBarColor = coinNotEnough.getContext().getColor(R.color.common_black50);
                coinNotEnough.popupInfo = popupInfo;
                return coinNotEnough;
            default:// 视频特权弹框
                // vipPopupShown is likewise set when the popup is built, not when it is shown.
                activity.setVipPopupShown(true);
                VipProductPopup vipProductPopup = new VipProductPopup(
                        activity,
                        true,
                        activity.getSupportFragmentManager(),
                        activity.getAnalyticsSource(),
                        false);
                PopupInfo popupInfo2 = new PopupInfo();
                // Unlike the coin popup, outside touches do not dismiss this one; a back press
                // still does.
                popupInfo2.isDismissOnTouchOutside = Boolean.FALSE;
                popupInfo2.isDismissOnBackPressed = Boolean.TRUE;
                popupInfo2.navigationBarColor = vipProductPopup.getContext().getColor(R.color.windowBackground);
                vipProductPopup.popupInfo = popupInfo2;
                return vipProductPopup;
        }
    }
}
