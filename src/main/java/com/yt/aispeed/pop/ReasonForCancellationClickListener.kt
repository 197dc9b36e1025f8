/*
 * Handles the two buttons of ReasonForCancellationPopup: case 0 dismisses, and any other case
 * validates the typed reason and passes it on.
 */
package com.yt.aispeed.pop

import android.view.View
import app.ui2.ViewUtils
import app.util.CommonUtils

class ReasonForCancellationClickListener(
    private val popup: ReasonForCancellationPopup,
    private val case: Int
) : ((View) -> Unit) {
    override fun invoke(view: View) {
        when (case) {
            0 -> popup.dismiss()
            else -> {
                val value = popup.mViewBinding.etContent.text?.toString()
                // The limit is inclusive: 200 characters pass, 201 shake the field and show a
                // toast, and missing text counts as length 0.
                if ((value?.length ?: 0) > 200) {
                    ViewUtils.shakeHorizontally(popup.mViewBinding.etContent)
                    CommonUtils.showToast("请输入小于200字的内容")
                } else {
                    // Falls back to dismiss when the call yields null, which includes the case
                    // where reasonSelector is unset.
                    popup.reasonSelector?.invoke(view, value) ?: popup.dismiss()
                }
            }
        }
    }
}
