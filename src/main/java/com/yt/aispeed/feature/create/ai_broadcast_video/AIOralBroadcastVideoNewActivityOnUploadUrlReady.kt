/*
 * Completes a successful upload by storing the remote URL, switching to the video layout and
 * starting looped preview playback with the pause cover shown.
 */
package com.yt.aispeed.feature.create.ai_broadcast_video

import app.ui2.ViewUtils

internal fun AIOralBroadcastVideoNewActivity.onUploadUrlReady(url: String) {
    dismissLoading()

    remoteVideoUrl = url

    ViewUtils.hide(mBinding.addVideoLayout)
    ViewUtils.hide(mBinding.uploadLayout)
    ViewUtils.show(mBinding.videoLayout)

    mBinding.videoContent.apply {
        setReleaseWhenLossAudio(false)
        setShowPauseCover(true)
        isLooping = true
        startPlayLogic()
    }
    mBinding.uploadProgress.reset()
}
