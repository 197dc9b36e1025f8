/*
 * Handles a tap in the photo album popup. An example entry records its aspect ratio in the shared
 * configBean and starts a cover download through the view model. A local photo is sent to
 * cropping. Both paths end with a crop-view analytics event.
 */
package com.yt.aispeed.feature.create.creativespecialeffects

import android.view.View
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.PhotoAlbum
import com.yt.aispeed.utils.FileDownloader
import com.chad.library.adapter4.BaseQuickAdapter

class AlbumItemClickHandler(
    private val activity: CreativeSpecialEffectsActivity
) : (BaseQuickAdapter<*, *>, View, PhotoAlbum) -> Unit {
    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, album: PhotoAlbum) {
        if (album.isExample) {
            AnalyticsReporter.reportEvent("speed_Creative_Example_click", ExtraParams(exampleName = album.example?.name))
            if (album.example?.cover?.isNotEmpty() == true) {
                // In "most" mode, image location 2 stores the size for the left slot and every
                // other location stores it for the right slot.
                if (activity.configBean.model == "most") {
                    if (activity.configBean.imageLocation == 2) {
                        activity.configBean.sizeLeft = album.example?.imageSize ?: ""
                    } else {
                        activity.configBean.sizeRight = album.example?.imageSize ?: ""
                    }
                } else {
                    activity.configBean.size = album.example?.imageSize ?: ""
                }
                // The downloaded file arrives later through the view model's state4, not as a
                // return value here.
                val vm = activity.viewModel
                vm.downloadVideoOrImage(
                    album.example?.cover!!,
                    FileDownloader.FileType.IMAGE
                )
            }
        } else {
            // CreativeResultHandler deletes tempFile after cropping, so clearing it here means a
            // photo from the user's own album has no temp file to delete.
            activity.tempFile = null
            activity.startCropForActivityResult(arrayListOf(album.local!!))
        }

        // This event fires for every tap, including examples that have no cover and start no
        // download.
        AnalyticsReporter.reportEvent("speed_Creative_crop_view")
    }
}
