/*
 * Application-wide activity callbacks: records each activity in ActivityStack when it is created
 * and removes it when it is destroyed.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import util.ActivityStack

/**
 * Keys each activity by its class simple name plus its identity hash code, so two live instances
 * of the same screen stay apart in ActivityStack.stack. Creation adds the key and destruction
 * takes the same key out; the other callbacks do nothing.
 */
class ActivityCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * The identity hash stays the same for an object's whole life, so the key built in
     * onActivityDestroyed matches the one added in onActivityCreated.
     */
    private fun nameOf(activity: Activity) = "${activity.javaClass.simpleName}@${System.identityHashCode(activity)}"

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityStack.stack.value = ActivityStack.stack.value + nameOf(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        ActivityStack.stack.value = ActivityStack.stack.value - nameOf(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
