/*
 * Shows a short tip to the user (a toast through CommonUtils.showToast), e.g. why a streamed
 * answer failed.
 */
package tip

import app.util.CommonUtils

object TipUtils {
    @JvmStatic
    fun showTip(message: CharSequence) = CommonUtils.showToast(message)
}
