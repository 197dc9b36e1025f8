/*
 * Keeps the skin list for the current user image and makes sure that, whenever the list is not
 * empty, exactly one entry is marked as default. Every path (server load, local delete, newly
 * created skin, skin switch) feeds its list through applySkinList. That method hides locally
 * deleted ids, normalizes isDefault and picks the selected skin, and the caller then publishes a
 * SuccessState. Each public entry first requires getCurrentImage() to give an id above zero.
 * Loading, switching and deleting each keep their own Job, so a repeat call while that job is
 * active is dropped. deletedSkinIds is shared by all paths and outlives refreshes.
 */
package com.yt.aispeed.feature.pelravik.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drasalio.android.common.ui.state.LoadType
import com.tencent.mm.opensdk.channel.a_2
import com.yt.aispeed.data.entity.pelravik.PelraVikUserIpSkin
import com.yt.aispeed.data.entity.pelravik.UserIpImage
import com.yt.aispeed.feature.pelravik.repository.PelraVikRepository
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import rxhttp.flowOn
import state.ErrorState
import state.IdleListState
import state.LoadState
import state.SuccessState
import errors.ErrorMessageUtils

/**
 * 形象皮肤列表（角色皮肤管理），按当前 [UserIpImage]（user_ip_images_id）拉取。
 */
class PelraVikImageSkinViewModel : PelraVikSkinViewModel() {

    /**
     * Starts idle and then holds either SuccessState with the normalized skinList or an
     * ErrorState.
     */
    val skinListState = MutableLiveData<LoadState>(IdleListState)
    val skinListStateView: LiveData<LoadState> = skinListState

    val selectedSkinState = MutableLiveData<PelraVikUserIpSkin?>()
    val selectedSkinView: LiveData<PelraVikUserIpSkin?> = selectedSkinState

    val loadingState = MutableLiveData<Any?>()
    val loadingStateView: LiveData<Any?> = loadingState

    val toastMessage = MutableLiveData<Event<String>>()
    val toastMessageView: LiveData<Event<String>> = toastMessage

    val skinUpdateState = MutableLiveData<Any?>()
    val skinUpdateStateView: LiveData<Any?> = skinUpdateState

    /**
     * Last normalized list: no id from deletedSkinIds, and exactly one isDefault == 1 entry
     * whenever it is non-empty.
     */
    private var skinList: List<PelraVikUserIpSkin> = emptyList()
    private var requestJob: Job? = null
    private var updateJob: Job? = null
    private var deleteJob: Job? = null
    /**
     * Ids in this set are filtered out of every later list, server refreshes included; only
     * handleSkinCreated takes an id back out.
     */
    private val deletedSkinIds = mutableSetOf<Int>()

    /**
     * Rebuilds skinList from a raw list and sets selectedSkinState; shouldUpdate controls whether
     * the normalized list is also passed to updateSkinList.
     */
    private fun applySkinList(list: List<PelraVikUserIpSkin>, shouldUpdate: Boolean) {
        skinList = list.filterNot { it.id in deletedSkinIds }.let { sourceList ->
            if (sourceList.isEmpty()) {
                emptyList()
            } else {
                // The default is the first isDefault == 1 entry, else the first original skin,
                // else the first entry. For example, with [A(default 0, original 0), B(default 0,
                // original 1)], B becomes default 1 and A becomes 0.
                val defaultSkinId =
                    (sourceList.firstOrNull { it.isDefault == 1 }?.id
                        ?: sourceList.firstOrNull { it.isOriginalSkin == 1 }?.id
                        ?: sourceList.first().id)
                sourceList.map { skin ->
                    skin.copy(
                        isDefault = if (skin.id == defaultSkinId) {
                            1
                        } else {
                            0
                        }
                    )
                }
            }
        }
        if (shouldUpdate) updateSkinList(skinList)

        // With a non-empty list the first branch always matches. For an empty list the selection
        // is a placeholder built from the current image with id 0, or null when that image has no
        // usable imageUrl.
        val currentSkin = skinList.firstOrNull { it.isDefault == 1 }
            ?: skinList.firstOrNull { it.isOriginalSkin == 1 }
            ?: getCurrentImage()?.let { userIpImage ->
                val imageUrl = userIpImage.imageUrl?.takeIf { it.isNotBlank() }
                if (imageUrl == null) {
                    null
                } else {
                    PelraVikUserIpSkin(
                        id = 0,
                        name = userIpImage.name,
                        userIpImagesId = userIpImage.id,
                        imageUrl = imageUrl,
                        isOriginalSkin = 1,
                        isDefault = 1
                    )
                }
            }
            ?: skinList.firstOrNull()
        selectedSkinState.value = currentSkin
    }

    fun deleteSkinList(ids: List<Int>) {
        // Duplicate ids are collapsed before the checks and before the ids are hidden.
        val selectedIds = ids.distinct()
        val currentImageId = getCurrentImage()?.id ?: 0
        if (selectedIds.isEmpty()) {
            a_2.u("请选择要删除的皮肤", toastMessage)
            return
        }
        if (currentImageId <= 0) {
            a_2.u("当前形象数据异常", toastMessage)
            return
        }
        // A delete already in progress makes this call a no-op, with no toast.
        if (deleteJob?.isActive == true) return
        deleteJob = viewModelScope.launch {
            deleteSkinListInternal(selectedIds)
        }
    }

    /**
     * Sends no request: it only hides the ids locally, re-normalizes (which may move the default
     * to another skin) and republishes.
     */
    private fun deleteSkinListInternal(selectedIds: List<Int>) {
        deletedSkinIds.addAll(selectedIds)
        applySkinList(skinList, true)
        skinListState.value = SuccessState(skinList, null)
        a_2.u("已删除皮肤", toastMessage)
    }

    fun handleSkinCreated(createdSkin: PelraVikUserIpSkin) {
        val currentImageId = getCurrentImage()?.id ?: 0
        if (currentImageId <= 0) {
            a_2.u("当前形象数据异常", toastMessage)
            return
        }
        // The created skin takes the current image id when it has none, and is forced to be the
        // default.
        val selectedSkinId = createdSkin.copy(
            userIpImagesId = createdSkin.userIpImagesId ?: currentImageId,
            isDefault = 1
        )
        // Un-hides the id in case the same id was deleted earlier.
        deletedSkinIds.remove(selectedSkinId.id)
        // Any older copy with the same id is dropped, every other entry loses default, and the new
        // skin is appended. The list is shown right away, before the server refresh finishes.
        val mergedList = skinList
            .filterNot { it.id == selectedSkinId.id }
            .map { item -> item.copy(isDefault = 0) }
            .plus(selectedSkinId)
        applySkinList(mergedList, true)
        skinListState.value = SuccessState(skinList, null)
        viewModelScope.launch {
            handleSkinCreatedInternal(currentImageId)
        }
    }

    private suspend fun handleSkinCreatedInternal(
        currentImageId: Int
    ) {
        // On failure the list built locally stays in place and no message is shown.
        val refreshResult = requestSkinListInternal(currentImageId)
        refreshResult
            .onSuccess { refreshedList ->
                applySkinList(refreshedList, true)
                skinListState.value = SuccessState(skinList, null)
            }
    }

    fun requestSkinList(type: LoadType, fromEdit: Boolean) {
        val currentImageId = getCurrentImage()?.id ?: 0
        if (currentImageId <= 0) {
            skinListState.value = ErrorState(message = "当前形象数据异常")
            return
        }
        // While a load is running, later calls are ignored rather than queued, so their fromEdit
        // value is lost.
        if (requestJob?.isActive == true) return
        requestJob = viewModelScope.launch {
            requestSkinListInternal(currentImageId)
                .onSuccess { list ->
                    applySkinList(list, fromEdit)
                    skinListState.value = SuccessState(
                        data = skinList,
                        pageInfo = null
                    )
                }
                .onFailure { err ->
                    skinListState.value = ErrorState(message = ErrorMessageUtils.getErrorMessage(err), throwable = err)
                }
        }
    }

    private suspend fun requestSkinListInternal(
        currentImageId: Int
    ): Result<List<PelraVikUserIpSkin>> {
        // The request runs on Dispatchers.IO. A null body becomes an empty list, and a failure
        // without an exception becomes IllegalStateException.
        val result = RxHttp.get("/api/v1/ai-create-star/get-skin-list")
            .addQuery("user_ip_images_id", currentImageId)
            .toAwaitResponse<List<PelraVikUserIpSkin>>()
            .flowOn(Dispatchers.IO)
            .awaitResult()
        return if (result.isSuccess) {
            Result.success(result.getOrNull() ?: emptyList())
        } else {
            Result.failure(result.exceptionOrNull() ?: IllegalStateException("获取皮肤列表失败"))
        }
    }

    /**
     * Used when the switch target cannot be resolved locally. It reloads from the server and, on
     * success, still reports the switch.
     */
    private suspend fun refreshSkinListAfterIncompleteUpdate() {
        val currentImageId = getCurrentImage()?.id ?: 0
        if (currentImageId <= 0) return
        requestSkinListInternal(currentImageId)
            .onSuccess { list ->
                applySkinList(list, true)
                skinListState.value = SuccessState(skinList, null)
                toastMessage.value = Event("已切换皮肤")
            }
            .onFailure { throwable ->
                val message = ErrorMessageUtils.getErrorMessage(throwable).ifBlank { "皮肤已切换，刷新列表失败" }
                a_2.u(message, toastMessage)
            }
    }

    fun updateSkin(skin: PelraVikUserIpSkin) {
        val currentImageId = getCurrentImage()?.id ?: 0
        if (currentImageId <= 0) {
            a_2.u("当前形象数据异常", toastMessage)
            return
        }
        if (updateJob?.isActive == true) return
        // A skin that is already the default is only reselected; no job starts and updateJob stays
        // unchanged.
        if (skin.isDefault == 1) {
            selectedSkinState.value = skin
            return
        }
        updateJob = viewModelScope.launch {
            updateSkinInternal(skin)
        }
    }

    private suspend fun updateSkinInternal(
        skin: PelraVikUserIpSkin
    ) {
        // The target is resolved by id against skinList; the passed skin is used only as a
        // fallback for the selection.
        val currentImageId = getCurrentImage()?.id ?: 0
        PelraVikRepository.updateSkin(skin.id, currentImageId).flowOn(Dispatchers.IO).awaitResult()
            .onSuccess { switchSkin(skin, it ?: skinList.firstOrNull { item -> item.id == skin.id }) }
            .onFailure { a_2.u(ErrorMessageUtils.getErrorMessage(it).ifBlank { "切换皮肤失败" }, toastMessage) }
    }

    private suspend fun switchSkin(
        skin: PelraVikUserIpSkin,
        newSkin: PelraVikUserIpSkin?
    ) {
        // A missing target, one absent from skinList, or one without an image URL leads to a
        // server reload instead of a local switch.
        if (newSkin == null || (skinList.indexOfFirst { it.id == newSkin.id } < 0) || newSkin.imageUrl.isNullOrBlank()) {
            refreshSkinListAfterIncompleteUpdate()
            return
        }
        // The target becomes the only default entry; every other entry is set to 0 before
        // normalization.
        val updatedList = skinList.map { item ->
            if (item.id == newSkin.id) {
                newSkin.copy(
                    name = newSkin.name ?: item.name,
                    userId = newSkin.userId ?: item.userId,
                    userIpImagesId = newSkin.userIpImagesId ?: item.userIpImagesId,
                    imageUrl = newSkin.imageUrl ?: item.imageUrl,
                    imageNum = newSkin.imageNum ?: item.imageNum,
                    isOriginalSkin = newSkin.isOriginalSkin ?: item.isOriginalSkin,
                    createdAt = newSkin.createdAt ?: item.createdAt,
                    updatedAt = newSkin.updatedAt ?: item.updatedAt,
                    isDefault = 1
                )
            } else {
                item.copy(isDefault = 0)
            }
        }
        applySkinList(updatedList, true)
        skinListState.value = SuccessState(
            data = skinList,
            pageInfo = null
        )
        // The entry is read back after normalization so the selection matches the published list.
        selectedSkinState.value = skinList.firstOrNull { it.id == newSkin.id } ?: skin.copy(
            isDefault = 1
        )
        a_2.u("已切换皮肤", toastMessage)
    }
}
