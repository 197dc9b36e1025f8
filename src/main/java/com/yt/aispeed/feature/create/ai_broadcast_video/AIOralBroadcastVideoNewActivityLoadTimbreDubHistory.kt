/*
 * Loads up to 200 dub history entries from page 1 and shows a toast instead when the list is
 * empty. Otherwise it reports two analytics events, pauses both the preview view and the player,
 * and opens a history popup that is built once and reused. The popup gets two
 * AIOralBroadcastVideoClickHandler instances, given 7 and 8. Request failures show a toast with the
 * ErrorMessageUtils message.
 */
package com.yt.aispeed.feature.create.ai_broadcast_video

import com.lxj.xpopup.core.PopupInfo
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.TimbreBean
import com.yt.aispeed.pop.ai_broadcast.DubHistoryPopup
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.R
import errors.ErrorMessageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import rxhttp.flowOn
import rxhttp.toAwait
import app.util.CommonUtils
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.ensureActive

// 加载配音历史记录
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun AIOralBroadcastVideoNewActivity.loadTimbreDubHistory() {
    val request = RxHttp.get("/api/v1/broadcast/timbre/dub/log")
        .addQuery("pageSize", "200")
        .addQuery("page", "1")
        .toAwait(BaseRxHttp.wrapResponseParser<TimbreBean>(typeOf<TimbreBean>().javaType))
        .flowOn(Dispatchers.IO)
    val result = try {
        Result.success(request.await())
    } catch (e: Throwable) {
        currentCoroutineContext().ensureActive()
        Result.failure(e)
    }
    result.onSuccess { response ->
        if (response.data?.isEmpty() == true) {
            CommonUtils.showToast("暂无配音记录")
        } else {
            AnalyticsReporter.reportEvent("speed_koubo_dubbing_click")
            AnalyticsReporter.reportEvent("speed_koubo_dubbingHistory_view")

            // Playback is paused in both places before the popup covers the screen.
            mBinding.videoContent.onVideoPause()
            mediaPlayer.pauseByUser()

            // The popup is created only on the first successful load and kept in dubHistoryPopup,
            // so later calls show the same instance.
            if (dubHistoryPopup == null) {
                dubHistoryPopup =
                    DubHistoryPopup(
                        this,
                        { AIOralBroadcastVideoClickHandler(this, 7)(it) },
                        { AIOralBroadcastVideoClickHandler(this, 8)(it) }
                    ).apply {
                        // The popup closes on back press but not on an outside tap, and it can't
                        // be dragged.
                        popupInfo = PopupInfo().apply {
                            isDismissOnTouchOutside = false
                            isDismissOnBackPressed = true
                            navigationBarColor = context.getColor(R.color.windowBackground)
                            enableDrag = false
                        }
                    }
            }
            dubHistoryPopup?.show()
        }
    }
    result.exceptionOrNull()?.let { e ->
        CommonUtils.showToast(ErrorMessageUtils.getErrorMessage(e))
    }
}
