/*
 * Hides the loading indicator and shows a toast saying the upload info could not be fetched.
 */
package com.yt.aispeed.feature.create.ai_broadcast_video

import app.util.CommonUtils

internal fun AIOralBroadcastVideoNewActivity.onFetchUploadInfoFailed() {
    dismissLoading()
    CommonUtils.showToast("获取上传信息失败")
}
