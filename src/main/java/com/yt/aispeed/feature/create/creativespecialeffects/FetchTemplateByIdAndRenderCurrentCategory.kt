/*
 * Fetches one template by id and then renders the given category's template list with that
 * template as the preferred one when the server returns it. If the request fails, the list is
 * still rendered with no preferred template (id -1, null), so the category is always rendered even
 * after a failed lookup.
 */
package com.yt.aispeed.feature.create.creativespecialeffects

import com.yt.aispeed.data.entity.ActionVideoTemplate
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.router.FeatureType
import errors.ErrorMessageUtils
import app.util.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import rxhttp.flowOn

internal suspend fun CreativeSpecialEffectsActivity.fetchTemplateByIdAndRenderCurrentCategory(
    targetTemplateId: Int,
    categoryId: Int,
    cacheKey: String,
    templateList: List<ActionVideoTemplate>,
    effectVideoType: Int
) {
    val featureTypeId = featureRouteParam?.featureTypeId ?: FeatureType.CREATIVE_VIDEO.typeId
    val request = AiServiceApi.getVideoMaterialList(
        templateType = featureTypeId,
        videoMaterialId = targetTemplateId,
    )
    runCatching { request.flowOn(Dispatchers.IO).await() }
        .onSuccess { pageData ->
            val targetTemplate = pageData?.list?.firstOrNull { it.id == targetTemplateId }
            renderTemplateList(categoryId, cacheKey, templateList, targetTemplateId, targetTemplate, effectVideoType)
        }
        .onFailure { error ->
            currentCoroutineContext().ensureActive()
            // The toast is skipped when the user has switched category or generate mode during the
            // request, so a failure for a screen no longer shown stays silent.
            if (isCurrentCategory(categoryId) && getGenerateMode() == effectVideoType) {
                CommonUtils.showToast(ErrorMessageUtils.getErrorMessage(error))
            }
            renderTemplateList(categoryId, cacheKey, templateList, -1, null, effectVideoType)
        }
}
