/*
 * Routes the two buttons of VideoExpirationDialog to primaryTrial or secondaryTrial and dismisses
 * the dialog when the chosen callback is unset.
 */
package com.yt.aispeed.pop

import android.view.View

class VideoExpirationClickListener(
    private val dialog: VideoExpirationDialog,
    private val case: Int
) : ((View) -> Unit) {
    override fun invoke(view: View) {
        when (case) {
            0 -> dialog.primaryTrial?.invoke(view, dialog) ?: dialog.dismiss()
            else -> dialog.secondaryTrial?.invoke(view, dialog) ?: dialog.dismiss()
        }
    }
}
