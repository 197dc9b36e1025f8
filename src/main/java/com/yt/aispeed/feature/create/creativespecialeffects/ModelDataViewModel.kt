/*
 * Holds the category list, the template page state and user messages as LiveData, and loads
 * templates 20 per page for the selected category. selectCategory must succeed before
 * fetchTemplatePage can do anything, because fetching needs selectedCategory. A fetch emits
 * LoadingState, runs the repository call in viewModelScope, then emits SuccessState with the
 * accumulated list or ErrorState. The loading flag blocks overlapping fetches and is also read by
 * the click listener. paging keeps the last successful page so load-more can compute the next one.
 *
 * Loads the template categories for the current business type and either shows an empty result or
 * selects a category and loads its first page of templates. A second function loads one page of
 * materials for a category and passes the result to onFetchSuccess or onFetchError. Both functions
 * are extensions on ModelDataViewModel and write its shared page state, message, templates,
 * paging, loading flag and fetchJob. The finally block clears loading and fetchJob only when the
 * job that finished is still the current fetchJob, so a newer request started in the meantime
 * keeps its own state.
 */
package com.yt.aispeed.feature.create.creativespecialeffects

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.drasalio.android.common.ui.state.LoadType
import com.elvishew.xlog.XLog
import com.yt.aispeed.data.entity.ActionVideoTemplate
import com.yt.aispeed.data.entity.TemplateCategory
import com.yt.aispeed.net.entity.PageList
import errors.ErrorMessageUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import state.ErrorState
import state.IdleListState
import state.LoadState
import state.LoadingState
import state.SuccessState
import state.UiEvent
import com.yt.aispeed.net.AiServiceApi
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import rxhttp.flowOn

class ModelDataViewModel : BaseViewModel() {
    val categoriesMutable = MutableLiveData<List<TemplateCategory>>()
    val categories: LiveData<List<TemplateCategory>> = categoriesMutable

    internal val pageStateMutable = MutableLiveData<LoadState>(IdleListState)
    val pageState: LiveData<LoadState> = pageStateMutable

    val messageMutable = MutableLiveData<String?>()
    val message: LiveData<String?> = messageMutable

    private var selectedCategory: TemplateCategory? = null
    internal var templates: List<ActionVideoTemplate> = emptyList()
    /**
     * Set at the start of each fetch; the activity handler reads it on error to decide how the
     * footer looks.
     */
    var loadType: LoadType = LoadType.DEFAULT
    /**
     * Null until the first successful page, which makes LOAD_MORE a silent no-op until then.
     */
    internal var paging: UiEvent? = null
    var loading: Boolean = false
    private var pageIndex: Int = 0
    var categoryId: Int = 0
    var featureTypeId: Int = 0
    internal var fetchJob: Job? = null

    fun selectCategory(targetId: Int, categories: List<TemplateCategory>) {
        if (categories.isEmpty()) {
            selectedCategory = null
            categoriesMutable.value = emptyList()
            return
        }
        // A targetId of 0 or below, or an id not in the list, falls back to the first category.
        // For example, targetId 7 picks the category whose id is 7 if it exists.
        val targetCategory = targetId.takeIf { it > 0 }
            ?.let { id -> categories.firstOrNull { category -> category.id == id } }
            ?: categories.first()
        categories.forEach { category ->
            category.isSelected = category.id == targetCategory.id
        }
        // If the chosen category has a null id, every null-id category is marked selected,
        // selectedId is null, and the branch below clears the list and posts a message.
        selectedCategory = categories.first { it.isSelected }
        val selectedId = selectedCategory?.id
        if (selectedId != null) {
            categoryId = selectedId
            categoriesMutable.value = categories
            return
        }
        selectedCategory = null
        categoriesMutable.value = emptyList()
        com.tencent.mm.opensdk.channel.a_2.u("获取模板分类失败,请稍后重试", messageMutable)
    }

    fun fetchTemplatePage(k: LoadType) {
        val category = selectedCategory
        if (category == null) {
            if (k != LoadType.LOAD_MORE) {
                com.tencent.mm.opensdk.channel.a_2.u("获取模板分类失败,请稍后重试", messageMutable)
            }
            return
        }
        // DEFAULT and REFRESH always request page 1. LOAD_MORE requests last page + 1, e.g. 3 → 4,
        // or returns silently when there is no page yet or the last one was final.
        val targetPage = when (k) {
            LoadType.DEFAULT, LoadType.INITIAL, LoadType.REFRESH -> 1
            LoadType.LOAD_MORE -> paging?.let { result -> if (result.isLastPage) null else result.pageIndex + 1 }
        } ?: return
        val targetCategoryId = category.id
        if (targetCategoryId == null) {
            if (k != LoadType.LOAD_MORE) {
                com.tencent.mm.opensdk.channel.a_2.u("获取模板分类失败,请稍后重试", messageMutable)
            }
            return
        }
        // This check comes after the page and category checks, so a fetch that is already running
        // silently drops new requests.
        if (loading) {
            return
        }
        fetchJob?.cancel()
        loading = true
        loadType = k
        pageStateMutable.value = LoadingState(
            type = k,
            isShowLoading = k == LoadType.DEFAULT && templates.isEmpty()
        )
        // The job is declared before launch so the completion block can clear fetchJob only if it
        // still points to this same job and not to a newer one.
        var job: Job? = null
        job = viewModelScope.launch {
            runCatching {
                TemplateRepository.fetchTemplatePage(targetCategoryId, targetPage, 20)
            }.onSuccess { result ->
                onFetchSuccess(result, k, targetPage)
            }.onFailure { throwable ->
                ensureActive()
                onFetchError(throwable, k)
            }.also {
                // Runs after success and after any failure other than cancellation, so loading is
                // reset and the next fetch can go ahead. A cancelled job stops at ensureActive
                // without reporting an error.
                loading = false
                job?.let { current ->
                    if (fetchJob === current) {
                        fetchJob = null
                    }
                }
            }
        }
        fetchJob = job
    }

    internal fun onFetchSuccess(result: PageList<ActionVideoTemplate>?, type: LoadType, pageIndex: Int) {
        val newItems = result?.list ?: emptyList()
        // A null result counts as an empty, final page.
        val hasMore = result != null && result.hasMore(20, pageIndex)
        templates = when (type) {
            // LOAD_MORE appends; DEFAULT and REFRESH replace. For example, 20 held items plus 20
            // new ones give 40.
            LoadType.LOAD_MORE -> templates + newItems
            else -> newItems
        }
        val pageInfo = UiEvent(
            pageIndex = pageIndex,
            pageSize = 20,
            isLastPage = !hasMore,
        )
        paging = pageInfo
        pageStateMutable.value = SuccessState(
            data = templates,
            pageInfo = pageInfo)
    }

    internal fun onFetchError(throwable: Throwable, type: LoadType) {
        val message = ErrorMessageUtils.getErrorMessage(throwable)
        // Load-more failures post no message; the activity shows them in the load-more footer
        // instead.
        if (type != LoadType.LOAD_MORE) {
            com.tencent.mm.opensdk.channel.a_2.u(message, messageMutable)
        }
        pageStateMutable.value = ErrorState(message, throwable)
        XLog.e("ModelDataViewModel, fetchTemplatePage error: $message", throwable)
    }

    companion object
}

internal suspend fun ModelDataViewModel.fetchCategoryList(requestEffectVideoType: Int?) {
    // The loading state is set before the request, so the page shows loading until either the
    // success branch or the error branch replaces it.
    pageStateMutable.value = LoadingState(LoadType.DEFAULT, true)

    val request = AiServiceApi.getTemplateCategories(
            templateType = featureTypeId,
            isAll = 1,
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
            it.isEnabled != 0 && it.id != null && !it.isMyTemplate()
        }
        when {
            // With no visible categories, the templates are cleared and paging restarts at page 1
            // with 20 per page before an empty success state is published.
            visibleCategories.isEmpty() -> {
                com.tencent.mm.opensdk.channel.a_2.u("暂无模板分类", messageMutable)
                templates = emptyList()
                paging = UiEvent(pageIndex = 1, pageSize = 20, isLastPage = false)
                categoriesMutable.value = emptyList()
                pageStateMutable.value =
                    SuccessState(templates, paging)
            }

            else -> {
                // The category is selected first, and then the first page is requested with the
                // default load type.
                selectCategory(targetId = categoryId, categories = visibleCategories)
                fetchTemplatePage(k = LoadType.DEFAULT)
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
                templateType = featureTypeId,
                categoryId = categoryId,
                page = requestPage,
                pageSize = 20,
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
