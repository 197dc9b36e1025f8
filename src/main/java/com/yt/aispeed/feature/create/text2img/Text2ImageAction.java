/*
 * Bundles the text-to-image screen's small actions behind one Function0, chosen by mode.
 * Mode 0, and any mode not listed from 1 to 8, builds and returns a configured popup without
 * showing it, which leaves display to the caller. Every other mode acts on the activity directly
 * and returns UnitValue.INSTANCE. The default branch wires a mode-1 instance into its popup, so
 * one instance of this class feeds another.
 */
package com.yt.aispeed.feature.create.text2img;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.yt.aispeed.R;
import com.yt.aispeed.feature.coin.CoinRechargeActivity;
import com.yt.aispeed.pop.CoinNotEnoughPopup;
import com.yt.aispeed.pop.panel.Img2VideoPanelDialog;
import com.yt.aispeed.pop.panel.Text2ImgImagePanelDialog;
import com.yt.aispeed.pop.vip.VipProductPopup;
import com.yt.aispeed.router.FeatureType;

import app.coroutine.UnitValue;

/**
 * 文生图页的动作：创建会员/金币不足弹窗、充值、加载提示及面板显示。
 */
public final class Text2ImageAction implements kotlin.jvm.functions.Function0<Object> {
    private final int mode;
    private final Text2ImageActivity activity;

    public Text2ImageAction(Text2ImageActivity text2ImageActivity, int mode) {
        this.mode = mode;
        this.activity = text2ImageActivity;
    }

    public final Object invoke() {
        int currentMode = mode;
        UnitValue unit = UnitValue.INSTANCE;
        Text2ImageActivity activity = this.activity;
        switch (currentMode) {
            case 0: {
                // vipPopupShown is set when the popup is built, before it is ever shown.
                activity.setVipPopupShown(true);
                VipProductPopup productPopup = new VipProductPopup(activity, true, activity.getSupportFragmentManager(), activity.getAnalyticsSource(), false);
                PopupInfo info = new PopupInfo();
                // The VIP popup cannot be dismissed by tapping outside, only by back, and its
                // navigation bar takes the windowBackground colour.
                info.isDismissOnTouchOutside = false;
                info.isDismissOnBackPressed = true;
                int navColor = productPopup.getContext().getColor(R.color.windowBackground);
                info.navigationBarColor = navColor;
                productPopup.popupInfo = info;
                return productPopup;
            }
            case 1: {
                Text2ImageActivity.Companion companion = Text2ImageActivity.Companion;
                CoinRechargeActivity.Companion.startCoinRecharge(activity);
                return unit;
            }
            // Modes 2 and 5 both show the loading indicator with no message, and modes 3 and 6
            // both dismiss it; each pair is identical.
            case 2: {
                Text2ImageActivity.Companion companion = Text2ImageActivity.Companion;
                activity.showLoading(null);
                return unit;
            }
            case 3: {
                Text2ImageActivity.Companion companion = Text2ImageActivity.Companion;
                activity.dismissLoading();
                return unit;
            }
            case 4: {
                // Mode 4 toggles the panel that matches the activity's featureType; any other
                // feature type does nothing.
                if (activity.getFeatureType() == FeatureType.TEXT2IMG) {
                    BasePopupView dialog = activity.getImagePanelDialog();
                    // For TEXT2IMG, a panel that exists and is already showing gets refresh(), and a
                    // hidden panel is shown; with no panel nothing happens.
                    if (dialog == null || dialog.isShow()) {
                        Text2ImgImagePanelDialog dialog2 = activity.getImagePanelDialog();
                        if (dialog2 != null) {
                            dialog2.refresh();
                        }
                    } else {
                        BasePopupView panel = activity.getImagePanelDialog();
                        if (panel != null) {
                            panel.show();
                        }
                    }
                } else if (activity.getFeatureType() == FeatureType.IMG2VIDEO) {
                    BasePopupView videoDialog = activity.getImg2VideoPanelDialog();
                    if (videoDialog != null) {
                        // For IMG2VIDEO, a null panel is skipped first; a hidden panel is shown,
                        // and a visible one gets refresh().
                        if (!videoDialog.isShow()) {
                            videoDialog.show();
                        } else {
                            Img2VideoPanelDialog dialog3 = activity.getImg2VideoPanelDialog();
                            if (dialog3 != null) {
                                dialog3.refresh();
                            }
                        }
                    }
                }
                return unit;
            }
            case 5: {
                Text2ImageActivity.Companion companion = Text2ImageActivity.Companion;
                activity.showLoading(null);
                return unit;
            }
            case 6: {
                Text2ImageActivity.Companion companion = Text2ImageActivity.Companion;
                activity.dismissLoading();
                return unit;
            }
            case 7: {
                Text2ImageActivity.Companion companion = Text2ImageActivity.Companion;
                // Modes 7 and 8 show the popups the activity exposes through its getters rather
                // than building new ones.
                activity.getCoinNotEnoughPopup().show();
                return unit;
            }
            case 8: {
                Text2ImageActivity.Companion companion = Text2ImageActivity.Companion;
                activity.getVipProductPopup().show();
                return unit;
            }
            default: {
                // Like vipPopupShown, coinPopupShown is set when the popup is built. The popup's
                // action is a Text2ImageAction in mode 1, which starts coin recharge.
                activity.setCoinPopupShown(true);
                CoinNotEnoughPopup coinNotEnoughPopup = new CoinNotEnoughPopup(activity, activity.getAnalyticsSource(), () -> { new Text2ImageAction(activity, 1).invoke(); return kotlin.Unit.INSTANCE; });
                PopupInfo info = new PopupInfo();
                // The coin popup dismisses on back or on an outside tap, and both its shadow and
                // its navigation bar use common_black50.
                info.isDismissOnBackPressed = true;
                info.isDismissOnTouchOutside = true;
                int shadowColor = coinNotEnoughPopup.getContext().getColor(R.color.common_black50);
                info.shadowBgColor = shadowColor;
                int navColor = coinNotEnoughPopup.getContext().getColor(R.color.common_black50);
                info.navigationBarColor = navColor;
                coinNotEnoughPopup.popupInfo = info;
                return coinNotEnoughPopup;
            }
        }
    }
}
