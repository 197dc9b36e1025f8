/*
 * Loads the preset video's keyword and music for the current example item and applies them to the
 * screen. Both outcomes cancel the running animator, so it stops whether or not the request
 * succeeds.
 */
package com.yt.aispeed.feature.create.img2video

import com.yt.aispeed.data.entity.ModelKeyWordBean
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import kotlinx.coroutines.Dispatchers
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.toAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 获取预设视频的关键词和音乐
 */
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun ImgToVideoActivity.fetchModelKeyWord() {
    // If exampleItem is null, the request still goes out, with id 0.
    RxHttp.get("/api/v1/image2video/get-preset-video")
        .addQuery("ai_example_detail_id", exampleItem?.id ?: 0)
        .toAwait(BaseRxHttp.wrapResponseParser<ModelKeyWordBean?>(typeOf<ModelKeyWordBean?>().javaType))
        .flowOn(Dispatchers.IO)
        .awaitResult()
        .onSuccess { data ->
            animator?.cancel()
            // A null body is accepted and leaves the edit text and the music selection unchanged.
            data?.let {
                mBinding.contentEdit.setText(it.keyword)
                // A musicId of 0 or less keeps the current selection. A positive one is stored on
                // the example's preset words and selected, and the music list is redrawn to show
                // it.
                if (it.musicId > 0) {
                    exampleItem?.presetWords?.musicId = it.musicId
                    selectMusicById(it.musicId)
                    mBinding.bgMusicList.adapter?.notifyDataSetChanged()
                }
            }
        }
        .onFailure {
            animator?.cancel()
        }
}
