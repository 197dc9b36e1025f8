/*
 * Fetches one template's details by id, then renders the given category's template list. The
 * fetched template is preselected when the response contains an item with a matching id. On
 * failure, the same list is rendered with no target (id 0, null template). The error toast is
 * shown only if that category is still current, so failures for a category the user has left stay
 * silent.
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
 * 根据模板 id 请求详情并只更新当前分类。
 */
internal suspend fun PhotoDanceActivity.requestTemplateByIdAndRenderCurrentCategory(
    targetTemplateId: Int,
    categoryId: Int,
    templateList: List<ActionVideoTemplate>
) {
    val result = runCatching {
        withContext(Dispatchers.IO) {
            AiServiceApi.getVideoMaterialList(
                featureRouteParam?.featureTypeId ?: FeatureType.PHOTO_DANCE.typeId,
                null,
                targetTemplateId
            ).await()
        }
    }.onFailure { e ->
        coroutineContext.ensureActive()
    }
    result.onSuccess { pageList ->
        val resultList = pageList?.list ?: emptyList()
        // Only an item whose id equals targetTemplateId counts. If none matches, null is passed
        // while targetTemplateId is still forwarded.
        val firstTemplate = resultList.firstOrNull { it.id == targetTemplateId }
        renderTemplateList(categoryId, templateList, targetTemplateId, firstTemplate)
    }
    result.onFailure { e ->
        if (isCurrentCategory(categoryId)) {
            ToastUtils.show(ErrorMessageUtils.getMessage(e))
        }
        renderTemplateList(categoryId, templateList, 0, null)
    }
}
