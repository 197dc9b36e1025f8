/*
 * Loads the template categories for the current feature type, chooses one default category, marks
 * it selected and asks the activity to load its templates. Before the request it clears the
 * template list and shows the loading view. The network call runs on IO and is awaited as a
 * Result. An empty visible category list and a failed request both reset the template cache, both
 * adapters, the list loading state, the selected template and the bottom bar, then show a toast.
 */
package com.yt.aispeed.feature.create.motioncapture

import errors.ErrorMessageUtils
import toast.ToastUtils
import com.yt.aispeed.data.entity.ActionVideoTemplate
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.router.FeatureType
import kotlinx.coroutines.Dispatchers
import rxhttp.awaitResult
import rxhttp.flowOn

internal suspend fun loadVideoTemplateCategories(
        activity: LipSyncActivity,
        preferredCategoryId: Int?,
        targetTemplateId: Int,
        targetTemplate: ActionVideoTemplate?
    ) {
        activity.templateAdapter?.let { adapter ->
            activity.loadingView?.show()
            adapter.stateView = activity.loadingView
            adapter.submitList(emptyList(), null)
            adapter.isStateViewEnable = true
        }

    // With no route param or feature type id, the lip sync type id is used.
    val featureTypeId = activity.routeParam?.featureTypeId ?: FeatureType.LIP_SYNC.typeId

        val result = AiServiceApi.getTemplateCategories(featureTypeId, 0, null)
            .flowOn(Dispatchers.IO)
            .awaitResult()

        // A null list counts as empty. Categories with isEnabled equal to 0 or a null id are
        // dropped, so defaultCategory.id below is never null.
        result.onSuccess { categories ->
            val visibleCategories = (categories ?: emptyList())
                .filter { category -> category.isEnabled != 0 && category.id != null }

            if (visibleCategories.isNotEmpty()) {
                // Preferred category unless it is a "my template" one, then the first regular one, else the first.
                val defaultCategory = visibleCategories.firstOrNull { it.id == preferredCategoryId }
                    ?.takeIf { !it.isMyTemplate() }
                    ?: visibleCategories.firstOrNull { !it.isMyTemplate() }
                    ?: visibleCategories.first()
            // Exactly the categories whose id equals the default's id end up selected. With ids 3,
            // 5 and 8 and default 5, only 5 is true and every other flag is cleared.
            visibleCategories.forEach { category ->
                category.isSelected = category.id == defaultCategory.id
            }
                activity.categoryAdapter.submitData(visibleCategories, null)
                // The target template id and object are passed on unchanged, so the template
                // request decides how to use them.
                activity.requestTemplateList(
                    specialTemplateId = targetTemplateId,
                    specialTemplate = targetTemplate
                )
            } else {
                // A successful response with no visible categories is treated like a failure.
                activity.templateCache.clear()
                activity.categoryAdapter.submitData(emptyList(), null)
                activity.templateAdapter?.submitList(emptyList(), null)
                activity.setListLoading(true)
                activity.selectedTemplateId = 0
                activity.updateBottomBar()
                ToastUtils.showToast("获取模板分类失败,请稍后重试")
            }
        }

        result.onFailure { throwable ->
            activity.dismissLoading()
            activity.templateCache.clear()
            activity.categoryAdapter.submitData(emptyList(), null)
            activity.templateAdapter?.submitList(emptyList(), null)
            activity.setListLoading(true)
            activity.selectedTemplateId = 0
            activity.updateBottomBar()
            ToastUtils.showToast(ErrorMessageUtils.getErrorMessage(throwable))
        }
    }
