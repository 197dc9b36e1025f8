/*
 * Stands in for com.effective.android.panel.view.PanelSwitchLayout (panelSwitchHelper, not served
 * by the registry). It holds a LinearContentContainer (the input) and a PanelContainer (the
 * panels) and switches between three states: no panel (PANEL_NONE), the soft keyboard
 * (PANEL_KEYBOARD) and a panel (the id of the panel's trigger view). Tapping a panel's trigger view
 * shows that panel and hides the keyboard; tapping it again returns to the keyboard; focusing the
 * input returns to the keyboard. Listeners hear of each switch. The keyboard height is not tracked:
 * panels keep their own height.
 */
package com.effective.android.panel.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import com.effective.android.panel.interfaces.OnPanelChangeListener
import com.effective.android.panel.interfaces.OnViewClickListener
import com.effective.android.panel.interfaces.TriggerViewClickInterceptor
import com.effective.android.panel.view.content.LinearContentContainer
import com.effective.android.panel.view.panel.PanelContainer
import com.effective.android.panel.view.panel.PanelView

open class PanelSwitchLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** PANEL_NONE, PANEL_KEYBOARD, or the trigger view id of the panel shown. */
    var panelId: Int = PANEL_NONE
        private set

    var triggerViewClickInterceptor: TriggerViewClickInterceptor? = null

    val viewClickListeners = mutableListOf<OnViewClickListener>()
    val panelChangeListeners = mutableListOf<OnPanelChangeListener>()
    val editFocusChangeListeners = mutableListOf<OnFocusChangeListener>()

    val contentContainer: LinearContentContainer
        get() = findChild() ?: throw IllegalStateException("PanelSwitchLayout must hold a LinearContentContainer")

    val panelContainer: PanelContainer
        get() = findChild() ?: throw IllegalStateException("PanelSwitchLayout must hold a PanelContainer")

    init {
        orientation = VERTICAL
    }

    private inline fun <reified T : View> findChild(): T? =
        (0 until childCount).map { getChildAt(it) }.firstOrNull { it is T } as T?

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindTriggers()
    }

    /** Wires the trigger view of every panel and the input's focus; call again after adding panels. */
    fun bindTriggers() {
        findChild<PanelContainer>()?.panelViews?.forEach { panel ->
            rootView.findViewById<View>(panel.triggerViewId)?.setOnClickListener { onTriggerClick(it, panel) }
        }
        findChild<LinearContentContainer>()?.editText?.setOnFocusChangeListener { v, hasFocus ->
            editFocusChangeListeners.forEach { it.onFocusChange(v, hasFocus) }
            if (hasFocus && (panelId == PANEL_NONE || isPanelState(panelId))) toKeyboardState()
        }
    }

    private fun onTriggerClick(trigger: View, panel: PanelView) {
        if (triggerViewClickInterceptor?.intercept() == true) return
        val now = System.currentTimeMillis()
        if (now - preClickTime <= 500) return
        viewClickListeners.forEach { it.onClickBefore(trigger) }
        if (panelId == panel.triggerViewId && panel.isTriggerViewCanToggle && panel.isShowing) {
            toKeyboardState()
        } else {
            checkoutPanel(panel.triggerViewId)
        }
        preClickTime = now
    }

    fun toKeyboardState() {
        checkoutPanel(PANEL_KEYBOARD)
    }

    fun hidePanel() {
        checkoutPanel(PANEL_NONE)
    }

    /** Switches to panelId; returns false when it was already the state. */
    fun checkoutPanel(panelId: Int, checkoutKeyboard: Boolean = true): Boolean {
        if (this.panelId == panelId) return false
        val editText = findChild<LinearContentContainer>()?.editText
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        this.panelId = panelId
        when (panelId) {
            PANEL_NONE -> {
                findChild<PanelContainer>()?.hidePanels()
                editText?.let { imm.hideSoftInputFromWindow(it.windowToken, 0); it.clearFocus() }
                panelChangeListeners.forEach { it.onNone() }
            }
            PANEL_KEYBOARD -> {
                findChild<PanelContainer>()?.hidePanels()
                if (checkoutKeyboard && editText != null) {
                    editText.requestFocus()
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                }
                panelChangeListeners.forEach { it.onKeyboard() }
            }
            else -> {
                if (checkoutKeyboard && editText != null) imm.hideSoftInputFromWindow(editText.windowToken, 0)
                val panel = findChild<PanelContainer>()?.showPanel(panelId)
                panelChangeListeners.forEach { it.onPanel(panel) }
            }
        }
        return true
    }

    companion object {
        const val PANEL_NONE = -1
        const val PANEL_KEYBOARD = 0

        /** Time of the last handled trigger click; clicks within 500 ms of it are ignored. */
        @JvmStatic
        var preClickTime = 0L

        @JvmStatic
        fun isPanelState(panelId: Int): Boolean = panelId != PANEL_NONE && panelId != PANEL_KEYBOARD
    }
}
