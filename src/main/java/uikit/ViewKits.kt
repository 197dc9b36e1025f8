/*
 * Turns touch handling of a whole view tree on or off by enabling or disabling the view and every
 * view inside it; screens use it to freeze a page while its skeleton is shown.
 */
package uikit

import android.view.View
import android.view.ViewGroup

object ViewKits {
    @JvmStatic
    fun setTouchEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                setTouchEnabled(view.getChildAt(i), enabled)
            }
        }
    }
}
