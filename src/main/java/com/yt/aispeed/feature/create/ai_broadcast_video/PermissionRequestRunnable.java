/*
 * Runnable that issues a runtime permission request for one of the broadcast screens and then
 * records a flag. Mode 0 requests video media access and mode 1 requests audio recording on the
 * new broadcast screen, passing ActivityPopupProvider modes 3 and 4 as the follow-up. Any other
 * mode runs the enter screen's image permission request. The held activity is cast to the screen
 * type that mode expects, so a mismatched pairing throws ClassCastException.
 */
package com.yt.aispeed.feature.create.ai_broadcast_video;

import app.util.FlagRecorder;

import com.drasalio.android.common.ui.BaseActivity;

public final class PermissionRequestRunnable implements Runnable {
    public final int mode;
    public final BaseActivity activity;

    public PermissionRequestRunnable(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AIOralBroadcastVideoNewActivity activity = (AIOralBroadcastVideoNewActivity) this.activity;
                AIOralBroadcastVideoNewActivity.Companion companion = AIOralBroadcastVideoNewActivity.Companion;
                // The follow-up is the provider in mode 3, which shows the album popup.
                activity.requestPermissions(kotlin.collections.CollectionsKt.listOf("android.permission.READ_MEDIA_VIDEO"), new ActivityPopupProvider(activity, 3));
                // Runs as soon as the request call returns, whatever the user later decides.
                FlagRecorder.record("isFaceVideo");
                break;
            case 1:
                AIOralBroadcastVideoNewActivity activity2 = (AIOralBroadcastVideoNewActivity) this.activity;
                AIOralBroadcastVideoNewActivity.Companion companion2 = AIOralBroadcastVideoNewActivity.Companion;
                activity2.requestPermissions(kotlin.collections.CollectionsKt.listOf("android.permission.RECORD_AUDIO"), new ActivityPopupProvider(activity2, 4));
                // The follow-up is provider mode 4, which shows the sound reproduction notice.
                FlagRecorder.record("isPeopleAudio");
                break;
            default:
                AIOralBroadcastVideoEnterActivity activity3 = (AIOralBroadcastVideoEnterActivity) this.activity;
                AIOralBroadcastVideoEnterActivity.Companion companion3 = AIOralBroadcastVideoEnterActivity.Companion;
                activity3.requestImagePermission();
                // Uses the same key name that ConsentOrAlbumAction reads from MMKV to decide
                // whether to skip its consent dialog.
                FlagRecorder.record("isFaceImage");
                break;
        }
    }
}
