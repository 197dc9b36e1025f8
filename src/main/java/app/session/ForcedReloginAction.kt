/*
 * Runs on the main thread after a forced logout (token reused elsewhere): unless the app is in
 * maintenance mode, it puts AppActivityTracker into restart mode and starts the splash screen as
 * task root from the last resumed activity, so the user signs in again. WeChat callback screens,
 * the splash itself and finishing activities are not used as the starting point, and
 * restartRequested keeps a second run from starting the splash twice. (Code 9 of DeferredAction,
 * kept here so the session code does not need that grab-bag.)
 */
package app.session

import android.app.Activity
import com.yt.aispeed.SplashActivity
import com.yt.aispeed.wxapi.WXEntryActivity
import com.yt.aispeed.wxapi.WXPayEntryActivity
import lifecycle.AppActivityTracker

class ForcedReloginAction : Runnable {
    override fun run() {
        // In maintenance mode nothing happens and every flag stays as it is.
        if (AppActivityTracker.maintenanceMode) {
            return
        }
        // These flags change even when no restart follows.
        AppActivityTracker.restartMode = true
        AppActivityTracker.startupBlocked = false
        AppActivityTracker.splashVisible = false
        var activity: Activity? = AppActivityTracker.lastResumedActivity?.get() ?: return
        if (activity is WXEntryActivity || activity is WXPayEntryActivity) {
            activity = null
        }
        if (activity != null && (activity is SplashActivity || activity.isFinishing)) {
            activity = null
        }
        if (activity == null || AppActivityTracker.restartRequested) {
            return
        }
        AppActivityTracker.restartRequested = true
        SplashActivity.startAsTaskRoot(activity)
    }
}
