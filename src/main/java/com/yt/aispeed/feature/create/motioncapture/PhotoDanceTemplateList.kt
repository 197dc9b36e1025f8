/*
 * Loads a category's templates and hands them to updateTemplates, along with an optional
 * preselected target. Before the request, it either refreshes categories (forceRefresh) or resets
 * the category manager to an enabled, empty list with the loading view attached. When
 * finishTemplateUpload is set, isCreatingTemplate is cleared on both the success and failure
 * paths, so the creating flag does not outlive the request.
 */
package com.yt.aispeed.feature.create.motioncapture

import com.yt.aispeed.data.entity.ActionVideoTemplate
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.router.FeatureType
import errors.ErrorMessageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toast.ToastUtils
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

/**
 * 根据分类加载模板列表。
 */
internal suspend fun PhotoDanceActivity.requestTemplateListForCurrentCategory(
    forceRefresh: Boolean,
    categoryId: Int,
    targetTemplateId: Int,
    targetTemplate: ActionVideoTemplate?,
    finishTemplateUpload: Boolean
) {
    if (!forceRefresh) {
        // When templateAdapter is null, nothing is reset here, but the request below still runs.
        templateAdapter?.let {
            loadingView?.show()
            it.stateView = loadingView
            it.submitList(emptyList(), null)
            it.isStateViewEnable = true
        }
    }
    val result = runCatching {
        withContext(Dispatchers.IO) {
            AiServiceApi.getVideoMaterialList(
                featureRouteParam?.featureTypeId ?: FeatureType.PHOTO_DANCE.typeId,
                categoryId,
                null
            ).await()
        }
    }.onFailure { e ->
        coroutineContext.ensureActive()
    }

    result.onSuccess { templateList ->
        applyTemplateSelection(categoryId, templateList?.list ?: emptyList(), targetTemplateId, targetTemplate)
        if (finishTemplateUpload) {
            isTemplateLoading = false
        }
    }

    result.onFailure { e ->
        if (finishTemplateUpload) {
            isTemplateLoading = false
        }

        // Failures for a category that is no longer current are silent. The loading view is hidden
        // only on the forceRefresh path, and categories are refreshed again with true.
        if (isCurrentCategory(categoryId)) {
            dismissLoading()
            refreshTemplateAdapter(true)
            ToastUtils.show(ErrorMessageUtils.getMessage(e))
        }
    }
}
