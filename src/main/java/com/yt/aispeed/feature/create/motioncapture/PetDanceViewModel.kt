/*
 * Uploads a local file to OSS using STS credentials fetched from the server, asks the AI service
 * to generate a video from the uploaded URL, and loads template categories and template lists.
 * Every outcome is published through LiveData wrapped in Event. Category loading picks one
 * category, marks it selected, then calls refreshTemplateList, which passes the fetched page to
 * applyTemplatePreset. That method may pull one template through queryTemplateById and put it
 * first before marking exactly one item selected. Because LiveData.setValue requires the main
 * thread, callers must run these suspend methods in a main-thread coroutine, since flowOn only
 * moves the upstream request to IO.
 */
package com.yt.aispeed.feature.create.motioncapture

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.elvishew.xlog.XLog
import com.hjq.gson.factory.GsonFactory
import com.yt.aispeed.AiSpeedApplication
import com.yt.aispeed.data.entity.ActionVideoTemplate
import com.yt.aispeed.data.entity.AliOssEntity
import com.yt.aispeed.data.entity.TemplateCategory
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.utils.OssUploader
import event.Event
import errors.errorCode
import errors.errorMsg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.tryAwait
import state.ErrorState
import state.LoadingState
import state.SuccessState
import java.io.File
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

class PetDanceViewModel : BaseViewModel() {

    var job: Job? = null

    private val _loading = MutableLiveData(Event(false))
    val loading = _loading
    private val _templateList = MutableLiveData<Event<TemplateListState>>()
    val templateList = _templateList
    private val _event = MutableLiveData<Event<TemplateLoadFailed>>()
    val event = _event
    private val _categories = MutableLiveData<Event<List<TemplateCategory>>>()
    val categories = _categories
    private val _progress = MutableLiveData<Event<Any>>()
    val progress = _progress
    private val _worksResult = MutableLiveData<Event<Any>>()
    val worksResult = _worksResult
    private val _selection = MutableLiveData<Event<Any>>()
    val selection = _selection
    private val _done = MutableLiveData<Event<Any>>()
    val done = _done
    private val _error = MutableLiveData<Event<String>>()
    val error = _error
    private val _notice = MutableLiveData<Event<Any>>()
    val notice = _notice


    /**
     * Every path ends by posting once to worksResult, carrying either a SuccessState with the
     * parsed MyWorks or an ErrorState, so an observer waiting on it always gets an answer.
     */
    suspend fun doCreateVideo(
        ossUrl: String,
        scene: Int,
        venueType: Int,
        category: Int
    ) {
        try {
            // When the request fails, the handler posts the message to error and response comes
            // back null, so the else branch below also posts an ErrorState.
            val response: String? = AiServiceApi.generateDanceVideo(
                scene,
                venueType,
                category,
                ossUrl
            ).tryAwait { _error.value = Event(it.errorMsg) }

            if (!response.isNullOrBlank()) {

                val data = Json.parseToJsonElement(response).jsonObject
                // toString() on a JsonElement gives its JSON text, so the nested ai_my_words
                // object is re-serialized here for Gson to parse; a missing key yields an empty
                // string and takes the blank branch.
                val works = data["ai_my_words"]?.toString() ?: ""

                if (works.isBlank()) {
                    _error.value = Event("获取数据失败")
                    _worksResult.value = Event(ErrorState("获取数据失败"))
                    return
                }

                val bean = GsonFactory.getSingletonGson().fromJson(works, MyWorks::class.java)
                _worksResult.value = Event(SuccessState(bean, null))
            } else {
                _worksResult.value = Event(ErrorState("获取数据失败"))
            }
            return
        } catch (throwable: CancellationException) {
            _worksResult.value = Event(ErrorState("任务已取消"))
        } catch (throwable: Exception) {
            val msg = throwable.errorMsg
            XLog.e("PetDanceViewModel, doCreateVideo Exception: $msg", throwable)
            _error.value = Event(msg)
            _worksResult.value = Event(ErrorState(msg))
        }

    }


    /**
     * Loads categories, keeps only enabled ones with an id, selects one, then loads that
     * category's templates. If no categories remain or the request fails, both categories and
     * templates are cleared, so stale items are not shown.
     */
    suspend fun refreshTemplateCategoryAndListAfterUpload(
        preferredCategoryId: Int,
        preferredTemplateId: Int
    ) {
        AiServiceApi.getTemplateCategories(preferredCategoryId, 0, null)
            .flowOn(Dispatchers.IO)
            .awaitResult()
            .onSuccess { response ->
                val list = response.orEmpty().filter { item -> item.isEnabled != 0 && item.id != null }
                if (list.isEmpty()) {
                    clearTemplateList()
                    _error.value = Event("获取模板分类失败,请稍后重试")
                    return@onSuccess
                }

                // For example, with categories [own template id 3, public id 5] this picks 3; with
                // [public 5, public 8] pickDefaultCategory picks 5.
                val category = list.firstOrNull { it.isMyTemplate() } ?: pickDefaultCategory(list)
                // Held in a local so it smart-casts to Int for refreshTemplateList.
                val categoryId = category.id
                if (categoryId == null) {
                    clearTemplateList()
                    _error.value = Event("获取模板分类失败,请稍后重试")
                    return@onSuccess
                }
                // Exactly one category is flagged selected, by mutating the same items that are
                // then posted.
                list.forEach { item -> item.isSelected = item.id == category.id }
                _categories.value = Event(list)
                refreshTemplateList(preferredCategoryId, categoryId, preferredTemplateId, queryTemplateId = true)
            }
            .onFailure { throwable ->
                val msg = throwable.errorMsg
                clearTemplateList()
                _error.value = Event(msg)
                // A null id in TemplateLoadFailed marks a failure at the category stage, whereas
                // refreshTemplateList passes the category id it tried.
                _event.value = Event(TemplateLoadFailed(null))
                XLog.e("PetDanceViewModel, refreshTemplateCategoryAndListAfterUpload error: $msg")
            }
    }


    /**
     * Checks that the file exists and is a regular file, fetches STS credentials with type 1, then
     * hands the name, path and credentials to OssUploader.upload, whose Result becomes this
     * method's result. Any exception becomes Result.failure, so callers only need to inspect the
     * Result.
     */
    suspend fun uploadSingleFileByAliOss(file: File?): Result<String> {
        if (file == null || !FileUtils.isFileExists(file) || !FileUtils.isFile(file)) {
            XLog.e("PetDanceViewModel, 文件不存在或无效: $file")
            return Result.failure(IOException("文件不存在"))
        }

        return try {
            val entity: AliOssEntity = RxHttp.get("/api/v1/aispeed/sts").addQuery("type", "1")
                .toAwaitResponse<AliOssEntity>()
                .flowOn(Dispatchers.IO)
                .awaitResult()
                .onFailure {
                    XLog.e("func:uploadSingleFileByAliOss, aiSpeedSts: errorMsg= ${it.errorMsg} ,errCode = ${it.errorCode}")
                }
                .getOrNull() ?: return Result.failure(IOException("获取 STS 凭证失败"))

            OssUploader.upload(
                AiSpeedApplication.context,
                FileUtils.getFileName(file) ?: "",
                file.path,
                entity
            )
        } catch (e: Exception) {
            XLog.e("PetDanceViewModel, uploadSingleFileByAliOss 异常: ${e.message}", e)
            Result.failure(e)
        }
    }

    /**
     * Fetches one page of templates for templateCategoryId and forwards it to applyTemplatePreset.
     * The defaults let a reload such as removeTemplate pass only ids.
     */
    suspend fun refreshTemplateList(
        preferredCategoryId: Int,
        templateCategoryId: Int,
        preferredTemplateId: Int,
        defaultTemplate: ActionVideoTemplate? = null,
        queryTemplateId: Boolean = false
    ) {
        AiServiceApi.getVideoMaterialList(
            preferredCategoryId,
            templateCategoryId,
            null
        )
            .flowOn(Dispatchers.IO)
            .awaitResult()
            .onSuccess { page ->
                applyTemplatePreset(
                    preferredCategoryId,
                    templateCategoryId,
                    page?.list,
                    preferredTemplateId,
                    defaultTemplate,
                    queryTemplateId
                )
            }
            .onFailure { t ->
                val msg = t.errorMsg
                _error.value = Event(msg)
                _event.value = Event(TemplateLoadFailed(templateCategoryId))
                XLog.e("PetDanceViewModel, refreshTemplateList error: $msg")
            }

    }

    /**
     * Deletes one of the user's own action templates (a form POST of its id) and then reloads the
     * category's templates for featureTypeId, keeping selectedTemplateId selected where it still
     * exists. A failed delete is posted to error and nothing is reloaded.
     */
    suspend fun removeTemplate(id: Int, selectedTemplateId: Int, featureTypeId: Int, categoryId: Int) {
        val result = RxHttp.postForm("/api/v1/ai-photo-dance-video/del-action-video")
            .add("id", id)
            .toAwaitResponse<Any>()
            .flowOn(Dispatchers.IO)
            .awaitResult()
        val failure = result.exceptionOrNull()
        if (failure != null) {
            _error.value = Event(failure.errorMsg)
            return
        }
        refreshTemplateList(featureTypeId, categoryId, selectedTemplateId)
    }

    /**
     * Builds the template list posted for a category. At most one template is prepended, because
     * the lookup branch runs only when defaultTemplate is null.
     */
    suspend fun applyTemplatePreset(
        preferredCategoryId: Int,
        templateCategoryId: Int,
        templates: List<ActionVideoTemplate>?,
        preferredTemplateId: Int,
        defaultTemplate: ActionVideoTemplate?,
        queryTemplateId: Boolean
    ) {
        val list = templates?.toMutableList() ?: mutableListOf()
        // The network lookup runs only when requested, when no default was given, when the
        // preferred id is a real id above DEFAULT_ID, and only if the page lacks it.
        if (queryTemplateId && defaultTemplate == null && preferredTemplateId > DEFAULT_ID) {
            if (list.none { it.id == preferredTemplateId }) {
                val queriedTemplate =
                    queryTemplateById(preferredCategoryId, preferredTemplateId)
                if (queriedTemplate != null) {
                    // The copy resets selection and download flags so the inserted item starts
                    // unselected; selection is decided below.
                    list.add(
                        0,
                        queriedTemplate.copy(isSelect = false, showLoading = false, isAddTemplateEntry = false)
                    )
                }
            }
        }
        // A default without an id is ignored, and one already present on the page is not
        // duplicated.
        if (defaultTemplate != null && defaultTemplate.id != null) {
            if (list.none { it.id == defaultTemplate.id }) {
                list.add(
                    0,
                    defaultTemplate.copy(isSelect = false, showLoading = false, isAddTemplateEntry = false)
                )
            }
        }
        if (list.isEmpty()) {
            // An empty result still carries the category id, which tells it apart from the cleared
            // state posted by clearTemplateList.
            _templateList.value =
                Event(TemplateListState(templateCategoryId, emptyList()))
            return
        }
        var hasSelected = false
        // For example, with preferred id 7 and ids [4, 7, 9], only 7 is selected; with preferred
        // id 0, nothing matches and the fallback below selects 4.
        list.forEach { item ->
            item.isSelect = item.id == preferredTemplateId && preferredTemplateId != DEFAULT_ID
            if (item.isSelect) {
                hasSelected = true
            }
        }
        // Fall back to the first template when the preferred one is not in the list
        if (!hasSelected) {
            list.firstOrNull()?.isSelect = true
        }
        _templateList.value = Event(
            TemplateListState(
                templateCategoryId,
                list
            )
        )
    }

    /** First load of the screen: the feature's categories, then the templates with materialVideoId preselected. */
    fun requestDefaultData(featureType: FeatureType, materialVideoId: Int) {
        job?.cancel()
        job = viewModelScope.launch { refreshTemplateCategoryAndListAfterUpload(featureType.typeId, materialVideoId) }
    }

    /** Reloads the account (coins, VIP), which the screen sees through AccountManager.accountStateLive. */
    fun refreshUserInfo(): Job = viewModelScope.launch { AiServiceApi.fetchUserInfo() }

    /**
     * A trial needs the photo online: the upload's URL is posted to notice, where the screen
     * takes it as its image and opens the trial; a failed upload posts its message to error.
     */
    fun uploadImageForTrial(imagePath: String): Job = viewModelScope.launch {
        _loading.value = Event(true)
        val url = uploadSingleFileByAliOss(File(imagePath))
        _loading.value = Event(false)
        url.onSuccess { _notice.value = Event(it) }
            .onFailure { _error.value = Event(it.errorMsg) }
    }

    /** Generates the video from a photo already online; the outcome arrives on worksResult. */
    fun createVideoWithUrl(imageUrl: String, featureTypeId: Int, templateId: Int, materialImageId: Int): Job =
        viewModelScope.launch {
            _worksResult.value = Event(LoadingState())
            doCreateVideo(imageUrl, featureTypeId, templateId, materialImageId)
        }

    /** Uploads the local photo, then generates as [createVideoWithUrl]; a failed upload ends worksResult with an ErrorState. */
    fun uploadImageAndCreateVideo(imagePath: String, featureTypeId: Int, templateId: Int, materialImageId: Int): Job =
        viewModelScope.launch {
            _worksResult.value = Event(LoadingState())
            uploadSingleFileByAliOss(File(imagePath))
                .onSuccess { doCreateVideo(it, featureTypeId, templateId, materialImageId) }
                .onFailure {
                    _error.value = Event(it.errorMsg)
                    _worksResult.value = Event(ErrorState(it.errorMsg))
                }
        }

    fun clearTemplateList() {
        _categories.value = Event(emptyList())
        _templateList.value = Event(TemplateListState(null, emptyList()))
    }

    fun pickDefaultCategory(list: List<TemplateCategory>): TemplateCategory {
        // The caller must pass a non-empty list, because first() throws NoSuchElementException
        // otherwise; refreshTemplateCategoryAndListAfterUpload checks this first. If every
        // category is the user's own, the first one is used.
        return list.firstOrNull { !it.isMyTemplate() } ?: list.first()
    }

    /**
     * Returns null on failure or when the page lacks the id, which is matched again locally
     * instead of taking the first row. A failure also posts to error but sends no
     * TemplateLoadFailed event.
     */
    suspend fun queryTemplateById(preferredCategoryId: Int, templateId: Int): ActionVideoTemplate? {
        var template: ActionVideoTemplate? = null
        AiServiceApi.getVideoMaterialList(
            preferredCategoryId,
            null,
            templateId
        )
            .flowOn(Dispatchers.IO)
            .awaitResult()
            .onSuccess { page ->
                template = page?.list.orEmpty().firstOrNull { it.id == templateId }
            }
            .onFailure { t ->
                val msg = t.errorMsg
                _error.value = Event(msg)
                XLog.e("PetDanceViewModel, queryTemplateById error: $msg")
            }
        return template
    }

    companion object {
        /**
         * A preferred template id equal to DEFAULT_ID selects nothing and never triggers a lookup.
         */
        const val DEFAULT_ID = 0
    }
}
