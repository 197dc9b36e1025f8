/*
 * Starts a creative-video effect trial by mapping a CreativeSpecialEffectsConfig onto
 * AiServiceApi.generateTrialEffectVideo, with CREATIVE_VIDEO's typeId as next. It then awaits the
 * CreateTrialRecordEntity. On success it calls refreshUserInfo and then postTrialEntity.
 * On failure it calls reportError with the function name. A CancellationException is ignored.
 */
package com.yt.aispeed.feature.generated.trial

import com.yt.aispeed.data.entity.CreateTrialRecordEntity
import com.yt.aispeed.data.entity.CreativeSpecialEffectsConfig
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.router.FeatureType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import rxhttp.flowOn
import rxhttp.onStart

internal suspend fun TrialDetailsViewModel.generateTrialCreativeVideo(config: CreativeSpecialEffectsConfig) {
    try {
        // The model string decides several fields. "most" sends model 2, and any other value,
        // including unexpected ones, sends 1. A null templateId is sent as -1.
        val request =
            AiServiceApi.generateTrialEffectVideo(
                        templateType = FeatureType.CREATIVE_VIDEO.typeId,
                        generateType = when (config.model) {
                            "most" -> 2
                            else -> 1
                        },
                        imageSingle = config.imagePathSingle,
                        imageLeft = config.imagePathMostLeft,
                        imageRight = config.imagePathMostRight,
                        videoMaterialId = config.templateId ?: -1,
                        imageSize =
                            when {
                                // Only "most" mode uses the side sizes. Every other model sends
                                // config.size directly.
                                config.model == "most" -> {
                                    // ifBlank treats empty and whitespace-only strings alike. For
                                    // example, sizeLeft " " and sizeRight "720x1280" yield
                                    // "720x1280". If both side sizes are blank, size is sent even
                                    // when it is blank too.
                                    config.sizeLeft.ifBlank { config.sizeRight.ifBlank { config.size } }
                                }
                                else -> config.size
                            }
                    ).onStart {}.flowOn(Dispatchers.IO)
        // Await the request; a failure is wrapped into the result instead of being thrown.
        val result: Result<CreateTrialRecordEntity> =
            try {
                Result.success(request.await())
            } catch (t: Throwable) {
                currentCoroutineContext().ensureActive()
                Result.failure(t)
            }
        result.onSuccess { trial ->
            refreshUserInfo()
            postTrialEntity(trial)
        }.onFailure { reportError(it, "generateTrialCreativeVideo()") }
    } catch (e: CancellationException) {
        // 协程取消属于取消逻辑，不应被当成失败上报。
    } catch (t: Throwable) {
        // This catches anything thrown outside the inner try, such as while the request is built
        // from config. The tag matches onFailure.
        reportError(t, "generateTrialCreativeVideo()")
    }
}
