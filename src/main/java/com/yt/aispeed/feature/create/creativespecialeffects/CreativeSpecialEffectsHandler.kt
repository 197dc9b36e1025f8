/*
 * One Function1 class serves several callbacks, and caseIndex picks which one runs. Case 0 runs
 * initObserveBlock in the activity's lifecycle coroutine scope. Case 1 reacts to download events.
 * Case 2 opens the generated records for creative video. Any other index stores a DownloadEvent in
 * the view model's mutableState4. target is cast to the activity or to the view model depending on
 * the case, so a caseIndex paired with the wrong target throws ClassCastException.
 */
package com.yt.aispeed.feature.create.creativespecialeffects

import android.view.View
import androidx.lifecycle.coroutineScope
import com.yt.aispeed.R
import com.yt.aispeed.feature.generated.records.GeneratedRecordsActivity
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.utils.DownloadEvent
import com.yt.aispeed.utils.FileDownloader
import app.util.CommonUtils
import kotlinx.coroutines.launch
import com.luck.picture.lib.entity.LocalMedia

class CreativeSpecialEffectsHandler(
    private val target: Any,
    private val caseIndex: Int
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (caseIndex) {
            0 -> {
                val activity = target as CreativeSpecialEffectsActivity
                activity.lifecycle.coroutineScope.launch {
                    initObserveBlock(activity)
                }
            }

            1 -> {
                val activity = target as CreativeSpecialEffectsActivity
                val event = it as DownloadEvent
                when (event.status) {
                    // LOADING and PROGRESS show the same text; the progress value itself is not
                    // displayed.
                    FileDownloader.DownloadStatus.START -> activity.showLoading("下载中...")
                    FileDownloader.DownloadStatus.PROGRESS -> activity.showLoading("下载中...")
                    FileDownloader.DownloadStatus.SUCCESS -> {
                        activity.dismissLoading()
                        // On success the file is wrapped as a JPEG LocalMedia, kept as tempFile
                        // and sent to cropping. If there is no file, tempFile is cleared and a
                        // save-failure toast is shown.
                        if (event.file != null) {
                            val localMedia = LocalMedia().apply {
                                path = event.file!!.absolutePath
                                mimeType = "image/jpeg"
                            }
                            activity.tempFile = event.file!!
                            activity.startCropForActivityResult(arrayListOf(localMedia))
                        } else {
                            activity.tempFile = null
                            CommonUtils.showToast(activity.getString(R.string.save_fail))
                        }
                    }

                    FileDownloader.DownloadStatus.FAILURE -> {
                        activity.dismissLoading()
                        // For the "most" model, imageLocation 2 clears sizeLeft and any other
                        // value, such as 1, clears sizeRight, before the failure toast.
                        if (activity.configBean.model == "most") {
                            if (activity.configBean.imageLocation == 2) {
                                activity.configBean.sizeLeft = ""
                            } else {
                                activity.configBean.sizeRight = ""
                            }
                        }
                        CommonUtils.showToast(activity.getString(R.string.save_fail))
                    }
                }
            }

            2 -> {
                val activity = target as CreativeSpecialEffectsActivity
                // The argument must be a View, or the cast throws.
                it as View
                GeneratedRecordsActivity.startGeneratedRecords(
                    activity, FeatureType.CREATIVE_VIDEO
                )
            }

            else -> {
                (target as CreativeSpecialEffectsViewModel).mutableState4.value = (it as DownloadEvent)
            }
        }
    }
}
