/*
 * Deferred action or factory for AIOralBroadcastVideoNewActivity, chosen by an integer mode. Modes
 * 0 to 4 perform side effects and return the unit value: open coin recharge, check media
 * permission, show the sound reproduction notice, or show the cached album popup. Modes 5 and 6
 * build and return configured popups without showing them. Any other mode returns a new
 * AudioPlayer wired to the activity's play icon. The meaning of the returned object therefore
 * depends on the mode the caller passed. The coin popup links back into mode 0 for its recharge
 * action.
 */
package com.yt.aispeed.feature.create.ai_broadcast_video;

import android.graphics.Color;

import app.coroutine.UnitValue;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.yt.aispeed.R;
import com.yt.aispeed.feature.coin.CoinRechargeActivity;
import com.yt.aispeed.pop.CoinNotEnoughPopup;
import com.yt.aispeed.pop.album.VideoAlbumPopup;
import com.yt.aispeed.pop.vip.VipProductPopup;
import com.yt.aispeed.utils.AudioPlayer;

public final class ActivityPopupProvider implements kotlin.jvm.functions.Function0<Object> {
    public final int mode;
    public final AIOralBroadcastVideoNewActivity activity;

    public ActivityPopupProvider(AIOralBroadcastVideoNewActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Holds the unit value for action modes, or the created object for factory modes.
        Object result;
        switch (this.mode) {
            case 0:
                AIOralBroadcastVideoNewActivity.Companion companion = AIOralBroadcastVideoNewActivity.Companion;
                // Mode 0 opens the coin recharge screen from this activity.
                CoinRechargeActivity.Companion.startCoinRecharge(this.activity);
                result = UnitValue.INSTANCE;
                break;
            case 1:
                AIOralBroadcastVideoNewActivity.Companion permissionCompanion = AIOralBroadcastVideoNewActivity.Companion;
                AIOralBroadcastVideoNewActivity activity = this.activity;
                // Mode 1 hands the work to the activity's media permission check.
                activity.checkMediaPermission();
                result = UnitValue.INSTANCE;
                break;
            case 2:
                AIOralBroadcastVideoNewActivity.Companion noticeCompanion = AIOralBroadcastVideoNewActivity.Companion;
                // Mode 2 shows the sound reproduction notice; mode 4 below does exactly the same.
                this.activity.showSoundReproductionNotice();
                result = UnitValue.INSTANCE;
                break;
            case 3:
                AIOralBroadcastVideoNewActivity activity1 = this.activity;
                // Mode 3 builds the album popup only once and caches it on the activity. Later
                // calls reuse that instance, which was built with the activity's recommendVideoList
                // at first creation.
                if (activity1.getAlbumPopup() == null) {
                    VideoAlbumPopup videoAlbumPopup = new VideoAlbumPopup(activity1, activity1.getRecommendVideoList());
                    PopupInfo popupInfo = new PopupInfo();
                    popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
                    popupInfo.isDismissOnBackPressed = Boolean.TRUE;
                    popupInfo.navigationBarColor = Color.parseColor("#1E1F21");
                    videoAlbumPopup.popupInfo = popupInfo;
                    // AlbumClickAction mode 1 is bound to this new activity; the enter screen uses
                    // mode 0.
                    videoAlbumPopup.setOnItemClickClickListener(new AlbumClickAction(activity1, 1));
                    activity1.setAlbumPopup(videoAlbumPopup);
                }
                BasePopupView basePopupView = activity1.getAlbumPopup();
                if (basePopupView != null) {
                    basePopupView.show();
                }
                result = UnitValue.INSTANCE;
                break;
            case 4:
                AIOralBroadcastVideoNewActivity.Companion audioCompanion = AIOralBroadcastVideoNewActivity.Companion;
                this.activity.showSoundReproductionNotice();
                result = UnitValue.INSTANCE;
                break;
            case 5:
                AIOralBroadcastVideoNewActivity.Companion coinCompanion = AIOralBroadcastVideoNewActivity.Companion;
                AIOralBroadcastVideoNewActivity activity2 = this.activity;
                // Mode 5 builds the insufficient-coins popup. Its action is a fresh provider in
                // mode 0, which opens the coin recharge screen.
                CoinNotEnoughPopup coinNotEnoughPopup = new CoinNotEnoughPopup(activity2, activity2.getAnalyticsSource(), () -> { new ActivityPopupProvider(this.activity, 0).invoke(); return kotlin.Unit.INSTANCE; });
                PopupInfo popupInfo2 = new PopupInfo();
                // Back press and outside touches both dismiss this popup.
                popupInfo2.isDismissOnBackPressed = popupInfo2.isDismissOnTouchOutside = Boolean.TRUE;
                popupInfo2.shadowBgColor = coinNotEnoughPopup.getContext().getColor(R.color.common_black50);
                popupInfo2.navigationBarColor = coinNotEnoughPopup.getContext().getColor(R.color.common_black50);
                coinNotEnoughPopup.popupInfo = popupInfo2;
                result = coinNotEnoughPopup;
                break;
            case 6:
                AIOralBroadcastVideoNewActivity.Companion vipCompanion = AIOralBroadcastVideoNewActivity.Companion;
                // Mode 6 builds the VIP product popup with the activity's fragment manager and
                // analytics source.
                VipProductPopup vipProductPopup = new VipProductPopup(this.activity, true, this.activity.getSupportFragmentManager(), this.activity.getAnalyticsSource(), false);
                PopupInfo popupInfo3 = new PopupInfo();
                vipProductPopup.popupInfo = popupInfo3;
                // Not destroyed on dismiss, so the returned instance stays usable after it closes.
                popupInfo3.isDestroyOnDismiss = false;
                AIOralBroadcastVideoNewActivity vipOwner = this.activity;
                popupInfo3.isDismissOnTouchOutside = Boolean.FALSE;
                popupInfo3.navigationBarColor = vipProductPopup.getContext().getColor(R.color.windowBackground);
                // On dismiss, the mode 0 callback resumes the activity's video if it is set and
                // not playing, and pauses recorded audio if a recording URL exists.
                popupInfo3.xPopupCallback = new AnchorTemplateClickListener(vipOwner, 0);
                result = vipProductPopup;
                break;
            default:
                AIOralBroadcastVideoNewActivity.Companion playerCompanion = AIOralBroadcastVideoNewActivity.Companion;
                // Default mode: the error listener and the state listener are two separate
                // AudioPlayIconController instances on the same activity. This makes the play icon
                // follow playback state and reset on errors.
                AudioPlayer audioPlayer = new AudioPlayer();
                audioPlayer.setErrorListener(new AudioPlayIconController(this.activity));
                audioPlayer.setStateListener(new AudioPlayIconController(this.activity));
                result = audioPlayer;
                break;
        }
        return result;
    }
}
