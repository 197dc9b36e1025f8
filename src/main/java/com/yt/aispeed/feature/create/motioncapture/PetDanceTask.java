/*
 * Runs one of two pet-dance actions, chosen by mode. Mode 0 shows the VIP purchase popup held in
 * the activity's vipPopup, and any other value asks for the READ_MEDIA_IMAGES permission.
 */
package com.yt.aispeed.feature.create.motioncapture;

import com.hjq.permissions.XXPermissions;
import com.yt.aispeed.pop.vip.VipProductPopup;
import com.blankj.utilcode.util.LogUtils;

import java.util.List;

/*
 * 宠物舞蹈页的任务：0 弹出会员购买弹窗，其他申请读取图片权限。
 */
public final class PetDanceTask implements Runnable {
    private final int mode;
    private final PetDanceActivity activity;

    public PetDanceTask(PetDanceActivity petDanceActivity, int mode) {
        this.mode = mode;
        this.activity = petDanceActivity;
    }

    public final void run() {
        int currentMode = mode;
        PetDanceActivity activity = this.activity;
        switch (currentMode) {
            case 0: {
                PetDanceActivity.Companion companion = PetDanceActivity.Companion;
                ((VipProductPopup) activity.getVipPopup()).show();
                return;
            }
            default: {
                PetDanceActivity.Companion companion = PetDanceActivity.Companion;
                List list = kotlin.collections.CollectionsKt.listOf("android.permission.READ_MEDIA_IMAGES");
                // The permission result is handled by a PermissionGrantCallback that wraps a
                // PelraVikDanceBloggerActionHandler built with the activity and 7.
                PelraVikDanceBloggerActionHandler popupFactory = new PelraVikDanceBloggerActionHandler(activity, 7);
                com.tencent.mm.opensdk.channel.a_2.c(XXPermissions.with(activity).permission(list)).request(new PermissionGrantCallback(1, popupFactory));
                // isFaceImage is written to the debug log right after the request is issued,
                // whatever the outcome of the permission request.
                LogUtils.d("isFaceImage");
                return;
            }
        }
    }
}
