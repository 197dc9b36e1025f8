/*
 * Resumes prompt auto-scrolling after a quiet period by posting scroll tasks to both scroll views.
 */
package com.yt.aispeed.pop

import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** 延迟 2 秒后恢复自动滚动；[isProgrammaticScroll] 标记程序滚动期间，600ms 后清除。 */
private suspend fun SaleVideoAiWriteDialog.schedulePromptAutoScrollResume() {
    delay(2000L.toDuration(DurationUnit.MILLISECONDS))
    // This is checked after the delay because auto-scroll may have been disabled in the meantime;
    // if so, nothing is unpaused or scrolled.
    if (!promptAutoScrollEnabled) return
    promptAutoScrollPaused = false
    isProgrammaticScroll = true
    binding!!.saleVideoAiWritePromptScrollView.post(SaleVideoScrollTask(this, 2))
    binding!!.saleVideoAiWriteScrollView.post(SaleVideoScrollTask(this, 3))
    delay(600L.toDuration(DurationUnit.MILLISECONDS))
    isProgrammaticScroll = false
}
