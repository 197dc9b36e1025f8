/*
 * Recovers from a failed upload by clearing both stored video paths, showing a toast picked by the
 * exception type and returning the screen to its add-video state with playback stopped.
 */
package com.yt.aispeed.feature.create.ai_broadcast_video

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import app.ui2.ViewUtils
import app.util.CommonUtils

internal fun AIOralBroadcastVideoNewActivity.handleError2(error: Throwable) {
    dismissLoading()

    // Both paths are blanked so no stale video survives the failure.
    remoteVideoUrl = ""
    videoPath = ""
    when (error) {
        is ClientException -> CommonUtils.showToast("上传失败,网络异常")
        is ServiceException -> CommonUtils.showToast("上传失败,服务异常")
        else -> CommonUtils.showToast("上传失败")
    }

    ViewUtils.show(mBinding.addVideoLayout)
    ViewUtils.hide(mBinding.uploadLayout)
    mBinding.uploadProgress.reset()

    ViewUtils.hide(mBinding.videoLayout)
    mBinding.videoContent.isLooping = false
    mBinding.videoContent.onVideoPause()
}
