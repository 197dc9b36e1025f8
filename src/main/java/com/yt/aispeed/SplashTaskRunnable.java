/*
 * Runnable that dispatches on kind for one splash activity: 0 calls activity.run(), and any other
 * value runs its retry action.
 */
package com.yt.aispeed;

import function.ZeroArgFunction;

public final class SplashTaskRunnable implements Runnable {
    public final int kind;
    public final SplashActivity activity;

    public SplashTaskRunnable(SplashActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        SplashActivity activity = this.activity;
        switch (kind) {
            case 0:
                SplashActivity.Companion companion = SplashActivity.Companion;
                activity.run();
                break;
            default:
                // Runs the pending retry action, if any.
                ZeroArgFunction retryAction = activity.getRetryAction();
                // The field is read when run() executes, not at construction, so the action set
                // most recently on the activity is the one used; a null action is skipped.
                if (retryAction != null) {
                    retryAction.invoke();
                }
                break;
        }
    }
}
