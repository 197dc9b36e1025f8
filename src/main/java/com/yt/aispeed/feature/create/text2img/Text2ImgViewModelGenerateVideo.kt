/*
 * Submits a video-generation task from the editor's config and reports each phase through
 * loadState and toastMessage. The steps run in order: check the prompt, upload local reference
 * images that have no URL yet, build a CreateImg2VideoParam and call createVideo. A successful
 * work is put first in worksList and polling may start. Every failure path ends in an ErrorState,
 * so the progress state never stays on.
 */
package com.yt.aispeed.feature.create.text2img

import com.drasalio.android.common.ui.state.LoadType
import com.elvishew.xlog.XLog
import com.tencent.mm.opensdk.channel.a_2
import com.yt.aispeed.data.entity.Img2VideoCreateConfig
import com.yt.aispeed.data.entity.works.MyWorks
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
 * 视频生成相关扩展
 */
suspend fun Text2ImgViewModel.generateVideo(config: Img2VideoCreateConfig, shouldStartPolling: Boolean) {
    // Coroutine cancellation uses this same CancellationException type, so it is caught on its own,
    // shows a cancelled message instead of the generic error text and is then rethrown.
    try {
        loadState.value = Event(LoadingState(LoadType.DEFAULT, true))

        // 校验提示词
        if (config.prompt.isNotBlank()) {
            // A blank prompt skips the check. A null result counts as a rejection, and a generic
            // banned-word message is used when no msg comes back.
            val check = WorkCreateRequests.moderateText(config.prompt)
            if (check == null || !check.isSuccess) {
                check?.msg?.takeIf { it.isNotEmpty() }?.let { toastMessage.value = Event(it) }
                loadState.value = Event(ErrorState(check?.msg ?: "含有违禁词"))
                return
            }
        }

        // 上传参考图片
        val imagesToUpload = config.referImages
            .filter { !it.showAdd && !it.path.isNullOrEmpty() && it.url.isNullOrEmpty() }
            .toMutableList()

        // Only real entries are uploaded: not the add placeholder, with a local path and no URL
        // yet. Images that already have a URL are not sent again.
        if (imagesToUpload.isNotEmpty()) {
            loadState.value = Event(LoadingState(LoadType.DEFAULT, true, "上传图片中..."))
            XLog.d("Text2ImgViewModel, 需要上传 ${imagesToUpload.size} 张图片")
            // A false result stops here, before any task is created.
            val uploadSuccess = startUploadImages(imagesToUpload, mutableMapOf())
            if (!uploadSuccess) {
                toastMessage.value = Event("图片上传失败，请重试")
                loadState.value = Event(ErrorState("图片上传失败，请重试"))
                return
            }
            XLog.d("Text2ImgViewModel, 所有图片上传成功")
        } else {
            XLog.d("Text2ImgViewModel, 无需上传图片，直接生成")
        }

        // 创建任务
        loadState.value = Event(LoadingState(LoadType.DEFAULT, true))
        // URLs are read again from config.referImages, not from imagesToUpload. Images uploaded
        // above are included only if their url field is now set. An empty list is sent as null.
        val finalImgUrls = config.referImages
            .filter { !it.showAdd && !it.url.isNullOrEmpty() }
            .mapNotNull { it.url }
        XLog.d("Text2ImgViewModel, 最终传入生成接口的图片URL: $finalImgUrls")

        // Example: a durationValue of "5" becomes 5, while null or a non-numeric value becomes
        // null.
        val param = CreateImg2VideoParam(
            aiModelId = config.aiModel.id,
            text = config.prompt,
            images = finalImgUrls.ifEmpty { null },
            videoSize = config.videoSizeValue,
            duration = config.durationValue?.toIntOrNull(),
            clarity = config.clarityValue,
            isSupportOutputSound = config.outputSoundValue?.toIntOrNull(),
            isEnableWordSuggestion = if (config.promptExtendEnabled) "1" else "0",
            aiExampleDetailId = config.exampleId?.toString(),
            relationWordsId = config.relationWordsId
        )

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
        // Index 0 puts the new work first. The same list object is then passed to startPolling.
        currentList.add(0, response)
        myWorksLiveData.value = currentList

        // 启动轮询
        if (shouldStartPolling) watchCreatingWorks(currentList)

        // This call runs whether or not shouldStartPolling is set.
        AiServiceApi.pollWorkStatus()
    } catch (e: CancellationException) {
        XLog.w("Text2ImgViewModel, generateVideo CancellationException")
        loadState.value = Event(ErrorState("任务已取消"))
        throw e
    } catch (e: Exception) {
        val message = ErrorMessageUtils.getErrorMessage(e)
        XLog.e("Text2ImgViewModel, generateVideo error: $message", e)
        a_2.u(message, toastMessage)
        loadState.value = Event(ErrorState(message))
    }
}
