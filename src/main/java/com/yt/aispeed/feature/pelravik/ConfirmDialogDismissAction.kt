/*
 * Runs a stored callback through DismissWithCallback, which is passed to the dialog's dismissWith.
 * caseIndex chooses how the callback is cast and which DismissWithCallback constructor is used.
 */
package com.yt.aispeed.feature.pelravik

import android.view.View
import com.yt.aispeed.pop.ConfirmCenterVerticalDialog
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * ConfirmCenterVerticalDialog 按钮点击：关闭弹窗后执行回调。
 */
class ConfirmDialogDismissAction(val caseIndex: Int, callback: () -> Any?) : (View, ConfirmCenterVerticalDialog) -> Unit {

    /**
     * For any caseIndex other than 1, the callback must be a FunctionReferenceImpl. Otherwise
     * construction throws ClassCastException.
     */
    val callback: Function<*> = when (caseIndex) {
        1 -> callback
        else -> callback as FunctionReferenceImpl
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: View, dialog: ConfirmCenterVerticalDialog) {
        // Case 0 uses the one-argument DismissWithCallback. Every other index passes index 3.
        when (caseIndex) {
            0 -> {
                val action = callback as FunctionReferenceImpl
                dialog.dismissWith(DismissWithCallback(action as () -> Any?))
            }
            else -> {
                val action = callback as () -> Any?
                dialog.dismissWith(DismissWithCallback(action, 3))
            }
        }
    }
}
