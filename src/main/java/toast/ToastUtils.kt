/*
 * Short toast for a message, under the names screens call it by (show and showToast); both go to
 * CommonUtils.showToast, which skips empty text.
 */
package toast

import app.util.CommonUtils

object ToastUtils {
    @JvmStatic
    fun show(message: CharSequence?) {
        CommonUtils.showToast(message ?: return)
    }

    @JvmStatic
    fun showToast(message: CharSequence?) = show(message)
}
