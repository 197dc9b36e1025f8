/*
 * Refreshes the page's AI models, example categories and example goods. The model fetch starts
 * first as a child coroutine and runs alongside the category and goods loads, which run one after
 * the other. The goods are applied on the main thread, and only then is the model result awaited
 * and published. The loading flag is touched only when showLoading is set, and refreshJob is
 * cleared on every exit.
 */
package com.yt.aispeed.feature.salevideo.viewmodel

import com.yt.aispeed.data.entity.TemplateCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import errors.errorMessage
import kotlin.coroutines.cancellation.CancellationException

suspend fun SaleVideoViewModel.refreshPageData(showLoading: Boolean) {
    if (showLoading) {
        loadingLiveData.value = true
    }
    try {
        // coroutineScope makes the model fetch a child, so this call does not return until that
        // fetch ends, and a failure inside cancels both.
        coroutineScope {
            refreshPageDataInternal(this)
        }
    } catch (e: CancellationException) {
        // a cancelled refresh ends quietly
    } finally {
        if (showLoading) {
            loadingLiveData.value = false
        }
        refreshJob = null
    }
}

private suspend fun SaleVideoViewModel.refreshPageDataInternal(scope: CoroutineScope) {
    // Started before the example loads so the model fetch overlaps them instead of waiting behind
    // them.
    val aiModelDeferred = scope.async {
        loadAiModels(true)
    }
    val enableExample = featureConfig.enableExampleCategories

    val exampleGoods = if (enableExample) {
        val categoriesResult = loadExampleCategories()
        // For example, categories [A, B, C] become A selected and B and C unselected, and A's id
        // then drives the goods load.
        val defaultCategory: TemplateCategory? = if (categoriesResult.isSuccess) {
            val categories = categoriesResult.getOrNull() ?: emptyList()
            if (categories.isNotEmpty()) {
                // the first category starts out selected
                val selectedCategories = categories.mapIndexed { index, category ->
                    category.copy(isSelected = index == 0)
                }
                exampleCategoriesLiveData.value = selectedCategories
                selectedCategories.firstOrNull()
            } else {
                exampleCategoriesLiveData.value = emptyList()
                null
            }
        } else {
            // A failed category load shows an error, falls back to an empty category list, and
            // skips the goods load.
            val message = categoriesResult.exceptionOrNull()?.errorMessage() ?: ""
            errorLiveData.value = message.ifBlank { "获取示例分类失败，请稍后重试" }
            exampleCategoriesLiveData.value = emptyList()
            null
        }
        // With no usable category id, goods resolve to an empty success instead of a load without
        // a category.
        val defaultCategoryId = defaultCategory?.id
        if (defaultCategoryId != null) {
            loadExampleGoods(defaultCategoryId)
        } else {
            Result.success(emptyList())
        }
    } else {
        exampleCategoriesLiveData.value = emptyList()
        // When examples are disabled, goods are loaded with no category argument.
        loadExampleGoods()
    }

    // Main.immediate runs the block at once if the coroutine is already on the main thread.
    withContext(Dispatchers.Main.immediate) {
        applyExampleGoods(exampleGoods)
        if (enableExample) {
            setExampleLoading(false)
        }
    }

    val aiModelResult = aiModelDeferred.await()
    val remoteModels = aiModelResult.getOrNull()
    // Only a failure is reported; a success carrying null models becomes an empty list instead.
    if (remoteModels == null && aiModelResult.isFailure) {
        val message = aiModelResult.exceptionOrNull()?.errorMessage().orEmpty()
        errorLiveData.value = message.ifBlank { "获取模型配置失败，请稍后重试" }
        aiModelsLiveData.value = emptyList()
    } else {
        aiModelsLiveData.value = remoteModels ?: emptyList()
    }
}
