/*
 * Finishes account cancellation at most once per activity. It logs out through AccountManager,
 * shows a success toast and restarts at SplashActivity as the task root.
 */
package com.yt.aispeed.feature.mine;

import app.session.AccountManager;

import app.util.CommonUtils;

import com.yt.aispeed.SplashActivity;

public final class LogoutRunnable implements Runnable {

    public final UserCancelActivity activity;

    public LogoutRunnable(UserCancelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        UserCancelActivity.Companion companion = UserCancelActivity.Companion;
        UserCancelActivity userCancelActivity = this.activity;

        if (userCancelActivity.isCancelling) {
            return;
        }

        // The flag is set before logout starts, so a second run on the same activity returns at
        // the check above instead of logging out and restarting twice.
        userCancelActivity.isCancelling = true;

        AccountManager.INSTANCE.onLogout();

        CommonUtils.showToast("注销成功");

        SplashActivity.Companion.startAsTaskRoot(userCancelActivity);
    }
}
