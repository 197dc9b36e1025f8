/*
 * Runnable that performs one of two actions on a LipSyncActivity, with the modes in the reverse
 * order of PhotoDanceTask. Mode 0 asks for the image-media permission, and any other mode shows
 * the VIP product popup.
 */
package com.yt.aispeed.feature.create.motioncapture;

import com.hjq.permissions.XXPermissions;
import com.yt.aispeed.pop.vip.VipProductPopup;

import java.util.List;

import com.blankj.utilcode.util.LogUtils;

public final class LipSyncTask implements Runnable {
    public final int mode;
    public final LipSyncActivity activity;

    /**
     * Only 0 selects the permission branch; 1 and every other value show the popup.
     */
    public LipSyncTask(LipSyncActivity lipSyncActivity, int i) {
        this.mode = i;
        this.activity = lipSyncActivity;
    }

    @Override
    public final void run() {
        int i = this.mode;
        LipSyncActivity lipSyncActivity = this.activity;
        switch (i) {
            case 0:
                LipSyncActivity.Launcher launcher = LipSyncActivity.Launcher;
                // The outcome goes to PermissionCallback mode 0, which wraps LipSyncActivityLambda
                // mode 4. The log line runs right after the request is issued, whatever the
                // answer.
                List permissions = kotlin.collections.CollectionsKt.listOf("android.permission.READ_MEDIA_IMAGES");
                com.tencent.mm.opensdk.channel.a_2.c(XXPermissions.with(lipSyncActivity)
                        .permission(permissions))
                        .request(new PermissionGrantCallback(0, new LipSyncActivityLambda(lipSyncActivity, 4)));
                LogUtils.d("isFaceImage");
                return;
            default:
                LipSyncActivity.Launcher launcher2 = LipSyncActivity.Launcher;
                ((VipProductPopup) lipSyncActivity.getVipPopup()).show();
                return;
        }
    }
}
