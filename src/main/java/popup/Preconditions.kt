/*
 * Popup settings shared by the refund and renewal pages: sizes a popup to a share of the width of
 * the page it is shown over.
 */
package popup

import android.view.View
import com.lxj.xpopup.core.PopupInfo

object Preconditions {

    /**
     * The popup is ratio times as wide as anchor; before anchor is laid out its width is 0, and the
     * screen width stands in for it.
     */
    @JvmStatic
    fun setPopupWidthRatio(info: PopupInfo, anchor: View, ratio: Float) {
        val base = if (anchor.width > 0) anchor.width else anchor.resources.displayMetrics.widthPixels
        info.popupWidth = (base * ratio).toInt()
    }
}
