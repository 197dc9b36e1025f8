/*
 * Stands in for the listener interfaces of com.effective.android:panelSwitchHelper (not served by
 * the registry): what a PanelSwitchLayout tells about trigger clicks and state changes, and how a
 * caller may veto a trigger click.
 */
package com.effective.android.panel.interfaces

import android.view.View
import com.effective.android.panel.view.panel.PanelView

/** Told about a trigger view's click before the layout handles it. */
fun interface OnViewClickListener {
    fun onClickBefore(view: View?)
}

/** Told when the layout switches to the keyboard, to no panel, or to a panel. */
interface OnPanelChangeListener {
    fun onKeyboard()

    fun onNone()

    fun onPanel(panel: PanelView?)
}

/** Returns true to stop the layout from handling a trigger view's click. */
fun interface TriggerViewClickInterceptor {
    fun intercept(): Boolean
}
