/*
 * Runnable that performs one of two actions on a PhotoDanceActivity, picked by mode. Mode 0 shows
 * the activity's VIP product popup. Any other mode asks for the image-media permission and hands
 * the outcome to a PermissionCallback that wraps a PhotoDancePopupFactory.
 */
package com.yt.aispeed.feature.create.motioncapture;

import com.hjq.permissions.XXPermissions;
import com.yt.aispeed.pop.vip.VipProductPopup;

import java.util.List;

import com.blankj.utilcode.util.LogUtils;

public final class PhotoDanceTask implements Runnable {
    public final int mode;
    public final PhotoDanceActivity activity;

    /**
     * Only 0 selects the popup; every other value, not just 1, takes the permission branch.
     */
    public PhotoDanceTask(PhotoDanceActivity photoDanceActivity, int i) {
        this.mode = i;
        this.activity = photoDanceActivity;
    }

    @Override
    public final void run() {
        int i = this.mode;
        PhotoDanceActivity photoDanceActivity = this.activity;
        switch (i) {
            case 0:
                PhotoDanceActivity.Companion photoDanceCompanion = PhotoDanceActivity.Companion;
                ((VipProductPopup) photoDanceActivity.getVipProductPopup()).show();
                return;
            default:
                PhotoDanceActivity.Companion photoDanceCompanion2 = PhotoDanceActivity.Companion;
                // The outcome comes back through PermissionCallback mode 2, which wraps
                // PhotoDancePopupFactory mode 4. The log line after the request runs whether or
                // not the permission is granted.
                List permissions = kotlin.collections.CollectionsKt.listOf("android.permission.READ_MEDIA_IMAGES");
                com.tencent.mm.opensdk.channel.a_2.c(XXPermissions.with(photoDanceActivity)
                        .permission(permissions))
                        .request(new PermissionGrantCallback(2, new PhotoDancePopupFactory(photoDanceActivity, 4)));
                LogUtils.d("isFaceImage");
                return;
        }
    }
}
