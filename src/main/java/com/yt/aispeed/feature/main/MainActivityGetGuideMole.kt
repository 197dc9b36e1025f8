/*
 * Fetches the new-user guide example. On the first successful result, it stops the countdown,
 * reports a view event and shows the trial popup. Each countdown tick may start a request, and
 * guideHandled is the only thing that keeps later or post-pause results from showing a second
 * popup.
 */
package com.yt.aispeed.feature.main

import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.XPopup
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.pop.FristOnTrialDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import rxhttp.flowOn

// 拉取新手引导示例，拿到后停止倒计时并只展示一次试用弹窗
fun MainActivity.getGuideMole() {
    lifecycleScope.launch {
        AiServiceApi.getUserGuideExampleDetails()
            .flowOn(Dispatchers.IO)
            .awaitResult()
            .getOrNull()?.let {
                // Cancelling stops new ticks but not requests already in flight, which is why the
                // guideHandled check follows.
                countdownJob?.cancel()
                if (guideHandled) return@launch
                AnalyticsReporter.reportEvent(
                    "speed_newUserGuide_Example_view",
                    ExtraParams(
                        templateName = it.templateName,
                        templateId = it.id.toString(),
                        acsId = it.acsId.toString()
                    )
                )
                // Set before showing the popup, so any request that finishes afterward returns
                // early.
                guideHandled = true
                // The popup can't be closed with back or outside taps, and onConfirm does nothing
                // here.
                XPopup.Builder(this@getGuideMole)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .isDestroyOnDismiss(true)
                    .navigationBarColor(Color.parseColor("#121315"))
                    .asCustom(
                        FristOnTrialDialog(
                            this@getGuideMole,
                            it,
                            onDismissCallback = {

                            }
                        )
                    ).show()
            }
    }
}
