/*
 * Dual-purpose callback for the step-five fragment: kind 0 pastes the text from ClipboardUtils.getText() into
 * etContent, and any other kind toasts the message for its Throwable argument and clears loading.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import com.blankj.utilcode.util.ClipboardUtils
import errors.ErrorMessageUtils
import app.util.CommonUtils.showToast as toast

class PasteClickListener(private val fragment: TimbreReproductionStepFiveFragment, private val kind: Int):(Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val clipText: CharSequence = ClipboardUtils.getText()
                // Non-blank text replaces etContent and moves the cursor to its end; empty or
                // whitespace-only text only shows a toast.
                if (clipText.isNotEmpty() && !clipText.isBlank()) {
                    fragment.binding!!.etContent?.setText(clipText)
                    fragment.binding!!.etContent?.setSelection(fragment.binding!!.etContent?.text?.length ?: 0)
                } else {
                    toast("请复制后再进行粘贴")
                }
            }
            else -> {
                // A non-Throwable argument makes this cast throw ClassCastException.
                val errorMessage = ErrorMessageUtils.getErrorMessage(p1 as Throwable)
                toast(errorMessage)
                fragment.setLoading(false)
            }
        }
    }
}
