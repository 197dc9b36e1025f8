/*
 * Extension functions on LipSyncActivity load lip-sync templates and upload a cropped image, with
 * network work off the main thread and results shown through the activity's list, loading and
 * toast helpers. Both template requests use the route's feature type id, or the lip-sync type id
 * when routeParam is null. Each request is caught into a Result, so the success and failure
 * branches run one after the other. The by-id request ends in applyTemplateList on both branches,
 * so the list is applied either way.
 */
package com.yt.aispeed.feature.create.motioncapture

import com.elvishew.xlog.XLog
import com.yt.aispeed.data.entity.ActionVideoTemplate
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.net.entity.PageList
import com.yt.aispeed.router.FeatureType
import errors.ErrorMessageUtils
import app.emoji.EmojiFontSupport
import app.util.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import rxhttp.flowOn

internal suspend fun LipSyncActivity.requestTemplateListForCurrentCategory(
    forceRefresh: Boolean,
    categoryId: Int,
    targetTemplateId: Int,
    targetTemplate: ActionVideoTemplate?,
    finishTemplateUpload: Boolean
) {
    // A forced refresh keeps the current items and only calls setListLoading(false); otherwise the
    // adapter is emptied and its loading view becomes the enabled state view.
    if (forceRefresh) {
        setListLoading(false)
    } else {
        templateAdapter?.run {
            loadingView?.show()
            setStateView(loadingView)
            submitList(emptyList(), null)
            setStateViewEnable(true)
        }
    }
    val request = AiServiceApi.getVideoMaterialList(
            routeParam?.featureTypeId ?: FeatureType.LIP_SYNC.typeId,
            28,
            categoryId,
            null,
            null,
            null
        ).flowOn(Dispatchers.IO)
    // The failure is passed on to rxhttp before it is wrapped into the result
    val templateResult: Result<PageList<ActionVideoTemplate>?> = try {
        Result.success(request.await())
    } catch (e: Throwable) {
        coroutineContext.ensureActive()
        Result.failure(e)
    }
    // A null page is rendered as an empty list, so renderTemplates always gets a list.
    templateResult.onSuccess { response ->
        renderTemplates(categoryId, response?.getList().orEmpty(), targetTemplateId, targetTemplate)
        // isTemplateLoading is cleared on both branches, but only when the caller passes
        // finishTemplateUpload.
        if (finishTemplateUpload) {
            isTemplateLoading = false
        }
    }
    templateResult.onFailure {
        if (finishTemplateUpload) {
            isTemplateLoading = false
        }
        // Failure UI appears only if this category is still current, so an error from a category
        // the user has left stays silent.
        if (isCurrentCategory(categoryId)) {
            if (forceRefresh) {
                refreshLoadingItem()
            }
            dismissLoading()
            setListLoading(true)
            CommonUtils.showToast(ErrorMessageUtils.getErrorMessage(it))
        }
    }
}

internal suspend fun LipSyncActivity.requestTemplateByIdAndRenderCurrentCategory(
    targetTemplateId: Int,
    categoryId: Int,
    templateList: List<ActionVideoTemplate>
) {
    val request = AiServiceApi.getVideoMaterialList(
            routeParam?.featureTypeId ?: FeatureType.LIP_SYNC.typeId,
            26,
            null,
            targetTemplateId,
            null,
            null
        ).flowOn(Dispatchers.IO)
    // The failure is passed on to rxhttp before it is wrapped into the result
    val detailResult: Result<PageList<ActionVideoTemplate>?> = try {
        Result.success(request.await())
    } catch (e: Throwable) {
        coroutineContext.ensureActive()
        Result.failure(e)
    }
    detailResult.onSuccess {
        applyTemplateList(
            categoryId = categoryId,
            templateList = templateList,
            targetTemplateId = targetTemplateId,
            targetTemplate = it?.getList().orEmpty().firstOrNull { item -> item.getId() == targetTemplateId }
        )
    }
    detailResult.onFailure {
        if (isCurrentCategory(categoryId)) {
            CommonUtils.showToast(ErrorMessageUtils.getErrorMessage(it))
        }
        // On failure the id becomes 0 and the target null, so templateList is still applied with
        // no selection.
        applyTemplateList(
            categoryId = categoryId,
            templateList = templateList,
            targetTemplateId = 0,
            targetTemplate = null
        )
    }
}

internal suspend fun LipSyncActivity.uploadCroppedImage(
    path: String,
    duration: Double
) {
    // The upload runs on the IO dispatcher, and this function resumes with its Result.
    val uploadResult = withContext(Dispatchers.IO) {
        uploadSingleImageByAliOss(path)
    }
    uploadResult.onSuccess { imageUrl ->
        createActionModel(imageUrl, duration)
        XLog.d("uploadSingleImageByAliOss, UploadSuccess, File uploaded successfully: $imageUrl")
    }
    // On failure the loading item is refreshed before the toast and error log, and
    // createActionModel is not called.
    uploadResult.onFailure { error: Throwable ->
        refreshLoadingItem()
        EmojiFontSupport.showToast("上传失败(${error.message})")
        XLog.e("uploadSingleImageByAliOss, UploadError, File upload failed: ${error.message}")
    }
}
