/*
 * Zero-argument callback for ImgToVideoActivity whose action is chosen by type. Types 0 and 1 act
 * at once, opening coin recharge or showing the cached album popup, and return UnitValue.INSTANCE.
 * Types 2 and 3 build and configure a CoinNotEnoughPopup or a VipProductPopup and return it
 * without showing it. Any other type returns an AudioPlayer whose stateListener is an
 * ImgToVideoPlaybackListener.
 */
package com.yt.aispeed.feature.create.img2video;

import android.graphics.Color;

import com.lxj.xpopup.core.PopupInfo;
import com.yt.aispeed.R;
import com.yt.aispeed.feature.coin.CoinRechargeActivity;
import com.yt.aispeed.pop.CoinNotEnoughPopup;
import com.yt.aispeed.pop.album.PhotoAlbumPopup;
import com.yt.aispeed.pop.vip.VipProductPopup;
import com.yt.aispeed.utils.AudioPlayer;

import app.coroutine.UnitValue;

import kotlin.jvm.functions.Function0;

/**
 * 按类型创建弹框、播放器或执行对应操作
 */
public final class ImgToVideoDialogFactory implements Function0 {
    public final int type;
    public final ImgToVideoActivity activity;

    public ImgToVideoDialogFactory(ImgToVideoActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        switch (type) {
            case 0:
                CoinRechargeActivity.Companion.startCoinRecharge(activity);
                return UnitValue.INSTANCE;
            case 1:
                // The album popup is built once and cached on the activity, so later calls reuse
                // it with the pendingItems it was created with.
                if (activity.albumPopup == null) {
                    PhotoAlbumPopup albumPopup = new PhotoAlbumPopup(activity, (java.util.List) activity.pendingItems);
                    PopupInfo popupInfo = new PopupInfo();
                    // Touching outside does not close the album; only the back key does.
                    popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
                    popupInfo.isDismissOnBackPressed = Boolean.TRUE;
                    popupInfo.navigationBarColor = Color.parseColor("#1E1F21");
                    albumPopup.popupInfo = popupInfo;
                    albumPopup.setOnItemClickClickListener(new ImgToVideoAlbumSelectListener(activity, albumPopup));
                    activity.albumPopup = albumPopup;
                }
                if (activity.albumPopup != null)
                    activity.albumPopup.show();
                return UnitValue.INSTANCE;
            case 2:
                // The popup receives a type-0 factory as its callback, which opens
                // CoinRechargeActivity when invoked.
                CoinNotEnoughPopup coinNotEnough = new CoinNotEnoughPopup(
                        activity,
                        activity.analyticsSource,
                        new ImgToVideoDialogFactory(activity, 0)
                );
                PopupInfo popupInfo = new PopupInfo();
                popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
                popupInfo.isDismissOnBackPressed = Boolean.TRUE;
                popupInfo.shadowBgColor = coinNotEnough.getContext().getColor(R.color.common_black50);
                popupInfo.navigationBarColor = coinNotEnough.getContext().getColor(R.color.common_black50);
                coinNotEnough.popupInfo = popupInfo;
                return coinNotEnough;
            case 3:
                VipProductPopup vipProductPopup = new VipProductPopup(
                        activity,
                        true,
                        activity.getSupportFragmentManager(),
                        activity.analyticsSource,
                        false
                );
                PopupInfo popupInfo2 = new PopupInfo();
                // With isDestroyOnDismiss false, the VIP popup is kept after it is dismissed.
                // Back-press dismissal is left at PopupInfo's default.
                popupInfo2.isDestroyOnDismiss = false;
                popupInfo2.isDismissOnTouchOutside = Boolean.FALSE;
                popupInfo2.navigationBarColor = vipProductPopup.getContext().getColor(R.color.windowBackground);
                vipProductPopup.popupInfo = popupInfo2;
                return vipProductPopup;
            default:
                AudioPlayer imgToV = new AudioPlayer();
                // The helper's state changes go to ImgToVideoPlaybackListener, which resets the
                // playing flags in the background-music list.
                imgToV.setStateListener(new ImgToVideoPlaybackListener(activity));
                return imgToV;
        }
    }
}
