/*
 * Extends BindingBase with checks for whether the trigger is enabled and attached.
 */
package binding

import core.BindingBase

interface BindingTrigger : BindingBase {
    fun isTriggerEnabled(): Boolean

    fun isTriggerAttached(): Boolean
    /**
     * 获取Trigger视图的ID
     */
    fun getBindingTriggerViewId(): Int
}
