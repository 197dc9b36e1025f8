/*
 * Manages the user's IP images and the paged list of their works. It renames and deletes an image,
 * reloads the image list, pages through works and deletes works in batches. Each action calls
 * PelraVikRepository inside viewModelScope and reports back on LiveData. Image changes are merged
 * into the list that userIpImagesValue returns and are written back through setUserIpImages.
 * Paging state lives in page, hasMore and isRequesting, and worksJob marks the latest paging
 * request so that only it resets that state. Rename and delete each ignore new calls while their
 * own job is still active.
 */
package com.yt.aispeed.feature.pelravik.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drasalio.android.common.ui.state.LoadType
import com.tencent.mm.opensdk.channel.a_2
import com.yt.aispeed.data.entity.pelravik.UserIpImage
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.feature.pelravik.repository.PelraVikRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import event.Event
import state.IdleListState
import state.LoadingState

class PelraVikUserIpWorksViewModel : PelraVikSkinViewModel() {

    private val _ipImages = MutableLiveData<List<UserIpImage>>()
    val ipImages: MutableLiveData<List<UserIpImage>> = _ipImages
    private var images: List<UserIpImage> = emptyList()

    /**
     * Starts as IdleListState and switches to LoadingListState while requestWorks runs.
     */
    private val _loadState = MutableLiveData<Any>(IdleListState)
    val loadState: MutableLiveData<Any> = _loadState

    private val _errorMessage = MutableLiveData<Event<String>>()
    val errorMessage: MutableLiveData<Event<String>> = _errorMessage
    private val _saveResult = MutableLiveData<Event<Unit>>()
    val saveResult: MutableLiveData<Event<Unit>> = _saveResult
    private val _savingState = MutableLiveData(Event(false))
    val savingState: MutableLiveData<Event<Boolean>> = _savingState


    /**
     * The next page to fetch: 1 after a refresh or initial load, and advanced only when a page
     * loads successfully.
     */
    /** The works of the avatar loaded so far, page after page. */
    val worksList = MutableLiveData<List<MyWorks>>(emptyList())

    fun setWorksList(list: List<MyWorks>) {
        worksList.value = list
    }

    internal var page = 1
    internal var hasMore = true
    /**
     * Blocks LOAD_MORE while a paging request runs; REFRESH and INITIAL do not check it.
     */
    internal var isRequesting = false
    private var worksJob: Job? = null
    /**
     * Allows only one deleteWorks batch at a time.
     */
    private var isDeleting = false

    private val _deleteResult = MutableLiveData<Event<Unit>>()
    val deleteResult: MutableLiveData<Event<Unit>> = _deleteResult
    private val _toast = MutableLiveData<Event<String>>()
    val toast: MutableLiveData<Event<String>> = _toast

    private var updateJob: Job? = null
    private var deleteJob: Job? = null

    /**
     * 更新指定形象的名称，成功后合并到本地形象列表。
     */
    fun updateUserIpImage(id: Int, name: String) {
        // Ids of zero or below and blank names are dropped without any message.
        if (id <= 0 || name.isBlank()) {
            return
        }
        // A second rename while one is still active is ignored, not queued.
        updateJob?.let { job ->
            if (job.isActive) return
        }
        updateJob = viewModelScope.launch {
            // On success the returned image is merged into the current one by applyImageUpdate. On
            // failure the throwable's message, or a fallback text, goes to a_2.u with _toast.
            PelraVikRepository.updateUserIpImage(id, name).onSuccess { updated ->
                applyImageUpdate(updated)
            }.onFailure { throwable ->
                a_2.u(throwable.message ?: "更新形象失败", _toast)
            }
        }
    }

    fun deleteUserIpImage(id: Int) {
        if (id <= 0) {
            return
        }
        deleteJob?.let { job ->
            if (job.isActive) return
        }
        deleteJob = viewModelScope.launch {
            PelraVikRepository.deleteUserIpImage(id).onSuccess {
                // The cached list changes only after the server delete succeeds; the list that
                // deleteCachedUserIpImage returns becomes the new list, and deleteResult then
                // signals completion.
                setUserIpImages(PelraVikRepository.deleteCachedUserIpImage(id, userIpImagesValue))
                _deleteResult.postValue(Event(Unit))
            }.onFailure { throwable ->
                a_2.u(throwable.message ?: "删除形象失败", _toast)
            }
        }
    }


    /**
     * Failures are ignored here: the list stays as it was and nothing is reported.
     */
    fun requestUserIpImagesSilently() {
        viewModelScope.launch {
            PelraVikRepository.requestUserIpImages().onSuccess { list ->
                setUserIpImages(list)
            }
        }
    }


    fun requestWorks(userImageId: Int, aiType: Int?, pageSize: Int, loadType: LoadType) {
        // An invalid image id reports through _errorMessage and leaves the paging state untouched.
        if (userImageId <= 0) {
            a_2.u("当前形象数据异常", _errorMessage)
            return
        }
        // LOAD_MORE is skipped when no pages remain or a request is running. REFRESH and INITIAL
        // always continue and cancel whatever is running.
        if (loadType == LoadType.LOAD_MORE && (!hasMore || isRequesting)) {
            return
        }
        // A cancelled older job may still reach its also block, but worksJob will no longer point
        // to it, so it cannot reset the new request's state.
        worksJob?.cancel()
        isRequesting = true
        when (loadType) {
            LoadType.REFRESH -> {
                // REFRESH resets paging and passes true to LoadingListState; INITIAL does the same
                // but passes false.
                page = 1
                hasMore = true
                _loadState.postValue(LoadingState(loadType, true))
            }

            LoadType.INITIAL -> {
                page = 1
                hasMore = true
                _loadState.postValue(LoadingState(loadType, false))
            }

            LoadType.LOAD_MORE -> {
                _loadState.postValue(LoadingState(loadType, false))
            }

            else -> Unit
        }
        // requestJob is declared before launch so the coroutine can compare itself with worksJob
        // when it finishes.
        var requestJob: Job? = null
        requestJob = viewModelScope.launch {
            PelraVikRepository.requestUserIpImageWorks(
                userImageId = userImageId,
                page = page,
                pageSize = pageSize,
                aiType = aiType,
            ).onSuccess { pageResult ->
                val loaded = pageResult.list.orEmpty()
                setWorksList(if (loadType == LoadType.LOAD_MORE) worksList.value.orEmpty() + loaded else loaded)
                page += 1
                // page advances only on success, so a failed load-more retries the same page; for
                // example, a successful load of page 1 leaves page at 2.
                hasMore = pageResult.hasMore()
            }.onFailure { throwable ->
                a_2.u(throwable.message ?: "加载形象视频失败", _errorMessage)
            }.also {
                // 只有最新一次请求结束时才复位请求状态
                if (worksJob === requestJob) {
                    isRequesting = false
                    _loadState.postValue(IdleListState)
                }
            }
        }
        worksJob = requestJob
    }

    fun deleteWorks(works: List<UserIpImage>, userIpAlbumAll: Boolean) {
        // An empty list or a batch already running is ignored.
        if (works.isEmpty() || isDeleting) return
        isDeleting = true
        viewModelScope.launch {
            // Items are deleted one after another. Items without userImagesId are skipped, and a
            // failed item reports its message without stopping the rest.
            works.forEach { item ->
                item.userImagesId?.let { id ->
                    PelraVikRepository.deleteUserImage(id, userIpAlbumAll).onFailure { throwable ->
                        a_2.u(throwable.message ?: "删除失败", _toast)
                    }
                }
            }
            // deleteResult is posted after the whole batch, even if some items failed.
            _deleteResult.postValue(Event(Unit))
            isDeleting = false
        }
    }

    private val _workDeleted = MutableLiveData<Event<Unit>>()
    /** Posted after one work of the avatar was deleted on the server (the page reloads its list). */
    val workDeleted: MutableLiveData<Event<Unit>> = _workDeleted

    /** Deletes one work of the avatar; a failure reports its message through toast. */
    fun deleteWork(works: MyWorks) {
        val id = works.id ?: return
        viewModelScope.launch {
            PelraVikRepository.deleteWorks(listOf(id)).onSuccess {
                _workDeleted.postValue(Event(Unit))
            }.onFailure { throwable ->
                a_2.u(throwable.message ?: "删除失败", _toast)
            }
        }
    }

    /**
     * Brings the works with [ids] up to date after their state changed elsewhere: a failed work is
     * dropped from the shown list at once; for any other the page reloads its list (workDeleted).
     */
    fun refreshWorksStatus(ids: List<String>, createFailed: Boolean) {
        if (createFailed) {
            setWorksList(worksList.value.orEmpty().filter { it.id?.toString() !in ids })
        } else {
            _workDeleted.value = Event(Unit)
        }
    }

    /**
     * 用 updated 中的非空字段覆盖当前形象，写回缓存列表并通知保存结果。
     */
    fun applyImageUpdate(updated: UserIpImage) {
        // currentImage is read once, so every fallback below comes from the same snapshot.
        val current = currentImage
        val base = current ?: UserIpImage()
        // Each field prefers the value in updated and falls back to the current one. For example,
        // an update with only name set keeps the current imageUrl. With no current image, base is
        // a default UserIpImage and any field missing from updated becomes null.
        val finalImage = base.copy(
            id = updated.id ?: current?.id,
            isDefault = updated.isDefault ?: current?.isDefault,
            imageUrl = updated.imageUrl ?: current?.imageUrl,
            name = updated.name ?: current?.name,
            description = updated.description ?: current?.description,
            userImagesId = updated.userImagesId ?: current?.userImagesId,
            aiSaleProductNum = updated.aiSaleProductNum ?: current?.aiSaleProductNum,
            aiDanceNum = updated.aiDanceNum ?: current?.aiDanceNum,
            allNum = updated.allNum ?: current?.allNum,
            prompt = updated.prompt ?: current?.prompt,
            userImageTagsId = updated.userImageTagsId ?: current?.userImageTagsId,
        )
        // The merged image and the current list go to updateCachedUserIpImages, whose result
        // becomes the new list before saveResult is posted.
        setUserIpImages(PelraVikRepository.updateCachedUserIpImages(finalImage, userIpImagesValue))
        _saveResult.postValue(Event(Unit))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
