/*
 * Fetches example videos from a no-login endpoint and rebuilds the activity's recommendVideoList
 * as video PhotoAlbum entries; failures are only logged.
 */
package com.yt.aispeed.feature.create.ai_broadcast_video

import com.yt.aispeed.rxhttp.toAwaitResponse

import com.elvishew.xlog.XLog
import com.yt.aispeed.data.entity.ExampleVideoBean
import com.yt.aispeed.data.entity.PhotoAlbum
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.rxhttp.RxHttp
import errors.errorCode
import errors.errorMsg
import rxhttp.awaitResult

/**
 * 口播视频推荐样例API
 * 使用 Result<T> 处理成功/失败回调
 */
suspend fun AIOralBroadcastVideoNewActivity.getRecommendVideo() {
    // Unlike the other calls here, no flowOn is applied, so the request runs in the caller's
    // context.
    val result = RxHttp.get("/api/v1/no-login/get-example-video")
        .toAwaitResponse<List<ExampleVideoBean>>()
        .awaitResult()
    result.onSuccess {
        // The list is cleared only on success, so a failure keeps the previous entries, while an
        // empty reply leaves it empty.
        recommendVideoList.clear()
        for (bean in it) {
            // The cover URL fills both cover and coverImage.
            recommendVideoList.add(
                PhotoAlbum(
                    example = ExampleItem(
                        cover = bean.cover,
                        showImage = bean.cover,
                        videoUrl = bean.videoUrl
                    ),
                    isExample = true
                )
            )
        }


    }
    result.onFailure { exception ->
        XLog.e("AIOralBroadcastVideoActivity, getRecommendVideo: errorMsg= ${exception.errorMsg()} ,errCode = ${exception.errorCode()}")
    }

}
