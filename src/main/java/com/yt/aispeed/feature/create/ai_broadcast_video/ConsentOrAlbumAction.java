/*
 * Deferred action for the enter screen that does one of two things, chosen by the mode integer
 * fixed at construction. Mode 0 puts a one-time consent step before image access: if the stored
 * "isFaceImage" flag is false it shows a consent dialog, otherwise it goes straight to the
 * activity's image permission request. Any other mode builds the video album popup on first use,
 * caches it on the activity and shows it. Both paths return the shared unit value, so callers only
 * rely on the side effects.
 */
package com.yt.aispeed.feature.create.ai_broadcast_video;

import android.graphics.Color;

import app.coroutine.UnitValue;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.tencent.mmkv.MMKV;
import com.yt.aispeed.R;
import com.yt.aispeed.pop.ConfirmCenterDialog;
import com.yt.aispeed.pop.album.VideoAlbumPopup;

public final class ConsentOrAlbumAction implements kotlin.jvm.functions.Function0<Object> {
    /**
     * Picks the branch in invoke(): 0 is the consent path and every other value is the album path.
     */
    public final int mode;
    public final AIOralBroadcastVideoEnterActivity activity;

    public ConsentOrAlbumAction(AIOralBroadcastVideoEnterActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        UnitValue result = UnitValue.INSTANCE;
        switch (this.mode) {
            case 0:
                AIOralBroadcastVideoEnterActivity.Companion companion = AIOralBroadcastVideoEnterActivity.Companion;
                // Reads the default MMKV store with false as the fallback, so a missing key is
                // treated the same as no consent and the dialog is shown.
                boolean faceImageAuthorized = MMKV.defaultMMKV().decodeBool("isFaceImage", false);
                AIOralBroadcastVideoEnterActivity activity = this.activity;
                if (!faceImageAuthorized) {
                    // Title, message, then the confirm (同意) and cancel (拒绝) texts; every style
                    // argument in between keeps its default (-1 / null).
                    ConfirmCenterDialog dialog = new ConfirmCenterDialog(activity, true, true, false, "个人信息授权提示",
                            -1f, null, "请确保您已获得视频本人授权同意，我们将根据授权处理您的生物信息",
                            -1f, null, -1, null, "同意", -1f, null, null, -1, "拒绝");
                    PopupInfo popupInfo = new PopupInfo();
                    // The dialog is built anew on every call, so it is destroyed on dismiss. Back
                    // press and outside touches are disabled, so only its two buttons close it.
                    popupInfo.isDestroyOnDismiss = true;
                    popupInfo.isDismissOnBackPressed = popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
                    popupInfo.navigationBarColor = dialog.getContext().getColor(R.color.common_black50);
                    popupInfo.shadowBgColor = dialog.getContext().getColor(R.color.common_black50);
                    dialog.popupInfo = popupInfo;
                    // The dialog's cancel listener is the handler in mode 3, bound to the same
                    // enter activity; the dialog stands in for the tapped button view.
                    dialog.setCancelListener(() -> new AIOralBroadcastVideoDialogHandler(activity, 3).invoke(dialog, dialog));
                    dialog.show();
                } else {
                    activity.requestImagePermission();
                }
                break;
            default:
                AIOralBroadcastVideoEnterActivity activity2 = this.activity;
                // The popup is created only once and then reused. The activity's albums list is
                // handed over only on that first creation.
                if (activity2.getAlbumPopup() == null) {
                    VideoAlbumPopup videoAlbumPopup = new VideoAlbumPopup(activity2, activity2.getAlbums());
                    PopupInfo popupInfo2 = new PopupInfo();
                    popupInfo2.isDismissOnTouchOutside = Boolean.FALSE;
                    popupInfo2.isDismissOnBackPressed = Boolean.TRUE;
                    popupInfo2.navigationBarColor = Color.parseColor("#1E1F21");
                    videoAlbumPopup.popupInfo = popupInfo2;
                    // Item clicks go to AlbumClickAction in mode 0, tied to this enter activity.
                    videoAlbumPopup.setOnItemClickClickListener(new AlbumClickAction(activity2, 0));
                    activity2.setAlbumPopup(videoAlbumPopup);
                }
                // Reads back through the field, so a popup cached by an earlier call is shown
                // again.
                BasePopupView basePopupView = activity2.getAlbumPopup();
                if (basePopupView != null) {
                    basePopupView.show();
                }
                break;
        }
        return result;
    }
}
