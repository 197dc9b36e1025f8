/*
 * Starts a story-video trial by passing the template, text, dubbing, music, size, style, rate,
 * pitch and version values unchanged to AiServiceApi.createTrialAudio and awaiting the resulting
 * CreateTrialRecordEntity. On success it calls refreshUserInfo and then hands the entity
 * to postTrialEntity. A failure is sent to reportError, tagged with the function name. A
 * CancellationException is swallowed and not reported.
 */
package com.yt.aispeed.feature.generated.trial

import com.yt.aispeed.data.entity.CreateTrialRecordEntity
import com.yt.aispeed.net.AiServiceApi
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import rxhttp.flowOn
import rxhttp.onStart

internal suspend fun TrialDetailsViewModel.createStoryVideoTrial(
    templateType: String,
    acsId: String,
    title: String,
    text: String,
    dubbingId: String,
    musicId: String,
    videoSize: String,
    videoStyle: String,
    rate: String,
    pitch: String,
    trialVersion: String
) {
    try {
        val request =
            AiServiceApi.createTrialAudio(
                        templateType = templateType,
                        acsId = acsId,
                        title = title,
                        text = text,
                        dubbingId = dubbingId,
                        musicId = musicId,
                        videoSize = videoSize,
                        videoStyle = videoStyle,
                        rate = rate,
                        pitch = pitch,
                        trialVersion = trialVersion
                    ).onStart {}.flowOn(Dispatchers.IO)
        // Await the request; a failure is wrapped into the result instead of being thrown.
        val result: Result<CreateTrialRecordEntity> =
            try {
                Result.success(request.await())
            } catch (t: Throwable) {
                currentCoroutineContext().ensureActive()
                Result.failure(t)
            }
        // refreshUserInfo is called before postTrialEntity, and neither is reached when
        // the awaited call threw.
        result.onSuccess { trial ->
            refreshUserInfo()
            postTrialEntity(trial)
        }.onFailure { reportError(it, "createStoryVideoTrial()") }
    } catch (e: CancellationException) {
        // 协程取消属于取消逻辑，不应被当成失败上报。
    } catch (t: Throwable) {
        // This catches what is thrown outside the inner try, such as while the request is being
        // built. It uses the same tag as onFailure, so both paths log alike.
        reportError(t, "createStoryVideoTrial()")
    }
}
