/*
 * Fetches the template categories for the activity's feature type, fills the activity's category
 * list and then selects the target template. load first puts the template adapter into a cleared
 * loading state. It then awaits the request on the IO dispatcher and branches on the Result. An
 * empty category list and a failed request both clear the categories and templates, show the
 * empty view and a toast. Only the failure path dismisses loading.
 */
package com.yt.aispeed.feature.create.motioncapture

import com.yt.aispeed.data.entity.ActionVideoTemplate
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.router.FeatureType
import toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import errors.ErrorMessageUtils
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import rxhttp.flowOn

internal class VideoTemplateCategoryLoader(
    private val activity: PhotoDanceActivity,
    private val preferredCategoryId: Int?,
    private val targetTemplateId: Int,
    private val targetTemplate: ActionVideoTemplate?,
) {
    suspend fun load() {
        // The whole loading setup is skipped when templateAdapter is null, and the request still
        // runs.
        activity.templateAdapter?.let { adapter ->
            activity.loadingView?.apply {
                show()
            }
            adapter.stateView = activity.loadingView
            adapter.submitList(emptyList(), null)
            adapter.isStateViewEnable = true
        }
        // Falls back to the PHOTO_DANCE type id when the route params or their featureTypeId are
        // null.
        val featureType = activity.featureRouteParam?.featureTypeId ?: FeatureType.PHOTO_DANCE.typeId
        val request = AiServiceApi.getTemplateCategories(featureType, 0, null)
        // Await the request on the IO dispatcher and wrap the outcome in a Result
        val result = try {
            Result.success(request.flowOn(Dispatchers.IO).await())
        } catch (error: Throwable) {
            coroutineContext.ensureActive()
            Result.failure(error)
        }
        // A category is dropped when its isEnabled converts to 0 or its id is null; a null
        // isEnabled keeps the category.
        result.onSuccess { categories ->
            val list = categories.orEmpty()
                .filter { it.isEnabled?.toInt() != 0 && it.id != null }
                .toMutableList()
            if (list.isNotEmpty()) {
                // Example: with categories A (id 1, my template), B (2) and C (3) and a preferred
                // id of 1, A is rejected and B is chosen; if every category is a my-template one,
                // the last is used.
                var defaultCategory = list.firstOrNull { it.id == preferredCategoryId }
                // The "my template" category is never selected by default unless nothing else exists
                if (defaultCategory == null || defaultCategory.isMyTemplate()) {
                    defaultCategory = list.firstOrNull { !it.isMyTemplate() } ?: list.last()
                }
                val selectedId = defaultCategory.id
                // Every category whose id equals the chosen id is marked selected and all others
                // are cleared.
                list.onEach { it.isSelected = (it.id == selectedId) }
                activity.categoryAdapter.submitData(list, null)
                activity.requestCategoryTemplates(activity, targetTemplateId, targetTemplate)
            } else {
                activity.categoryAdapter.submitData(emptyList(), null)
                activity.templateAdapter?.submitList(emptyList(), null)
                activity.refreshTemplateAdapter(true)
                ToastUtils.showToast("获取模板分类失败,请稍后重试")
            }
        }
        result.onFailure { error ->
            activity.dismissLoading()
            activity.categoryAdapter.submitData(emptyList(), null)
            activity.templateAdapter?.submitList(emptyList(), null)
            activity.refreshTemplateAdapter(true)
            ToastUtils.showToast(ErrorMessageUtils.getMessage(error))
        }
    }
}
