/*
 * Dispatches a click in MotionCaptureNoticePopup by case: 0 only dismisses, and any other value
 * passes startMotionCaptureFlow to dismissWith.
 */
package com.yt.aispeed.pop

import android.view.View

class MotionCaptureNoticeClickListener(
    private val popup: MotionCaptureNoticePopup,
    private val case: Int
) : ((View) -> Unit) {
    override fun invoke(view: View) {
        when (case) {
            0 -> popup.dismiss()
            else -> popup.dismissWith { popup.confirm() }
        }
    }
}
