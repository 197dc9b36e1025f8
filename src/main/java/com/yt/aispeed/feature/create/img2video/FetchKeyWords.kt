/*
 * Fetches prompt keywords with a form POST that passes isRandom and number through unchanged,
 * keeps location fixed, and parses the response as a list of PromptKeywords on the IO dispatcher.
 * On success the list goes to an ImgToVideoActionHandler run on the random layout. On failure the
 * error appears as a toast.
 */
package com.yt.aispeed.feature.create.img2video

import com.yt.aispeed.data.entity.PromptKeywords
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import app.util.CommonUtils
import errors.errorMessage
import kotlinx.coroutines.Dispatchers
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.toAwait
import app.ui2.setDebouncedClickListener
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 获取提示词关键词
 */
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun ImgToVideoActivity.fetchKeyWords(
    isRandom: String,
    number: String
) {
    RxHttp.postForm("/api/v1/image2video/get-prompt-keywords")
        .add("location","3")
        .add("isRandom", isRandom)
        .add("number", number)
        .toAwait(BaseRxHttp.wrapResponseParser<List<PromptKeywords>>(typeOf<List<PromptKeywords>>().javaType))
        .flowOn(Dispatchers.IO)
        .awaitResult()
        .onSuccess { listData ->
            val refresh = ImgToVideoActionHandler(this@fetchKeyWords, listData)
            mBinding.randomLayout.setDebouncedClickListener { refresh(it) }
        }
        .onFailure { e ->
            CommonUtils.showToast(e.errorMessage())
            // Only the failure branch dismisses loading in this function.
            dismissLoading()
        }
}
