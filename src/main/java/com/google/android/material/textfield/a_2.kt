/*
 * Forwards focus changes to one of several targets, chosen by the mode given at construction and
 * cast from target on every call. Modes 0, 1 and 2 update d_2, i_2 and PanelSwitchLayout state,
 * and any other mode forwards to a nested a_2.
 */
package com.google.android.material.textfield

import android.util.Log
import android.view.View
import com.effective.android.panel.view.PanelSwitchLayout

class a_2(
    val target: Any,
    val mode: Int
) : android.view.View.OnFocusChangeListener {
    override fun onFocusChange(view: android.view.View, hasFocus: Boolean) {
        when (mode) {
            0 -> {
                val action = target as d_2
                // Ignores hasFocus and passes the result of t() straight back into s().
                action.s(action.t())
            }
            1 -> {
                val viewModel = target as i_2
                // l is assigned before p() runs, and s(false) plus clearing m happen only when
                // focus is lost.
                viewModel.l = hasFocus
                viewModel.p()
                if (!hasFocus) {
                    viewModel.s(false)
                    viewModel.m = false
                }
            }
            2 -> {
                val layout = target as PanelSwitchLayout

                // Extra listeners in d are notified before the layout reacts itself, and a null
                // list skips them.
                layout.editFocusChangeListeners.forEach { listener ->
                    listener.onFocusChange(view, hasFocus)
                }

                Log.d(
                    "PanelSwitchLayout",
                    "setEditTextFocusChangeListener: hasFocus = $hasFocus , panelId = ${layout.panelId}"
                )

                // Calls e(layout, 3) only when l is 0 or the static l() check accepts the current
                // l.
                if (layout.panelId == 0 || PanelSwitchLayout.isPanelState(layout.panelId)) {
                    layout.toKeyboardState()
                }
            }
            else -> {
                val dispatcher = target as a_2
                // Only focus gains reach the nested listener, and focus losses are dropped.
                if (hasFocus) {
                    dispatcher.onFocusChange(view, hasFocus)
                }
            }
        }
    }
}
