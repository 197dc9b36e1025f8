/*
 * Loads banner, hot-selling category, hot-selling list, favorites and popular search word data for
 * the hot screen, and reports example clicks. Each public method launches its own coroutine in
 * viewModelScope, builds an RxHttp request and awaits it through RxCoroutineRequests.toAwait with
 * a wrapped response parser, then turns the outcome into a Result and publishes it to one
 * LiveData. Calls are independent and may overlap, so observers only see whichever response
 * finishes last for a given LiveData.
 */
package com.yt.aispeed.feature.hot

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.elvishew.xlog.XLog
import com.yt.aispeed.data.entity.HotItemBean
import com.yt.aispeed.data.entity.SearchHotWord
import com.yt.aispeed.data.entity.tab.TabItemEntity
import com.yt.aispeed.data.response.BannerResp
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import errors.ErrorMessageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import rxhttp.toAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.ensureActive
import rxhttp.flowOn

@OptIn(ExperimentalStdlibApi::class)
class HotViewModel : BaseViewModel() {

    /**
     * Carries the carousel response for banner_type 3, or null after a failed request.
     */
    val banners = MutableLiveData<BannerResp?>()
    /**
     * Holds popular search words, not tabs: getHotSearchKeyword fills it with at most 6 entries,
     * or an empty list on failure.
     */
    val tabList = MutableLiveData<List<SearchHotWord>?>()
    /**
     * Holds the hot-selling categories from getTab, or null after a failure, despite what its name
     * suggests.
     */
    val hotSearchWords = MutableLiveData<List<TabItemEntity>?>()
    /**
     * Shared by getFavoritesList and getHotItem, so a favorites page and a hot-selling page
     * overwrite each other, with null marking a failed load.
     */
    val exampleItems = MutableLiveData<HotItemBean?>()

    /**
     * The same LiveData object as `tabList`, not a copy.
     */
    val tabs = tabList

    /** 获取轮播*/
    fun getBanner() {
        viewModelScope.launch {
            val await = RxHttp.get("/api/v1/no-login/get-carousel-list").addQuery("banner_type", "3").toAwait(BaseRxHttp.wrapResponseParser<BannerResp>(typeOf<BannerResp>().javaType))
            // Any throwable from awaiting, including cancellation when the ViewModel is cleared,
            // is passed to a_2.d and then wrapped as a failure instead of propagating.
            val result: Result<BannerResp> = try {
                Result.success(await.await())
            } catch (e: Throwable) {
                currentCoroutineContext().ensureActive()
                Result.failure(e)
            }
            result.onSuccess { bannerResp ->
                banners.postValue(bannerResp)
            }.onFailure {
                banners.postValue(null)
            }
        }
    }

    fun loadFavorites(page: Int) = getFavoritesList(page)

    fun loadHotItem(tabId: Int, page: Int) = getHotItem(tabId, page)

    /**获取我的收藏列表*/
    fun getFavoritesList(page: Int) {
        viewModelScope.launch {
            // Pages are fixed at 10 items, so page is the only input that changes which slice
            // comes back.
            val await = RxHttp.get("/api/v1/user/my-favorites-list")
                    .addQuery("page", page)
                    .addQuery("pageSize", 10).toAwait(BaseRxHttp.wrapResponseParser<HotItemBean?>(typeOf<HotItemBean?>().javaType))
            val result: Result<HotItemBean?> = try {
                Result.success(await.await())
            } catch (e: Throwable) {
                currentCoroutineContext().ensureActive()
                Result.failure(e)
            }
            result.onSuccess { data ->
                exampleItems.postValue(data)
            }.onFailure {
                exampleItems.postValue(null)
            }
        }
    }

    /**加载爆款推荐列表*/
    fun getHotItem(id: Int, page: Int) {
        // The category id picks the list and display_page is always sent as 0, with 10 items per
        // page.
        viewModelScope.launch {
            val await = RxHttp.get("/api/v1/no-login/get-hot-selling-list")
                    .addQuery("ai_example_classify_id", id, true)
                    .addQuery("page", page)
                    .addQuery("pageSize", 10)
                    .addQuery("display_page", 0).toAwait(BaseRxHttp.wrapResponseParser<HotItemBean?>(typeOf<HotItemBean?>().javaType))
            val result: Result<HotItemBean?> = try {
                Result.success(await.await())
            } catch (e: Throwable) {
                currentCoroutineContext().ensureActive()
                Result.failure(e)
            }
            result.onSuccess { data ->
                exampleItems.postValue(data)
            }.onFailure {
                exampleItems.postValue(null)
            }
        }
    }

    /** 获取热门搜索词，最多保留 6 个*/
    fun getHotSearchKeyword(isRandom: Int) {
        viewModelScope.launch {
            val http = RxHttp.get("/api/v1/user-search/get-popular-search")
                .addQuery("is_random", isRandom)
            // Here the awaitable is wrapped by a_2.a together with Dispatchers.IO before awaiting,
            // unlike the other loaders.
            val await = http.toAwait(BaseRxHttp.wrapResponseParser<List<SearchHotWord>?>(typeOf<List<SearchHotWord>?>().javaType)).flowOn(Dispatchers.IO)
            val result: Result<List<SearchHotWord>?> = try {
                Result.success(await.await())
            } catch (e: Throwable) {
                currentCoroutineContext().ensureActive()
                Result.failure(e)
            }
            // Assigned with value rather than postValue, so this relies on viewModelScope resuming
            // on the main thread; for example, 9 words become the first 6, 4 stay unchanged and
            // null stays null.
            result.onSuccess { data ->
                tabList.value = if ((data?.size ?: 0) > 6) data?.take(6) else data
            }.onFailure { e ->
                tabList.value = listOf()
                XLog.e(" getHotSearchKeyword,${ErrorMessageUtils.getErrorMessage(e)}")
            }
        }
    }

    /**获取爆款推荐分类*/
    fun getTab() {
        viewModelScope.launch {
            val await = RxHttp.get("/api/v1/no-login/get-hot-selling-class").toAwait(BaseRxHttp.wrapResponseParser<List<TabItemEntity>>(typeOf<List<TabItemEntity>>().javaType))
            val result: Result<List<TabItemEntity>> = try {
                Result.success(await.await())
            } catch (e: Throwable) {
                currentCoroutineContext().ensureActive()
                Result.failure(e)
            }
            // A successful list is posted as is, even when empty, so observers can tell an empty
            // result from a failed request.
            result.onSuccess { data ->
                hotSearchWords.postValue(data)
            }.onFailure {
                hotSearchWords.postValue(null)
            }
        }
    }

    fun refreshUser() {
        viewModelScope.launch {
            // javaClass here is the launching CoroutineScope's class
            AiServiceApi.refreshUserData(ext = javaClass.simpleName)
        }
    }

    fun reportExampleClick(id: Int) {
        viewModelScope.launch {
            val await = RxHttp.postForm("/api/v1/index/report-ai-example-click")
                    .add("ai_example_details_id", id).toAwait(BaseRxHttp.wrapResponseParser<Any>(typeOf<Any>().javaType))
            // The Result is discarded and no LiveData is updated, so a failed report is visible
            // only through the a_2.d call.
            try {
                Result.success(await.await())
            } catch (e: Throwable) {
                currentCoroutineContext().ensureActive()
                Result.failure<Any>(e)
            }
        }
    }
}
