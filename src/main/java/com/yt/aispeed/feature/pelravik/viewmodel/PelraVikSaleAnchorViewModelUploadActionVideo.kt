/*
 * Uploads an action video, generates a template from the uploaded URL, then creates the template
 * for the current user IP image and reports the outcome through toastLiveData. Each early failure
 * shows a toast, fires uploadFailedEvent, clears uploadActionVideoJob and returns. The last step
 * clears the job as well, so every normal return leaves uploadActionVideoJob null.
 */
package com.yt.aispeed.feature.pelravik.viewmodel

import com.yt.aispeed.feature.pelravik.repository.PelraVikRepository
import errors.ErrorMessageUtils
import event.Event
import kotlinx.coroutines.Dispatchers
import java.io.File
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import rxhttp.flowOn

internal suspend fun PelraVikSaleAnchorViewModel.uploadActionVideoAndCreateTemplateRequest(
    file: File,
    userIpImageId: Int,
    selectedTemplateId: Int,
) {
    // 上传动作视频，上传成功后创建模板并刷新模板列表
    val uploadResult = PelraVikRepository.uploadSingleFileByAliOss(file, null)
    if (uploadResult.isFailure) {
        com.tencent.mm.opensdk.channel.a_2.u("上传失败", toastLiveData)
        uploadFailedEvent.value = Event(Unit)
        uploadActionVideoJob = null
        return
    }
    val uploadedVideoUrl = uploadResult.getOrNull()
    // A successful upload that yields a null or blank URL is handled the same way as a failed
    // upload.
    if (uploadedVideoUrl.isNullOrBlank()) {
        com.tencent.mm.opensdk.channel.a_2.u("上传失败", toastLiveData)
        uploadFailedEvent.value = Event(Unit)
        uploadActionVideoJob = null
        return
    }
    // dataSourceId falls back to 0 when param or its acsId is null, and featureType is passed as
    // productId.
    val newProductExperienceUrl = PelraVikRepository.generateActionVideo(
        dataSourceId = param?.acsId ?: 0,
        userIpImageId = userIpImageId,
        productId = featureType,
        productExperienceUrl = uploadedVideoUrl,
    )
    val request = newProductExperienceUrl.flowOn(Dispatchers.IO)
    val actionVideoResult = try {
        Result.success(request.await())
    } catch (e: Throwable) {
        coroutineContext.ensureActive()
        Result.failure(e)
    }
    if (actionVideoResult.isFailure) {
        val message = actionVideoResult.exceptionOrNull()?.let { ErrorMessageUtils.getMessage(it) }.orEmpty()
        com.tencent.mm.opensdk.channel.a_2.u(message.takeIf { it.isNotBlank() } ?: "添加模板失败，请稍后重试", toastLiveData)
        uploadFailedEvent.value = Event(Unit)
        uploadActionVideoJob = null
        return
    }
    val actionVideoTemplate = actionVideoResult.getOrNull()
    // The generated template's id is used when it is positive, otherwise selectedTemplateId when
    // it is positive, otherwise null. For example, id 0 with selectedTemplateId 7 gives 7, and
    // both 0 gives null.
    val createdTemplateId = actionVideoTemplate?.id?.takeIf { it > 0 } ?: selectedTemplateId.takeIf { it > 0 }
    val currentImage = currentUserIpImage()
    val response = createTemplate(
        selectImage = currentImage,
        fromMode = true,
        templateId = createdTemplateId,
    )
    if (response.isSuccess) {
        onUploadSucceeded(response.getOrNull())
        com.tencent.mm.opensdk.channel.a_2.u("上传成功", toastLiveData)
    } else {
        com.tencent.mm.opensdk.channel.a_2.u(
            response.exceptionOrNull()?.let { ErrorMessageUtils.getMessage(it) }
                ?.takeIf { it.isNotBlank() } ?: "上传成功，但模板列表刷新失败，请稍后重试",
            toastLiveData,
        )
        // If creation fails, the list is set again only when it has an entry that is not loading
        // and has a positive id. Otherwise the upload is reported as failed.
        val currentTemplates = templatesLiveData.value ?: emptyList()
        if (currentTemplates.any { !it.showLoading && (it.id ?: 0) > 0 }) {
            templatesLiveData.setValue(currentTemplates)
        } else {
            uploadFailedEvent.value = Event(Unit)
        }
    }
    uploadActionVideoJob = null

}
