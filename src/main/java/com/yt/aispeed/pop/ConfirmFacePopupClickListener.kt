/*
 * Click handler for ConfirmFacePopup: mode 0 just dismisses it, and any other mode dismisses it
 * and then runs its confirm callback.
 */
package com.yt.aispeed.pop

import android.view.View

class ConfirmFacePopupClickListener(
    private val popup: ConfirmFacePopup,
    private val mode: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                popup.dismiss()
            }

            else -> {
                popup.dismissWith { popup.confirm() }
            }
        }
    }
}
