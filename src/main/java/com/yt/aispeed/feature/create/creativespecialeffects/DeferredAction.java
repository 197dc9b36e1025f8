/*
 * Runs one of several fixed actions chosen by the code given at construction, wherever a Runnable
 * is expected. Codes 4 and 5 open customer service from the RefundApplyActivity given, code 6
 * calls RCGlobal.a, and unlisted codes call SolarEngineManager.a. Code 9 is guarded by flags held in
 * AppActivityTracker and hands the last resumed activity to
 * SplashActivity.companion.startAsTaskRoot.
 */
package com.yt.aispeed.feature.create.creativespecialeffects;

import android.app.Activity;

import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.remoteconfig.RCGlobal;
import com.yt.aispeed.SplashActivity;
import com.yt.aispeed.feature.create.motioncapture.LipSyncActivity;
import com.yt.aispeed.feature.create.motioncapture.PetDanceActivity;
import com.yt.aispeed.feature.create.motioncapture.PhotoDanceActivity;
import com.yt.aispeed.feature.refund.RefundApplyActivity;
import com.yt.aispeed.wxapi.WXEntryActivity;
import com.yt.aispeed.wxapi.WXPayEntryActivity;

import java.lang.ref.Reference;

import lifecycle.AppActivityTracker;

public final class DeferredAction implements Runnable {
    public final int action;
    private final RefundApplyActivity refundActivity;

    public DeferredAction(int action) {
        this.action = action;
        this.refundActivity = null;
    }

    /**
     * The refund activity is kept for codes 4 and 5, which open its customer service.
     */
    public DeferredAction(RefundApplyActivity activity, int action) {
        this.action = action;
        this.refundActivity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                CreativeSpecialEffectsActivity.Companion companion = CreativeSpecialEffectsActivity.Companion;
                return;
            case 1:
                LipSyncActivity.Launcher launcher = LipSyncActivity.Launcher;
                return;
            case 2:
                PetDanceActivity.Companion companion2 = PetDanceActivity.Companion;
                return;
            case 3:
                PhotoDanceActivity.Companion photoDanceCompanion = PhotoDanceActivity.Companion;
                return;
            case 4:
                refundActivity.openCustomerService();
                return;
            case 5:
                refundActivity.openCustomerService();
                return;
            case 6:
                RCGlobal.a();
                return;
            case 7:
                // The alarm receiver's completion callback, which has nothing to do.
                return;
            case 8:
                // RequestPhotoPerMissionPopup's callback, which has nothing to do.
                return;
            case 9:
                // In maintenance mode, code 9 does nothing and leaves every flag unchanged.
                if (AppActivityTracker.maintenanceMode) {
                    return;
                }
                // These flags are updated before any activity check, so they change even when no
                // restart follows.
                AppActivityTracker.restartMode = true;
                AppActivityTracker.startupBlocked = false;
                AppActivityTracker.splashVisible = false;
                Reference<Activity> atomicReference = AppActivityTracker.lastResumedActivity;
                Activity activity;
                // With no recorded activity, or one already cleared from the reference, nothing is
                // started.
                if (atomicReference == null || (activity = (Activity) atomicReference.get()) == null) {
                    return;
                }
                // WXEntryActivity and WXPayEntryActivity are never used as the starting point.
                if ((activity instanceof WXEntryActivity) || (activity instanceof WXPayEntryActivity)) {
                    activity = null;
                }
                // The splash screen itself and finishing activities cannot restart the task.
                if (activity != null && ((activity instanceof SplashActivity) || activity.isFinishing())) {
                    activity = null;
                }
                // restartRequested is set before starting, so a second run while the flag is still
                // true returns here and the splash is not started twice.
                if (activity == null || AppActivityTracker.restartRequested) {
                    return;
                }
                AppActivityTracker.restartRequested = true;
                SplashActivity.Companion.startAsTaskRoot(activity);
                return;
            default:
                SolarEngineManager.a();
                return;
        }
    }
}
