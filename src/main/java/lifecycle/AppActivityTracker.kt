/*
 * Redirects activities from one process-wide object. While maintenanceMode is set, every other
 * activity gives way to the maintenance page. While restartMode is set, or when an activity is
 * created before the splash has run, the splash starts as task root. The launch flags keep each
 * redirect to a single start, and creating the splash clears every flag.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.yt.aispeed.SplashActivity
import com.yt.aispeed.feature.maintenance.ServiceMaintenanceActivity
import com.yt.aispeed.wxapi.WXEntryActivity
import com.yt.aispeed.wxapi.WXPayEntryActivity
import java.lang.ref.WeakReference
import screenshot.ScreenshotGuard

/**
 * 跟踪 Activity 生命周期：维护模式下转到维护页，需要重启时回到启动页。
 */
internal object AppActivityTracker : Application.ActivityLifecycleCallbacks {
    @JvmField var splashVisible = false
    @JvmField var startupBlocked = false
    @JvmField var restartRequested = false
    @JvmField var restartMode = false
    @JvmField var maintenanceMode = false
    var maintenanceLaunched = false

    /**
     * Held weakly and cleared when that same activity pauses or is destroyed, so it points at the
     * currently resumed activity or is null.
     */
    @JvmField var lastResumedActivity: WeakReference<Activity>? = null

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivityDestroyed(activity: Activity) {
        if (lastResumedActivity?.get() === activity) {
            lastResumedActivity?.clear()
            lastResumedActivity = null
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (lastResumedActivity?.get() === activity) {
            lastResumedActivity?.clear()
            lastResumedActivity = null
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // WXEntryActivity and WXPayEntryActivity are skipped entirely: they are neither tracked
        // nor redirected.
        if (activity is WXEntryActivity || activity is WXPayEntryActivity) return
        lastResumedActivity = WeakReference(activity)
        // Flagged accounts may not take screenshots of any screen.
        ScreenshotGuard.apply(activity)
        if (maintenanceMode && activity !is ServiceMaintenanceActivity && activity !is SplashActivity) {
            // maintenanceLaunched blocks repeat launches on later resumes until the maintenance
            // page is created.
            if (!activity.isFinishing && !maintenanceLaunched) {
                maintenanceLaunched = true
                ServiceMaintenanceActivity.start(activity)
            }
            return
        }
        if (restartMode && activity !is SplashActivity && !restartRequested) {
            restartRequested = true
            SplashActivity.startAsTaskRoot(activity)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is WXEntryActivity || activity is WXPayEntryActivity) return
        if (activity is SplashActivity) {
            splashVisible = true
            startupBlocked = false
            restartRequested = false
            restartMode = false
            maintenanceMode = false
            maintenanceLaunched = false
            return
        }
        if (activity is ServiceMaintenanceActivity && maintenanceMode) {
            // Clearing the flag lets a later resume of another activity launch the maintenance
            // page again.
            maintenanceLaunched = false
            return
        }
        if (maintenanceMode) {
            if (!maintenanceLaunched) {
                maintenanceLaunched = true
                ServiceMaintenanceActivity.start(activity)
            }
            // The new activity finishes even when a launch is already pending.
            activity.finish()
            return
        }
        if (restartMode) {
            if (!restartRequested) {
                restartRequested = true
                SplashActivity.startAsTaskRoot(activity)
            }
            activity.finish()
            return
        }
        if (startupBlocked || splashVisible) {
            return
        }
        if (restartRequested) {
            activity.finish()
            return
        }
        // Example: with all flags false, an activity created straight after a process restore
        // starts the splash and finishes itself. Later creations that come before the splash are
        // only finished.
        restartRequested = true
        SplashActivity.startAsTaskRoot(activity)
        activity.finish()
    }
}
