/*
 * Confirm action for DeleteNoticeDialog: it dismisses that dialog and then passes the preview to
 * PopupActionRunnable code 8.
 */
package com.yt.aispeed.pop

import android.view.View

class DeleteConfirmHandler(private val preview: VideoExamplePreviewDialog) : (View, DeleteNoticeDialog) -> Unit {
    override fun invoke(v2: View, dialog: DeleteNoticeDialog) {
        dialog.dismissWith(PopupActionRunnable(preview, 8))
    }
}
