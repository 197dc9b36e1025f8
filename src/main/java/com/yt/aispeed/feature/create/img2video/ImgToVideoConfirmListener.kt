/*
 * Confirm-button callback that dismisses the dialog through dismissWith, passing it an
 * FaceImageCheckRunnable built for the activity.
 */
package com.yt.aispeed.feature.create.img2video

import android.view.View
import com.yt.aispeed.pop.ConfirmCenterDialog

class ImgToVideoConfirmListener(val activity: ImgToVideoActivity) : (Any?, Any?) -> Any? {
    override fun invoke(view: Any?, dialogArg: Any?): Any? {
        view as View
        (dialogArg as ConfirmCenterDialog).dismissWith(
            FaceImageCheckRunnable(activity)
        )
        return Unit
    }
}
