/*
 * Debug logging of a single message through XLog, the app's logger, for callers that log a short
 * status line (an upload that failed, a page event).
 */
package app.log

import com.elvishew.xlog.XLog

fun logDebug(msg: String) {
    XLog.d(msg)
}
