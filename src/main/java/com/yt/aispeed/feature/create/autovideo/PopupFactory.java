/*
 * Builds the follow-up action for the story video screen, chosen by the index fixed at
 * construction. Index 0 opens coin recharge and returns UnitValue, index 1 returns a configured
 * CoinNotEnoughPopup, and any other index returns a VipProductPopup. Callers of invoke therefore
 * get either UnitValue or a popup and must treat the result according to the index. The coin popup
 * is given another PopupFactory with index 0, which links it to the recharge step.
 */
package com.yt.aispeed.feature.create.autovideo;

import com.lxj.xpopup.core.PopupInfo;
import com.yt.aispeed.EmptyPopupCallback;
import com.yt.aispeed.feature.coin.CoinRechargeActivity;
import com.yt.aispeed.pop.CoinNotEnoughPopup;
import com.yt.aispeed.pop.vip.VipProductPopup;

import app.coroutine.UnitValue;

import function.ZeroArgFunction;

public final class PopupFactory implements ZeroArgFunction {
    public final int index;
    public final CreateStoryVideoNewActivity activity;

    public PopupFactory(CreateStoryVideoNewActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        final int index = this.index;
        CreateStoryVideoNewActivity activity = this.activity;
        switch (index) {
            case 0:
                CreateStoryVideoNewActivity.Companion companion = CreateStoryVideoNewActivity.Companion;
                CoinRechargeActivity.Companion.startCoinRecharge(activity);
                return UnitValue.INSTANCE;
            case 1:
                CreateStoryVideoNewActivity.Companion companion2 = CreateStoryVideoNewActivity.Companion;
                // The nested factory with index 0 is what ties this popup to opening the recharge
                // screen, and the activity's analyticsSource is passed along with it.
                CoinNotEnoughPopup coinNotEnoughPopup = new CoinNotEnoughPopup(activity, activity.analyticsSource, () -> {
                    new PopupFactory(activity, 0).invoke();
                    return kotlin.Unit.INSTANCE;
                });
                PopupInfo popupInfo = new PopupInfo();
                popupInfo.isDismissOnBackPressed = true;
                popupInfo.isDismissOnTouchOutside = true;
                popupInfo.shadowBgColor = coinNotEnoughPopup.getContext().getColor(com.yt.aispeed.R.color.common_black50);
                popupInfo.navigationBarColor = coinNotEnoughPopup.getContext().getColor(com.yt.aispeed.R.color.common_black50);
                coinNotEnoughPopup.popupInfo = popupInfo;
                return coinNotEnoughPopup;
            default:
                CreateStoryVideoNewActivity.Companion companion3 = CreateStoryVideoNewActivity.Companion;
                VipProductPopup vipProductPopup = new VipProductPopup(activity, true, activity.getSupportFragmentManager(), activity.analyticsSource, false);
                PopupInfo popupInfo2 = new PopupInfo();
                vipProductPopup.popupInfo = popupInfo2;
                // The VIP popup is kept after dismissal and cannot be closed by touching outside
                // it. The coin popup, by contrast, closes on a back press or an outside touch.
                popupInfo2.isDestroyOnDismiss = false;
                popupInfo2.isDismissOnTouchOutside = false;
                popupInfo2.navigationBarColor = vipProductPopup.getContext().getColor(com.yt.aispeed.R.color.windowBackground);
                popupInfo2.xPopupCallback = new EmptyPopupCallback();
                return vipProductPopup;
        }
    }
}
