/*
 * Loads the background-music choices for the current feature type and rebuilds musicList, always
 * keeping a no-music entry first. A failed request toasts the error, dismisses loading and returns
 * before the list is touched.
 */
package com.yt.aispeed.feature.create.img2video

import com.yt.aispeed.data.entity.MusicConfigBean
import com.yt.aispeed.data.request.CreateCommonParam
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import errors.errorMessage
import kotlinx.coroutines.Dispatchers
import rxhttp.flowOn
import rxhttp.toAwait
import app.util.CommonUtils.showToast
import kotlin.coroutines.coroutineContext
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.ensureActive

/**
 * 获取背景音乐列表
 */
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun ImgToVideoActivity.getBgmList() {
    val data = CreateCommonParam(featureTypeId = featureTypeId)
    val request = RxHttp.postForm("/api/v1/func-commons/get-music")
        .addAll(data.toMap())
        .toAwait(BaseRxHttp.wrapResponseParser<List<MusicConfigBean.Music>>(typeOf<List<MusicConfigBean.Music>>().javaType))
        .flowOn(Dispatchers.IO)
    val result = try {
        request.await()
    } catch (e: Throwable) {
        coroutineContext.ensureActive()
        showToast(e.errorMessage())
        dismissLoading()
        return
    }
    // The list is cleared first, so a repeated call never duplicates entries. With an empty reply,
    // only the no-music entry remains, and neither the selection nor the adapter setup runs.
    with(musicList) {
        clear()
        add(
            MusicConfigBean.Music(
                isNoVoice = true
            )
        )
        if (!result.isNullOrEmpty()) {
            addAll(result)
            selectMusicById(routeParam?.musicId)
            setupAdapterPlaceholder()
        }
    }
}
