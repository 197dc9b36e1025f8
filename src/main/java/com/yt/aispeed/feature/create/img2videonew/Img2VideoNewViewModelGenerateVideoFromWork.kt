/*
 * Regenerates a video from an existing work. It sets loading, screens the prompt text, builds a
 * CreateImg2VideoParam from the work and calls model.createImg2Video. On success it puts the new
 * work first in the model's list. Every outcome, including cancellation and other exceptions, ends
 * in a model.loadState value rather than a return value.
 */
package com.yt.aispeed.feature.create.img2videonew

import com.drasalio.android.common.ui.state.LoadType
import com.elvishew.xlog.XLog
import com.tencent.mm.opensdk.channel.a_2
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.data.entity.works.MyWorksImageVideo
import com.yt.aispeed.data.request.CreateImg2VideoParam
import com.yt.aispeed.net.AiServiceApi
import state.LoadingState
import state.ErrorState
import event.Event
import state.SuccessState
import errors.ErrorMessageUtils
import java.util.concurrent.CancellationException

class Img2VideoNewViewModelGenerateVideoFromWork(
    private val model: Img2VideoNewViewModel,
    private val imageVideo: MyWorksImageVideo,
    private val myWorks: MyWorks
) {

    suspend operator fun invoke() {
        try {
            model.createEvent.value = LoadingState(LoadType.DEFAULT, true)
            
            // 内容审核
            val keywords = imageVideo.text ?: ""
            if (keywords.isNotBlank()) {
                val moderationResponse = WorkCreateRequests.moderateText(keywords)
                // A null response counts as a rejection. The error event fires only for a
                // non-empty message, while the load state falls back to the fixed text when msg is
                // null.
                if (moderationResponse == null || !moderationResponse.isSuccess) {
                    moderationResponse?.msg
                        ?.takeIf { it.isNotEmpty() }
                        ?.also { model.messageEvent.value = Event(it) }
                    model.createEvent.value = ErrorState(moderationResponse?.msg ?: "含有违禁词")
                    return
                }
            }
            
            model.createEvent.value = LoadingState(LoadType.DEFAULT, true)
            
            // 构建参数
            val createParam = CreateImg2VideoParam(
                imageVideo.aiModelConfigId,
                keywords,
                imageVideo.images?.filter { it.isNotBlank() }?.ifEmpty { null },
                imageVideo.videoSize,
                imageVideo.duration?.toIntOrNull(),
                imageVideo.clarity,
                imageVideo.isSupportOutputSound,
                if (myWorks.imageVideo?.isEnableWordSuggestion == 1) "1" else "0",
                myWorks.relationWordsId,
                null
            )
            
            // The parameters above drop blank image entries and send an empty result as null
            // (["a"," "] → ["a"]; [" "] → null). They turn a non-numeric duration into null ("5" →
            // 5, "5s" → null). The suggestion flag comes from myWorks.imageVideo and is "1" only
            // when it equals 1.
            val result = WorkCreateRequests.createImg2Video(createParam)
            if (result == null) {
                model.createEvent.value = ErrorState("生成失败")
                return
            }
            model.createEvent.value = SuccessState(result, null)
            // 更新列表
            val currentList = model.myWorksLiveData.value?.toMutableList() ?: mutableListOf()
            // Index 0 puts the new work first; a null list becomes a one-item list.
            currentList.add(0, result)
            model.myWorksLiveData.value = currentList
            model.pollCreatingWorks(currentList)
            AiServiceApi.awaitRefresh()
        } catch (e: CancellationException) {
            // This handler comes before the general Exception handler, so cancellation reports its
            // own state.
            XLog.w("Img2VideoNewViewModel, generateVideoFromWork CancellationException")
            model.createEvent.value = ErrorState("任务已取消")
        } catch (e: Exception) {
            val errorMessage = ErrorMessageUtils.getErrorMessage(e)
            XLog.e("Img2VideoNewViewModel, generateVideoFromWork error: $errorMessage", e)
            a_2.u(errorMessage, model.messageEvent)
            model.createEvent.value = ErrorState(errorMessage)
        }
    }
}
