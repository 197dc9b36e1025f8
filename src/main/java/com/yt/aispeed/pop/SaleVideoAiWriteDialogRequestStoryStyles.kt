/*
 * Fetches the additional config, caches it app-wide and hands its sale-video story styles to the
 * dialog. Success and ordinary failure both end by setting a style list. Cancellation sets
 * nothing. The finally block runs on every path.
 */
package com.yt.aispeed.pop

import com.yt.aispeed.data.entity.SaleVideoStoryStyle
import com.yt.aispeed.data.response.AdditionalConfigResp
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import app.session.AccountManager
import errors.errorMessage
import kotlinx.coroutines.Dispatchers
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.toAwait
import toast.ToastUtils
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/** 接口拿不到/失败时用空列表，不兜底硬编码；失败时提示错误信息。 */
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun SaleVideoAiWriteDialog.requestStoryStylesForAiWrite() {
    try {
        val result = RxHttp.get("/api/v1/no-login/get-additional-conf")
            .toAwait(BaseRxHttp.wrapResponseParser<AdditionalConfigResp>(typeOf<AdditionalConfigResp>().javaType))
            .flowOn(Dispatchers.IO)
            .awaitResult()
        if (result.isSuccess) {
            val resp = result.getOrNull()
            AccountManager.walletLiveData.value = resp
            // A null parsed response still counts as success: it is cached as null, and orEmpty
            // turns it into an empty style list.
            val saleVideoStoryStyles: List<SaleVideoStoryStyle> = resp?.saleVideoStoryStyle.orEmpty()
            setStoryStyles(saleVideoStoryStyles)
        } else {
            val e = result.exceptionOrNull()
            if (e !is CancellationException) {
                val msg = e?.errorMessage() ?: ""
                // A blank or missing error text falls back to the fixed retry message.
                ToastUtils.show(if (msg.isBlank()) "剧情风格加载失败，请稍后重试" else msg)
                setStoryStyles(emptyList())
            }
        }
    } catch (_: CancellationException) {
        // 取消时静默结束
    } finally {
        resetItemFaceSculpt()
        styleJob = null
    }
}
