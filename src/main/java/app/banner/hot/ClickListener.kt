/*
 * Pre-draw step run once after a row's image has loaded without known dimensions: gives the
 * observed view (the hot list's image, or the works list's image container) the height that keeps
 * the source image's aspect ratio at the view's laid-out width. The row binding, adapter and type
 * are kept as ImageLoadListener passes them.
 */
package app.banner.hot

import android.view.View

class ClickListener(
    val view: View,
    val target: Any,
    val adapter: Any,
    val sourceWidth: Int,
    val sourceHeight: Int,
    val type: Int,
) : Runnable {
    override fun run() {
        val width = view.width
        // A view not laid out yet, or an image without a size, keeps its current height.
        if (width <= 0 || sourceWidth <= 0 || sourceHeight <= 0) return
        val height = (width.toFloat() / sourceWidth * sourceHeight).toInt()
        val params = view.layoutParams ?: return
        if (params.height != height) {
            params.height = height
            view.requestLayout()
        }
    }
}
