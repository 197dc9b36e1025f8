/*
 * Handles two-argument callbacks for the oral-broadcast video screens, with the branch chosen by
 * caseId. Cases 0 and 1 close the consent dialog and pass PermissionRequestRunnable to
 * dismissWith. Case 2 turns upload byte counts into a fraction from 0 to 1 for the progress ring.
 * Any other id handles the entry screen's dialog in the same way as cases 0 and 1.
 */
package com.yt.aispeed.feature.create.ai_broadcast_video

import android.util.Log
import android.view.View
import com.drasalio.android.common.ui.BaseActivity
import com.yt.aispeed.pop.ConfirmCenterDialog
import com.yt.aispeed.widget.CircleProgress5View
import app.databinding.ActivityCreateAiOralBroadcastVideoNewBinding

class AIOralBroadcastVideoDialogHandler(
    val activity: BaseActivity<*, *>,
    val caseId: Int
) : (Any?, Any?) -> Any {

    /**
     * The two arguments change meaning by case. For dialog clicks they are a View and a
     * ConfirmCenterDialog. For upload progress they are two Long values.
     */
    override operator fun invoke(view: Any?, it: Any?): Any {
        when (caseId) {
            0 -> {
                val newActivity = (activity as AIOralBroadcastVideoNewActivity)
                val view = (view as View)
                val it = (it as ConfirmCenterDialog)
                with(receiver = newActivity) {
                    // Case 0 passes PermissionRequestRunnable case 1 and case 1 passes case 0, so
                    // the runnable ids are the reverse of this handler's ids.
                    it.dismissWith(
                        PermissionRequestRunnable(newActivity, 1)
                    )
                }
            }

            1 -> {
                val newActivity = (activity as AIOralBroadcastVideoNewActivity)
                val view = (view as View)
                val it = (it as ConfirmCenterDialog)
                with(receiver = newActivity) {
                    it.dismissWith(
                        PermissionRequestRunnable(newActivity, 0)
                    )
                }
            }

            2 -> {
                val newActivity = (activity as AIOralBroadcastVideoNewActivity)
                // Here the first argument is bytesUploaded and the second is totalBytes.
                val bytesUploaded = (view as Long)
                val totalBytes = (it as Long)
                with(receiver = newActivity) {
                    Log.d("UploadProgress", "Uploaded: $bytesUploaded / $totalBytes")
                    // An overshoot is capped at totalBytes, and a total of zero or less gives 0.
                    // For example, 150 of 100 bytes gives 1.0, 25 of 100 gives 0.25, and 10 of 0
                    // gives 0.
                    val progress = if (totalBytes > 0) {
                        val safeBytesUploaded = if (bytesUploaded > totalBytes) totalBytes else bytesUploaded
                        (safeBytesUploaded.toFloat() / totalBytes).coerceIn(0f, 1f)
                    } else {
                        0f
                    }
                    Log.d("UploadProgress", "进度: ${progress * 100}%")
                    val progressView: CircleProgress5View =
                        (newActivity.mBinding as ActivityCreateAiOralBroadcastVideoNewBinding).uploadProgress
                    // Posts the update to the progress view's main thread, so the change is
                    // applied on that handler's thread whichever thread reports the progress.
                    progressView.post { progressView.setProgress(progress, true) }
                }
            }

            else -> {
                // Ids other than 0 to 2 belong to the entry screen and pass
                // PermissionRequestRunnable case 2 to dismissWith.
                val enterActivity = (activity as AIOralBroadcastVideoEnterActivity)
                val view = (view as View)
                val it = (it as ConfirmCenterDialog)
                with(receiver = enterActivity) {
                    it.dismissWith(
                        PermissionRequestRunnable(this, 2)
                    )
                }
            }
        }
        return Unit
    }
}
