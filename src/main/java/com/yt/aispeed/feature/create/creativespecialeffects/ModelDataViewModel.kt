/*
 * Loads the template categories for the current business type and either shows an empty result or
 * selects a category and loads its first page of templates. A second function loads one page of
 * materials for a category and passes the result to onFetchSuccess or onFetchError. Both functions
 * are extensions on ModelDataViewModel and write its shared page state, message, templates,
 * paging, loading flag and fetchJob. The finally block clears loading and fetchJob only when the
 * job that finished is still the current fetchJob, so a newer request started in the meantime
 * keeps its own state.
 */
package com.yt.aispeed.feature.create.creativespecialeffects

import com.drasalio.android.common.ui.state.LoadType
import com.elvishew.xlog.XLog
import com.yt.aispeed.net.AiServiceApi
import errors.ErrorMessageUtils
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import state.ErrorState
import state.LoadingState
import state.SuccessState
import state.UiEvent
import kotlinx.coroutines.ensureActive
import rxhttp.flowOn

private suspend fun ModelDataViewModel.fetchCategoryList(requestEffectVideoType: Int?) {
    // The loading state is set before the request, so the page shows loading until either the
    // success branch or the error branch replaces it.
    pageStateMutable.value = LoadingState(LoadType.DEFAULT, true)

    val request = AiServiceApi.getTemplateCategories(
            effectVideoBusinessType = effectVideoBusinessType,
            useExample = 1,
            effectVideoType = requestEffectVideoType,
        ).flowOn(Dispatchers.IO)
    runCatching {
        request.await()
    }.onFailure { throwable ->
        coroutineContext.ensureActive()
    }.onSuccess { categoryList ->
        val visibleCategories = categoryList.orEmpty().filter {
            // A null list becomes empty. Categories that are disabled (isEnabled == 0), have no
            // id, or are marked as the user's own templates are dropped.
            it.isEnabled != 0 && it.id != null && !it.isMyTemplate
        }
        when {
            // With no visible categories, the templates are cleared and paging restarts at page 1
            // with 20 per page before an empty success state is published.
            visibleCategories.isEmpty() -> {
                com.tencent.mm.opensdk.channel.a_2.u("暂无模板分类", messageMutable)
                templates = emptyList()
                paging = UiEvent(accumPages = 1, perPageCount = 20, hasMore = true)
                categoriesMutable.value = emptyList()
                pageStateMutable.value =
                    SuccessState(templates, paging)
            }

            else -> {
                // The category is selected first, and then the first page is requested with the
                // default load type.
                selectCategory(requestCategoryId = categoryId, categories = visibleCategories)
                fetchTemplatePage(loadType = LoadType.DEFAULT)
            }
        }
    }.onFailure { throwable ->
        val message = ErrorMessageUtils.getErrorMessage(throwable)
        // The same error text goes to the message stream and into ErrorState, and it is also
        // logged with the throwable.
        com.tencent.mm.opensdk.channel.a_2.u(message, messageMutable)
        pageStateMutable.value = ErrorState(message = message, throwable = throwable)
        XLog.e("ModelDataViewModel, fetchCategoryList error: $message", throwable)
    }
}

/**
 * Requests one page of 20 materials for a category, with effectVideoType fixed at 4 and no
 * keyword. requestJob holds the job that runs this request, for the identity check at the end.
 */
private suspend fun ModelDataViewModel.requestTemplatePage(
    categoryId: Int,
    requestPage: Int,
    loadType: LoadType,
    requestJob: Ref.ObjectRef<Job>,
) {
    try {
        val request = AiServiceApi.getVideoMaterialList(
                effectVideoBusinessType = effectVideoBusinessType,
                effectVideoType = 4,
                categoryId = categoryId,
                keyword = null,
                current = requestPage,
                size = 20,
            ).flowOn(Dispatchers.IO)
        runCatching {
            request.await()
        }.onFailure { throwable ->
            coroutineContext.ensureActive()
        }.onSuccess { pageInfo ->
            onFetchSuccess(pageInfo, loadType, requestPage)
        }.onFailure { throwable ->
            onFetchError(throwable, loadType)
        }
    } catch (e: CancellationException) {
        // A cancelled request ends quietly.
    } catch (e: Throwable) {
        // Any other throwable, such as one raised while building the request or inside
        // onFetchSuccess, takes the same error path as a failed request.
        onFetchError(e, loadType)
    } finally {
        // The identity check means only the current job resets loading and fetchJob.
        if (fetchJob === requestJob.element) {
            loading = false
            fetchJob = null
        }
    }
}
