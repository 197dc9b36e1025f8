/*
 * Submits an existing work again as a new video task, taking every setting from its stored
 * imageVideo record instead of an editor config. It follows the same path as generateVideo: prompt
 * check, task creation, success state, then the work put first in worksList. There is no upload
 * step, and polling always starts.
 */
package com.yt.aispeed.feature.create.text2img

import com.drasalio.android.common.ui.state.LoadType
import com.elvishew.xlog.XLog
import com.tencent.mm.opensdk.channel.a_2
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.data.entity.works.MyWorksImageVideo
import com.yt.aispeed.data.request.CreateImg2VideoParam
import com.yt.aispeed.net.AiServiceApi
import event.Event
import state.ErrorState
import state.LoadingState
import com.yt.aispeed.feature.create.img2videonew.WorkCreateRequests
import state.SuccessState
import errors.ErrorMessageUtils
import java.util.concurrent.CancellationException

/**
 * 从作品生成视频
 */
suspend fun Text2ImgViewModel.generateVideoFromWork(
    imageVideo: MyWorksImageVideo,
    myWorks: MyWorks
) {
    // Cancellation is caught on its own because coroutine cancellation uses this exception type.
    // It is shown as a cancelled task, not a generic error, and is then rethrown.
    try {
        loadState.value = Event(LoadingState(LoadType.DEFAULT, true))

        // 1. 校验提示词（如果有）
        val prompt = imageVideo.text.orEmpty()
        if (prompt.isNotBlank()) {
            // A null or blank text skips the check. A null check result is treated as a rejection.
            val check = WorkCreateRequests.moderateText(prompt)
            if (check == null || !check.isSuccess) {
                check?.msg?.takeIf { it.isNotEmpty() }?.let { toastMessage.value = Event(it) }
                loadState.value = Event(ErrorState(check?.msg ?: "含有违禁词"))
                return
            }
        }
        // 2. 创建任务
        loadState.value = Event(LoadingState(LoadType.DEFAULT, true))
        // 构建参数
        val param = CreateImg2VideoParam(
            aiModelId = imageVideo.aiModelConfigId,
            text = prompt,
            images = imageVideo.images?.filter { it.isNotBlank() }?.takeIf { it.isNotEmpty() },
            videoSize = imageVideo.videoSize,
            duration = imageVideo.duration?.toIntOrNull(),
            clarity = imageVideo.clarity,
            isSupportOutputSound = imageVideo.isSupportOutputSound,
            isEnableWordSuggestion = if (myWorks.imageVideo?.isEnableWordSuggestion == 1) "1" else "0",
            relationWordsId = myWorks.relationWordsId,
            aiExampleDetailId = null
        )

        // Stored image URLs are reused with blank entries dropped, and null is sent when none
        // remain. Word suggestion is "1" only when the stored flag equals 1. exampleId is always
        // null.
        val response = WorkCreateRequests.createImg2Video(param)

        // 检查生成是否成功
        if (response == null) {
            loadState.value = Event(ErrorState("生成失败"))
            return
        }

        // 生成成功，更新状态并添加到列表
        loadState.value = Event(SuccessState(response, null))

        // 添加到列表
        val currentList = myWorksLiveData.value?.toMutableList() ?: mutableListOf()
        // The new work goes first. A null list starts a fresh one.
        currentList.add(0, response)
        myWorksLiveData.value = currentList

        // 启动轮询
        watchCreatingWorks(currentList)
        // Unlike generateVideo, startPolling always runs before this call.
        AiServiceApi.pollWorkStatus()
    } catch (e: CancellationException) {
        XLog.w("Text2ImgViewModel, generateVideoFromWork CancellationException")
        loadState.value = Event(ErrorState("任务已取消"))
        throw e
    } catch (e: Exception) {
        // The same message goes to the log, the toast call and the error state.
        val message = ErrorMessageUtils.getErrorMessage(e)
        XLog.e("Text2ImgViewModel, generateVideoFromWork error: $message", e)
        a_2.u(message, toastMessage)
        loadState.value = Event(ErrorState(message))
    }
}
