package com.yt.aispeed.feature.create.ai_broadcast_video

import android.net.Uri
import android.view.View
import com.drasalio.android.common.ui.BaseActivity
import com.chad.library.adapter4.BaseQuickAdapter
import com.luck.picture.lib.config.PictureMimeType
import com.yt.aispeed.data.entity.PhotoAlbum
import com.yt.aispeed.router.RouteParamReader
import com.yt.aispeed.router.FeatureType
import app.databinding.ActivityCreateAiOralBroadcastVideoNewBinding

// Album item click handler shared by the enter screen (category 0) and the detail screen (any other category).
class AlbumClickAction(private val activity: BaseActivity<*, *>, private val category: Int) :
    (BaseQuickAdapter<*, *>, View, PhotoAlbum) -> Unit {
    /**
     * The activity cast in each branch must match the category, and neither cast sits inside a try
     * block.
     */
    override fun invoke(adapter: BaseQuickAdapter<*, *>, clickedView: View, album: PhotoAlbum) {
        when (category) {
            0 -> {
                val boundActivity = activity as AIOralBroadcastVideoEnterActivity
                val item = album
                // Example items give a remote URL and local items give a path; either can be null.
                val entity = if (item.isExample) {
                    item.example?.videoUrl
                } else {
                    item.local?.getAvailablePath()
                }
                try {
                    val route = RouteParamReader.getFeatureRouteParamOrDefault(
                        boundActivity.intent,
                        FeatureType.TALKING_VIDEO
                    )
                    // A null path is stored as an empty string, so the detail screen is opened
                    // anyway.
                    route.videoPath = entity ?: ""
                    val navRoute = route
                    AIOralBroadcastVideoNewActivity.Companion.startOralBroadcastDetail(boundActivity, navRoute)
                    // The enter screen is finished only after the launch call returns.
                    boundActivity.finish()
                } catch (exc: Exception) {
                    // If the route lookup or the launch throws, the error is only printed and the
                    // enter screen stays open.
                    exc.printStackTrace()
                }
                return
            }

            else -> {
                val boundActivity = activity as AIOralBroadcastVideoNewActivity
                val item = album
                val binding = boundActivity.mBinding
                (binding as ActivityCreateAiOralBroadcastVideoNewBinding).videoContent.setReleaseWhenLossAudio(false)
                val binding2 = boundActivity.mBinding
                (binding2 as ActivityCreateAiOralBroadcastVideoNewBinding).videoContent.setShowPauseCover(true)
                val videoPath: String
                if (item.isExample) {
                    videoPath = item.example?.videoUrl ?: ""
                    boundActivity.videoPath = videoPath
                    // For example items, videoPath and remoteVideoUrl get the same URL; no upload
                    // follows, hence the early return.
                    boundActivity.remoteVideoUrl = item.example?.videoUrl ?: ""
                    val binding3 = boundActivity.mBinding
                    (binding3 as ActivityCreateAiOralBroadcastVideoNewBinding).videoContent.setUp(
                        boundActivity.videoPath,
                        true,
                        ""
                    )
                    return
                }
                val localAvailablePath = item.local?.getAvailablePath()
                // Content URIs are parsed into a Uri before conversion, and plain paths are passed
                // as strings; a null path leaves the file null.
                val file = if (PictureMimeType.isContent(localAvailablePath)) {
                    com.blankj.utilcode.util.UriUtils.uri2File(
                        localAvailablePath?.let { Uri.parse(it) }
                    )
                } else {
                    localAvailablePath?.let { com.blankj.utilcode.util.FileUtils.getFileByPath(it) }
                }
                // videoPath is empty when no file was resolved.
                videoPath = file?.path ?: ""
                boundActivity.videoPath = videoPath
                val binding4 = boundActivity.mBinding
                (binding4 as ActivityCreateAiOralBroadcastVideoNewBinding).videoContent.setUp(
                    "file://" + boundActivity.videoPath,
                    true,
                    ""
                )
                // The upload is called even when the file is null.
                boundActivity.uploadFileByAliOss(boundActivity, file)
                return
            }
        }
    }
}
