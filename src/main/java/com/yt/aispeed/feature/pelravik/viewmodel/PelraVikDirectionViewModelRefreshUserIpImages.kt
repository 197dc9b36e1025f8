/*
 * Refreshes the user's IP images through PelraVikRepository in concurrent mode and publishes either
 * the list or an ErrorState on the view model. The finally block reverses the opening a_2.s call
 * on mutableLoading and clears refreshJob, whether the request succeeds, fails or is cancelled.
 */
package com.yt.aispeed.feature.pelravik.viewmodel

import com.tencent.mm.opensdk.channel.a_2
import com.yt.aispeed.feature.pelravik.repository.PelraVikRepository
import state.ErrorState
import errors.ErrorMessageUtils
import java.util.concurrent.CancellationException

internal suspend fun PelraVikDirectionViewModel.refreshUserIpImages() {
    a_2.s(true, mutableLoading)
    try {
        val result = PelraVikRepository.refreshUserIpImages(
            mode = PelraVikRepository.RefreshUserStrategy.CONCURRENT,
            logTag = this::class.java.simpleName
        )
        if (result.isSuccess) {
            // A successful result that carries null becomes an empty list.
            setUserIpImages(result.getOrNull() ?: emptyList())
        } else {
            // Falls back to the fixed text when there is no exception or its message is null or
            // blank.
            val message = result.exceptionOrNull()
                ?.let { ErrorMessageUtils.getErrorMessage(it) }
                ?.takeIf { it.isNotBlank() }
                ?: "获取已创建 IP 形象失败，请稍后重试"
            mutableImages.value = ErrorState(message)
        }
    } catch (e: CancellationException) {
        // A cancelled refresh ends quietly
    } finally {
        a_2.s(false, mutableLoading)
        refreshJob = null
    }
}
