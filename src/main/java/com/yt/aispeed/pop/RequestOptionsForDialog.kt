/*
 * Loads options into a SaleHotReplicaOptionDialog from a suspending config request, building them
 * with buildOptions and showing them through updateOptions. On failure it shows a toast with the
 * error message, or a fallback text when the message is blank, and clears the options.
 * Cancellation shows nothing.
 */
package com.yt.aispeed.pop

import com.yt.aispeed.data.entity.SaleVideoRegionAndLang
import errors.toErrorMessage
import app.util.CommonUtils
import java.util.concurrent.CancellationException

suspend fun SaleHotReplicaOptionDialog.requestOptionsForDialog(
    onRequestConfig: suspend () -> SaleVideoRegionAndLang,
) {
    try {
        val config = onRequestConfig()
        this.updateOptions(this.buildOptions(config))
    } catch (error: CancellationException) {
        // 请求取消时不提示
    } catch (error: Exception) {
        val message = error.toErrorMessage()
        CommonUtils.showToast(
            if (message.isBlank()) {
                "目标市场和语言加载失败，请稍后重试"
            } else {
                message
            },
        )
        this.updateOptions(emptyList())
    } finally {
        // This runs after success, failure and cancellation alike, so loading always ends and
        // requestJob is released.
        this.finishLoading()
        this.requestJob = null
    }
}
