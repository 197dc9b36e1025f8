/*
 * Calls the pay-success callback endpoint, then resets the generating-state view to its waiting
 * status whatever the outcome. On success, the trial is marked paused and its id is reported. On a
 * null or failed response, a toast is shown, the paused flag is cleared and the generate error is
 * shown.
 */
package com.yt.aispeed.feature.generated.trial

import com.elvishew.xlog.XLog
import errors.ErrorMessageUtils
import com.yt.aispeed.net.entity.ApiResponse
import com.yt.aispeed.rxhttp.RxHttp
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp.tryAwait
import rxhttp.wrapper.parse.SimpleParser
import app.session.AccountManager
import app.util.CommonUtils

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun TrialDetailsActivity.requestTriggerWorkGeneration() {
    val triggerResponse = RxHttp.get("/api/v1/user/pay-success-callback")
        .toAwait(SimpleParser<ApiResponse<Any>>(typeOf<ApiResponse<Any>>().javaType))
        .tryAwait { XLog.e("fun:requestTriggerWorkGeneration() - triggerWorkGeneration, errorMsg = ${ErrorMessageUtils.getErrorMessage(it)}", it) }

    mBinding.generatingState.apply {
        viewBinding.btnRetry.isEnabled = true
        showStatus(
            AccountManager.getWaitDesc(featureType),
            routeParam?.requestParamContent?.length ?: 0,
            this@requestTriggerWorkGeneration.waitDescMode,
            15,
            33
        )
    }

    if (triggerResponse != null && triggerResponse.isSuccess) {
        isTrialPaused = true
        reportTrailId()
    } else {
        // Uses the server message when it is non-empty; otherwise it uses the built-in fallback
        // text.
        CommonUtils.showToast(triggerResponse?.message?.takeIf { it.isNotEmpty() } ?: "生成作品失败, 请稍后重试")
        isTrialPaused = false
        showGenerateError(null)
    }
}
