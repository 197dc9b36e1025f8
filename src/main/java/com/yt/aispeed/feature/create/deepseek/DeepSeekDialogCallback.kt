/*
 * Acts as a two-argument callback whose kind chooses between two jobs: dismissing a confirm dialog
 * with a follow-up action, or collecting coroutine context elements. When collecting, first is the
 * target array and second is a shared counter, so repeated calls fill consecutive slots.
 */
package com.yt.aispeed.feature.create.deepseek

import com.yt.aispeed.pop.ConfirmBottomDialog
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Two-argument callbacks selected by [kind]: 0 dismisses the confirm dialog of
 * [DeepSeekAiActivity] and then clears its history (the pay screen's confirm dialog goes
 * through PayDialogActionHandler),
 * otherwise a coroutine context element is stored into an array at a running index.
 */
class DeepSeekDialogCallback(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p0: Any?, p1: Any?): Unit {
        when (kind) {
            0 -> {
                (first as ConfirmBottomDialog)
                    .dismissWith(DeleteHistoryRunnable(second as DeepSeekAiActivity))
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val elements = first as Array<CoroutineContext?>
                val index = second as Ref.IntRef
                // The counter is read and then incremented, so calls write slots 0, 1, 2 and so
                // on; one call more than there are slots throws.
                elements[index.element++] = p1 as CoroutineContext.Element
            }
        }
    }
}
