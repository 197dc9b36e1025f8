/*
 * Stands in for com.effective.android.panel.view.panel.PanelView (panelSwitchHelper, not served by
 * the registry): a FrameLayout holding one panel's content inside a PanelContainer. Tapping the
 * view whose id is triggerViewId shows this panel (or, when it is already shown, goes back to the
 * keyboard).
 */
package com.effective.android.panel.view.panel

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class PanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Id of the view that opens this panel; NO_ID for none. */
    var triggerViewId: Int = NO_ID

    /** Whether tapping the trigger again while this panel shows switches back to the keyboard. */
    var isTriggerViewCanToggle: Boolean = true

    val isShowing: Boolean
        get() = isShown
}
