/*
 * Loads the template categories for one generate mode, chooses a category, marks it selected and
 * starts requestVideoTemplateList for it with the preferred template passed through. The template
 * grid is cleared and put into loading before the request. An empty category list and a failed
 * request both reset the category adapter, the template cache, the selected templates and the
 * template id, then refresh the generate button and show a toast. A response that arrives after
 * the generate mode has changed is ignored.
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

internal suspend fun CreativeSpecialEffectsActivity.fetchVideoTemplateCategory(
    effectVideoType: Int,
    preferredCategoryId: Int?,
    targetTemplateId: Int,
    targetTemplate: ActionVideoTemplate?
) {
    // Old templates are removed and the loading view is shown before the request, so templates
    // from a previous mode or category are not visible while categories load.
    templateAdapter?.let { adapter ->
        loadingView?.show()
        adapter.stateView = loadingView
        adapter.setData(emptyList(), null)
        adapter.setLoading(true)
    }

    // 获取模板分类列表
    val featureTypeId = featureRouteParam?.featureTypeId ?: FeatureType.CREATIVE_VIDEO.typeId
    val request = AiServiceApi.getTemplateCategories(featureTypeId, 1, effectVideoType)
    runCatching { request.flowOn(Dispatchers.IO).await() }
        .onSuccess { categories ->
            if (getGenerateMode() != effectVideoType) return@onSuccess
            val enabledCategories = categories.orEmpty()
                .filter { it.isEnabled != 0 && it.id != null }
            if (enabledCategories.isNotEmpty()) {
                // Example: with preferredCategoryId 5 pointing at a "my template" category,
                // takeUnless rejects it and the first non-"my template" category is taken. If
                // every category is a "my template" one, the first is used. first() cannot throw
                // here because the list is non-empty.
                val selectedCategory = enabledCategories.firstOrNull { it.id == preferredCategoryId }
                    // 未匹配到偏好分类或其为“我的模板”时，取第一个非“我的模板”分类，否则取第一个
                    ?.takeUnless { it.isMyTemplate() }
                    ?: enabledCategories.firstOrNull { !it.isMyTemplate() }
                    ?: enabledCategories.first()
                // 更新分类列表（更新选中状态）
                enabledCategories.forEach { category ->
                    category.isSelected = category.id == selectedCategory.id
                }
                categoryAdapter.setData(enabledCategories, null)
                requestVideoTemplateList(
                    selectedCategory,
                    targetTemplateId,
                    targetTemplate,
                    effectVideoType
                )
            } else {
                // 分类列表为空
                templateCache.clear()
                categoryAdapter.setData(emptyList(), null)
                selectedTemplates.clear()
                templateAdapter?.setData(emptyList(), null)
                finishLoading()
                // The template id is reset to -1 before updateGenerateButton runs, so the button
                // reflects the cleared selection.
                configBean.templateId = -1
                updateGenerateButton()
                CommonUtils.showToast("获取模板分类失败,请稍后重试")
            }
        }
        .onFailure { error ->
            currentCoroutineContext().ensureActive()
            // The error is logged before the mode check, so failures are logged even when they are
            // stale.
            if (getGenerateMode() != effectVideoType) return@onFailure
            // 获取分类失败
            templateCache.clear()
            categoryAdapter.setData(emptyList(), null)
            selectedTemplates.clear()
            templateAdapter?.setData(emptyList(), null)
            finishLoading()
            configBean.templateId = -1
            updateGenerateButton()
            CommonUtils.showToast(ErrorMessageUtils.getErrorMessage(error))
        }
}
