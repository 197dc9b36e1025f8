/*
 * Stands in for com.effective.android.panel.view.panel.PanelContainer (panelSwitchHelper, not
 * served by the registry): a FrameLayout holding the PanelViews, of which at most one is visible.
 */
package com.effective.android.panel.view.panel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

open class PanelContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val panelViews: List<PanelView>
        get() = (0 until childCount).mapNotNull { getChildAt(it) as? PanelView }

    fun getPanelView(triggerViewId: Int): PanelView? = panelViews.firstOrNull { it.triggerViewId == triggerViewId }

    /** Shows the panel opened by triggerViewId and hides the others; null when there is none. */
    fun showPanel(triggerViewId: Int): PanelView? {
        val shown = getPanelView(triggerViewId)
        panelViews.forEach { it.visibility = if (it === shown) View.VISIBLE else View.GONE }
        visibility = if (shown != null) View.VISIBLE else View.GONE
        return shown
    }

    fun hidePanels() {
        panelViews.forEach { it.visibility = View.GONE }
        visibility = View.GONE
    }
}
