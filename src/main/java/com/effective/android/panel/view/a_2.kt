/*
 * Handles a click on a panel trigger view. It returns early when h's intercept() gives true or
 * when the last accepted click was at most 500 ms ago. Otherwise it calls onViewReady on each
 * entry of a, then calls e with 2 if l already equals this trigger's id and the trigger is
 * attached and enabled, or f with the id otherwise.
 */
package com.effective.android.panel.view

import android.view.View
import binding.BindingTrigger
import logger.PanelLogger

class a_2(
    private val panelSwitchLayout: PanelSwitchLayout,
    private val triggerInfo: BindingTrigger
) : View.OnClickListener {
    override fun onClick(v: View) {
        val intercept = panelSwitchLayout.triggerViewClickInterceptor?.intercept()
        if (intercept == true) {
            return
        }
        val currentTimeMillis = System.currentTimeMillis()
        val preClickTime = PanelSwitchLayout.preClickTime
        // p0 is static, so the 500 ms window spans every trigger, and only accepted clicks renew
        // it at the end.
        if (currentTimeMillis - preClickTime <= 500) {
            PanelLogger.log(
                "PanelSwitchLayout#initListener",
                "panelItem invalid click! preClickTime: $preClickTime currentClickTime: $currentTimeMillis"
            )
            return
        }
        panelSwitchLayout.viewClickListeners.forEach { it.onClickBefore(v) }
        // throws if the panel container has not been initialized yet
        panelSwitchLayout.panelContainer
        val targetPanelTriggerViewId = triggerInfo.getBindingTriggerViewId()
        val isActive = panelSwitchLayout.panelId == targetPanelTriggerViewId
        if (isActive && triggerInfo.isTriggerAttached() && triggerInfo.isTriggerEnabled()) {
            panelSwitchLayout.toKeyboardState()
        } else {
            panelSwitchLayout.checkoutPanel(targetPanelTriggerViewId, true)
        }
        PanelSwitchLayout.preClickTime = currentTimeMillis
    }

}
