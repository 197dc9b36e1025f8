/*
 * Coroutine body that shows a fixed recording-file failure message through Toaster, holding no
 * state.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import com.hjq.toast.Toaster
import kotlinx.coroutines.CoroutineScope

internal class StopRecordFailedToast: suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        Toaster.show("录音文件失败了,请重新录制")
    }
}
