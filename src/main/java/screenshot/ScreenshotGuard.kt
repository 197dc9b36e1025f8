/*
 * Screenshot blocking for flagged accounts: disabled is true while the signed-in account's
 * shouldDisableScreenshot asks for it (AccountManager and the startup restore set it), and apply
 * sets or clears FLAG_SECURE on an activity's window to match.
 */
package screenshot

import android.app.Activity
import android.view.WindowManager
import kotlinx.coroutines.flow.MutableStateFlow

object ScreenshotGuard {
    val disabled = MutableStateFlow(false)

    fun apply(activity: Activity) {
        if (disabled.value) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }
}
