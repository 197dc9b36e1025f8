/*
 * Switches the skin of the current IP image through the repository and applies the returned skin
 * on success or posts an error on failure. a_2.s is called with true before and false after in
 * every case, and skinJob is cleared at the end.
 */
package com.yt.aispeed.feature.pelravik.viewmodel

import com.tencent.mm.opensdk.channel.a_2
import com.yt.aispeed.data.entity.pelravik.PelraVikUserIpSkin
import com.yt.aispeed.feature.pelravik.repository.PelraVikRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import rxhttp.flowOn
import event.Event
import errors.ErrorMessageUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.ensureActive

suspend fun PelraVikStoreVisitVideoViewModel.updateSkin(skin: PelraVikUserIpSkin, userIpImageId: Int) {
    val defaultErrMsg = "切换皮肤失败，请稍后重试"
    a_2.s(true, loadingLiveData)
    try {
        val result = try {
            // Any throw from the request is passed, with the coroutine context, to rxhttp.a_2.d
            // and becomes Result.failure.
            Result.success(PelraVikRepository.updateSkin(skin.id, userIpImageId).flowOn(Dispatchers.IO).await())
        } catch (t: Throwable) {
            currentCoroutineContext().ensureActive()
            Result.failure(t)
        }
        result.onSuccess { updated ->
            val userIpImageSkins = getCurrentUserIpImage()?.skin.orEmpty()
            // True only for a non-null reply with a non-blank imageUrl whose id matches one of
            // those skins; for example, id 5 with a blank imageUrl gives false.
            val isKnownSkin = updated != null && !updated.imageUrl.isNullOrBlank() &&
                userIpImageSkins.any { it.id == updated.id }
            // The skin is applied whether or not it is already in the image's list
            if (isKnownSkin) {
                applySkin(skin, updated)
            } else {
                applySkin(skin, updated)
            }
        }.onFailure { t ->
            val msg = ErrorMessageUtils.getErrorMessage(t)
            errorLiveData.value = Event(if (msg.isBlank()) defaultErrMsg else msg)
        }
    } catch (e: CancellationException) {
        // Cancellation ends the request quietly; state is reset below
    } catch (t: Throwable) {
        val msg = ErrorMessageUtils.getErrorMessage(t)
        // Reached by throws from applySkin, the handlers or the reporting call, and falls back to
        // defaultErrMsg when the message is blank.
        errorLiveData.value = Event(if (msg.isBlank()) defaultErrMsg else msg)
    } finally {
        a_2.s(false, loadingLiveData)
        // Cleared in finally so a cancelled or failed switch also releases the job reference.
        skinJob = null
    }
}
