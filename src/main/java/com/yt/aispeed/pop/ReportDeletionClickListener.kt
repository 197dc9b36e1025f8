/*
 * Maps ReportDeletionPopup clicks by case: 0 only dismisses, while 1 and any other value pass the
 * report or the deletion listener call to dismissWith.
 */
package com.yt.aispeed.pop

import android.view.View

class ReportDeletionClickListener(
    private val popup: ReportDeletionPopup,
    private val case: Int
) : ((View) -> Unit) {
    override fun invoke(view: View) {
        when (case) {
            0 -> popup.dismiss()
            1 -> popup.dismissWith { popup.reportClickListener?.onClick(view) }
            else -> popup.dismissWith { popup.deletionClickListener?.onClick(view) }
        }
    }
}
