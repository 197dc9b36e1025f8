/*
 * Coroutine body that shows a short toast with a fixed recording-failure message, using the
 * step-two fragment's context.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import android.widget.Toast
import kotlinx.coroutines.CoroutineScope

internal class StartRecordFailedToast(private val fragment: ReproductionStepTwoFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        Toast.makeText(fragment.context,"录音失败，请退出应用重试", Toast.LENGTH_SHORT).show()
    }
}
