/*
 * Runs the confirm or the cancel listener of VipAgreementConfirmPopup when the runnable executes,
 * choosing by case.
 */
package com.yt.aispeed.pop

import android.view.View

class VipAgreementConfirmRunnable(
    private val popup: VipAgreementConfirmPopup<Any>,
    private val view: View?,
    private val case: Int
) : Runnable {
    override fun run() {
        when (case) {
            // Case 0 requires a non-null view, because !! throws otherwise; the cancel path passes
            // view on as it is.
            0 -> popup.onConfirmClickListener?.onClick(view!!, popup.data)
            else -> popup.onCancelClickListener?.onClick(view)
        }
    }
}
