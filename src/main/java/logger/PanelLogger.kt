/*
 * Debug log of the panel switch layout: callers pass the method they log from (e.g.
 * "PanelSwitchLayout#initListener") and a message; both go to logcat under the tag PanelSwitch.
 */
package logger

import android.util.Log

object PanelLogger {
    private const val TAG = "PanelSwitch"

    fun log(method: String, message: String) {
        Log.d(TAG, "$method => $message")
    }
}
