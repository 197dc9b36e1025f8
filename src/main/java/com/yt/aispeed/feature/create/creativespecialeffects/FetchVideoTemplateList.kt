/*
 * Loads the templates of one category and hands them to resolveTemplateSelection together with the
 * preferred template id and template. On failure it only ends loading and shows a toast, and only
 * while the category and generate mode are still the ones on screen.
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

internal suspend fun CreativeSpecialEffectsActivity.fetchVideoTemplateList(
    categoryId: Int,
    cacheKey: String,
    targetTemplateId: Int,
    targetTemplate: ActionVideoTemplate?,
    effectVideoType: Int
) {
    // As with the category fetch, the grid is emptied and put into loading before the request.
    templateAdapter?.let { adapter ->
        loadingView?.show()
        adapter.stateView = loadingView
        adapter.setData(emptyList(), null)
        adapter.setLoading(true)
    }

    // 获取模板列表
    val featureTypeId = featureRouteParam?.featureTypeId ?: FeatureType.CREATIVE_VIDEO.typeId
    val request = AiServiceApi.getVideoMaterialList(
        templateType = featureTypeId,
        categoryId = categoryId,
    )

    // A null page or a null list becomes an empty list, so resolveTemplateSelection always
    // receives a list.
    runCatching { request.flowOn(Dispatchers.IO).await() }
        .onSuccess { pageData ->
            resolveTemplateSelection(
                categoryTemplateId = categoryId,
                cacheKey = cacheKey,
                templates = pageData?.list.orEmpty(),
                targetTemplateId = targetTemplateId,
                preparedRequest = targetTemplate,
                requestMode = effectVideoType
            )
        }
        .onFailure { error ->
            currentCoroutineContext().ensureActive()
            // For a stale failure nothing runs, not even finishLoading, so the loading state is
            // left to whichever request is current.
            if (isCurrentCategory(categoryId) && getGenerateMode() == effectVideoType) {
                finishLoading()
                CommonUtils.showToast(ErrorMessageUtils.getErrorMessage(error))
            }
        }
}
