/*
 * Shows a short message to the user (a toast through CommonUtils.showToast), for callers that
 * report an outcome rather than an error screen.
 */
package notice

import app.util.CommonUtils

object MessageNotifier {
    @JvmStatic
    fun show(message: CharSequence) = CommonUtils.showToast(message)
}
