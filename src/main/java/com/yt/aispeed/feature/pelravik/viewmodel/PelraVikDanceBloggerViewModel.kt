/*
 * View model of the avatar dance-blogger video screen. It extends PelraVikSkinViewModel for the
 * user's avatars, and holds the dance (action) templates of the feature with the user's own
 * uploaded ones, the AI models, the optional prompt and the create result. An own dance video
 * (already trimmed by VideoCroppingActivity) is uploaded, made into a template on the server and
 * selected. Creating needs VIP (otherwise vipRequiredEvent asks the screen for its VIP popup), an
 * avatar and a selected template; the created work goes to worksLiveData.
 */
package com.yt.aispeed.feature.pelravik.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.session.AccountManager
import com.yt.aispeed.data.entity.AIModelBean
import com.yt.aispeed.data.entity.AIModelVideoOptionMode
import com.yt.aispeed.data.entity.ActionVideoTemplate
import com.yt.aispeed.data.entity.pelravik.UserIpImage
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.data.request.pelravik.PelraVikDanceBloggerCreateParam
import com.yt.aispeed.feature.pelravik.repository.PelraVikRepository
import com.yt.aispeed.net.AiServiceApi
import com.yt.aispeed.router.FeatureType
import errors.ErrorMessageUtils
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import rxhttp.awaitResult
import rxhttp.flowOn
import java.io.File

class PelraVikDanceBloggerViewModel : PelraVikSkinViewModel() {

    companion object {
        /** The models' option mode for [template]: an own dance (type 3) lets the model adapt duration and size. */
        @JvmStatic
        fun durationKeyOf(template: ActionVideoTemplate?): AIModelVideoOptionMode =
            if (template?.type == 3) AIModelVideoOptionMode.AI_ADAPTIVE else AIModelVideoOptionMode.DEFAULT

        /** The user's own uploaded dances (type 3) wait with the default text; library dances do not. */
        fun usesDefaultWaitDesc(template: ActionVideoTemplate): Boolean = template.type == 3
    }

    fun getSelectedModelBean(): AIModelBean? = aiModels.firstOrNull { it.isSelected }

    /** The selected model's name, as the save event reports it. */
    fun getSourceType(): String = getSelectedModelBean()?.name.orEmpty()

    /** The selected model's video size for [template]'s option mode, as the save event reports it. */
    fun getSkinCategory(template: ActionVideoTemplate?): String =
        getSelectedModelBean()?.getSelectedVideoSize(durationKeyOf(template))?.size.orEmpty()

    val featureType = FeatureType.AI_STAR_DANCE_BLOGGER

    val templatesLiveData = MutableLiveData<List<ActionVideoTemplate>>(emptyList())
    val aiModelsLiveData = MutableLiveData<List<AIModelBean>>(emptyList())
    var aiModels: List<AIModelBean> = emptyList()

    val loadingLiveData = MutableLiveData(false)
    /** Toast texts as one-shot events. */
    val toastLiveData = MutableLiveData<Event<String>>()
    /** Creation was asked for without VIP: the screen shows its VIP popup. */
    val vipRequiredEvent = MutableLiveData<Event<Unit>>()
    val worksLiveData = MutableLiveData<MyWorks>()

    var refreshJob: Job? = null
    var uploadTemplateJob: Job? = null
    val uploadJob: Job? get() = uploadTemplateJob
    var createJob: Job? = null

    /** Id of the selected dance template, 0 for none. */
    var selectedTemplateId = 0
    /** The user's optional wish for the video, from the prompt field. */
    var prompt: String? = null

    fun currentUserIpImage(): UserIpImage? = getCurrentImage()

    /** Reloads the avatars, the templates (keeping [selectedTemplateId]) and the models. */
    fun refresh() {
        if (refreshJob?.isActive == true) return
        refreshJob = viewModelScope.launch {
            PelraVikRepository.requestUserIpImages().onSuccess { setUserIpImages(it) }
            loadTemplates()
            AiServiceApi.getAiModelList(featureType).awaitResult()
                .onSuccess { list -> setAiModelList(list) }
            refreshJob = null
        }
    }

    private suspend fun loadTemplates(): Result<List<ActionVideoTemplate>> =
        AiServiceApi.getVideoMaterialList(featureType.typeId).awaitResult()
            .map { it.list.orEmpty() }
            .onSuccess { list ->
                list.forEach { it.isSelect = it.id == selectedTemplateId && selectedTemplateId > 0 }
                templatesLiveData.value = list
            }
            .onFailure { toastLiveData.value = Event(it.message ?: "获取舞蹈模板失败，请稍后重试") }

    /** Keeps the selected model when it is still offered, else selects the first. */
    fun setAiModelList(list: List<AIModelBean>) {
        val previousId = aiModels.firstOrNull { it.isSelected }?.id
        list.forEach { it.initializeSelections() }
        val selectedId = list.firstOrNull { it.id == previousId }?.id ?: list.firstOrNull()?.id
        list.forEach { it.isSelected = it.id == selectedId }
        aiModels = list
        aiModelsLiveData.value = list
    }

    fun selectActionTemplate(templateId: Int, position: Int) {
        selectedTemplateId = templateId
    }

    /** Another avatar became the current one: its prompt is not carried over. */
    fun resetUserIpImageState() {
        prompt = null
    }

    /** A new template was picked on the screen: its id is taken from the list's selected item. */
    fun onTemplateSelected() {
        selectedTemplateId = templatesLiveData.value?.firstOrNull { it.isSelect }?.id ?: selectedTemplateId
    }

    /**
     * Uploads a trimmed own dance video, makes a template of it for the current avatar and
     * reloads the templates with it selected; a running upload is kept.
     */
    fun uploadTemplateImage(file: File?, selectedTemplateId: Int) {
        if (uploadTemplateJob?.isActive == true) return
        val image = currentUserIpImage()
        if (file == null || image?.id == null) {
            toastLiveData.value = Event(if (file == null) "上传失败" else "请先创建一个 IP 形象")
            templatesLiveData.value = templatesLiveData.value.orEmpty().filter { !it.showLoading }
            return
        }
        uploadTemplateJob = viewModelScope.launch {
            val url = PelraVikRepository.uploadSingleFileByAliOss(file, null).getOrNull()
            val template = if (url.isNullOrBlank()) null else try {
                PelraVikRepository.generateActionVideo(0, image.id ?: 0, featureType, url).flowOn(Dispatchers.IO).await()
            } catch (t: Throwable) {
                currentCoroutineContext().ensureActive()
                toastLiveData.value = Event(ErrorMessageUtils.getMessage(t).takeIf { it.isNotBlank() } ?: "添加模板失败，请稍后重试")
                null
            }
            if (url.isNullOrBlank()) toastLiveData.value = Event("上传失败")
            this@PelraVikDanceBloggerViewModel.selectedTemplateId = template?.id?.takeIf { it > 0 } ?: selectedTemplateId
            loadTemplates()
            uploadTemplateJob = null
        }
    }

    /** Creates the dance-blogger video of the current avatar with the selected template. */
    fun startCreation() {
        if (!AccountManager.isVip()) {
            vipRequiredEvent.value = Event(Unit)
            return
        }
        val image = currentUserIpImage()
        if (image?.id == null) {
            toastLiveData.value = Event("请先创建一个 IP 形象")
            return
        }
        if (selectedTemplateId <= 0) {
            toastLiveData.value = Event("请选择舞蹈模板")
            return
        }
        if (createJob?.isActive == true) return
        val model = aiModels.firstOrNull { it.isSelected }
        val param = PelraVikDanceBloggerCreateParam(
            prompt = prompt?.trim()?.takeIf { it.isNotEmpty() },
            featureTypeId = featureType.typeId,
            userIpImageId = image.id ?: 0,
            userIpImageSkinId = image.skin?.firstOrNull { it.isDefault == 1 }?.id,
            aiModelConfigId = model?.id ?: 0,
            videoMaterialId = selectedTemplateId,
        )
        createJob = viewModelScope.launch {
            loadingLiveData.value = true
            try {
                val response = PelraVikRepository.generateDanceBloggerVideo(param.toVipRequestBody()).flowOn(Dispatchers.IO).await()
                response?.aiMyWords?.let { worksLiveData.value = it } ?: run { toastLiveData.value = Event("获取数据失败") }
            } catch (t: Throwable) {
                currentCoroutineContext().ensureActive()
                toastLiveData.value = Event(ErrorMessageUtils.getMessage(t).takeIf { it.isNotBlank() } ?: "生成失败，请稍后重试")
            } finally {
                loadingLiveData.value = false
            }
        }
    }
}
