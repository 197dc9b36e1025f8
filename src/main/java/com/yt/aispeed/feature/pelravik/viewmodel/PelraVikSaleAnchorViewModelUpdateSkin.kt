/*
 * Sends the skin switch for the given skin and userIpImageId, passes a successful result to
 * refreshSkinAfterUpdate, and shows failures as a toast on toastLiveData. The finally block clears
 * updateSkinJob whether the call succeeds, fails or is cancelled.
 */
package com.yt.aispeed.feature.pelravik.viewmodel

import com.yt.aispeed.data.entity.pelravik.PelraVikUserIpSkin
import com.yt.aispeed.feature.pelravik.repository.PelraVikRepository
import errors.ErrorMessageUtils
import event.Event
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import rxhttp.flowOn

internal suspend fun PelraVikSaleAnchorViewModel.updateSkinRequest(skin: PelraVikUserIpSkin, userIpImageId: Int) {
    com.tencent.mm.opensdk.channel.a_2.s(true, loadingLiveData)
    try {
        val request = PelraVikRepository.updateSkin(skin.id, userIpImageId).flowOn(Dispatchers.IO)
        // Failures while awaiting the request are caught here and wrapped as a Result, so the
        // outer catch clauses see only errors thrown outside this block.
        val result = try {
            Result.success(request.await())
        } catch (e: Throwable) {
            coroutineContext.ensureActive()
            Result.failure(e)
        }
        result.onSuccess { refreshSkinAfterUpdate(skin, it) }
            .onFailure {
                // The fixed message is used when getMessage returns a blank string.
                val message = ErrorMessageUtils.getMessage(it).ifBlank { "切换皮肤失败，请稍后重试" }
                toastLiveData.value = Event(message)
            }
    } catch (e: CancellationException) {
        // 协程被取消时不提示错误
    } catch (e: Throwable) {
        val message = ErrorMessageUtils.getMessage(e).ifBlank { "切换皮肤失败，请稍后重试" }
        toastLiveData.value = Event(message)
    } finally {
        com.tencent.mm.opensdk.channel.a_2.s(false, loadingLiveData)
        updateSkinJob = null
    }
}
