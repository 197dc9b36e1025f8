/*
 * Popup settings shared by the refund and renewal pages: on a screen wider than it is tall, sizes a
 * popup to a share of the width of the page it is shown over.
 */
package popup

import android.view.View
import com.lxj.xpopup.core.PopupInfo

object Preconditions {

    /**
     * On a wide screen the popup is ratio times as wide as anchor; before anchor is laid out its
     * width is 0, and the screen width stands in for it. On an upright phone the dialogs (280 to
     * 300dp) keep their own width, which a share of 0.45 would cut.
     */
    @JvmStatic
    fun setPopupWidthRatio(info: PopupInfo, anchor: View, ratio: Float) {
        val metrics = anchor.resources.displayMetrics
        if (metrics.widthPixels <= metrics.heightPixels) return
        val base = if (anchor.width > 0) anchor.width else metrics.widthPixels
        info.popupWidth = (base * ratio).toInt()
    }
}
