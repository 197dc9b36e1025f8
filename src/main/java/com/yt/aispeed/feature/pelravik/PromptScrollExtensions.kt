/*
 * Scroll helpers of the avatar screens' prompt input (PelraVikSaleAnchorTask case 0): whether the
 * input scrolls its own text, and a page scroll by an offset, smooth or at once.
 */
package com.yt.aispeed.feature.pelravik

import android.widget.EditText
import android.widget.ScrollView

/** True while the input's text is taller than its box, so the input scrolls it itself. */
fun EditText.isScrollHandled(): Boolean = canScrollVertically(1) || canScrollVertically(-1)

/** Scrolls the page by (dx, dy) pixels, animated when [smooth]. */
fun ScrollView.scrollByOffset(dx: Int, dy: Int, smooth: Boolean) {
    if (smooth) smoothScrollBy(dx, dy) else scrollBy(dx, dy)
}
