/*
 * On every layout change, copies the watched view's current edges into the
 * CancelSubscribeConfirmAction held by the shared Ref. While the host's boundsFrozen flag is set,
 * it keeps the last recorded bounds instead.
 */
package ui.focus

import android.view.View
import kotlin.jvm.internal.Ref

class BoundsCapturingListener(
    private val host: DismissWithCallback,
    private val stateHolder: Ref.ObjectRef<CancelSubscribeConfirmAction>,
    private val view: View
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        if (!host.boundsFrozen) {
            stateHolder.element.apply {
                // Reads the constructor's view rather than the callback's v and its parameters.
                this.left = view.left
                this.top = view.top
                this.right = view.right
                this.bottom = view.bottom
            }
        }
    }
}
