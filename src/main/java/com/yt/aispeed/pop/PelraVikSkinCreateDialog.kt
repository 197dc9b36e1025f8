/*
 * Bottom sheet that creates a new skin (outfit) for one AI avatar (userIp). Two tabs pick the
 * source (sourceMode): a typed style description, which the random-prompt button can fill by
 * streaming one from the server, or an uploaded picture. PelraVikSkinCreateClickListener routes
 * the taps (random prompt, submit, clear, reset) and SkinTabCallback the tab changes; submitSkin
 * sends the request and hands the created skin to the owner's skinCreatedHandler. Users without
 * VIP are handed to imageSkinHandler instead of submitting.
 */
package com.yt.aispeed.pop

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.databinding.DialogPelraVikSkinCreateBinding
import app.db.lazy.NetworkModule
import app.ui2.LoginGuard
import app.util.CommonUtils
import com.lxj.xpopup.core.BottomPopupView
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.pelravik.PelraVikUserIpSkin
import com.yt.aispeed.data.entity.pelravik.UserIpImage
import com.yt.aispeed.feature.pelravik.repository.PelraVikRepository
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import okhttp3.ResponseBody
import java.io.File
import retrofit2.Response
import rxhttp.awaitResult
import rxhttp.flowOn

class PelraVikSkinCreateDialog(context: Context) : BottomPopupView(context) {

    companion object {
        const val DEFAULT_VALUE = 0

        /** prompt_key of generate-prompt for a skin's style description (guessed). */
        const val SKIN_PROMPT_KEY = 7
    }

    enum class TabType { UPLOAD_LOCAL, AI_CUSTOM }

    lateinit var mBinding: DialogPelraVikSkinCreateBinding

    /** The avatar the new skin is for. */
    @JvmField
    var userIp: UserIpImage? = null

    var sourceMode = SourceMode.PROMPT

    /** True while a random prompt streams into the prompt field. */
    var isGeneratingPrompt = false
    var streamJob: Job? = null
    var submitJob: Job? = null

    /** IMAGE mode: true while the picked picture uploads; promptText is its local path, imagePath its uploaded URL. */
    var isUploading = false
    var promptText: String? = null
    var imagePath: String? = null
    var uploadLocalImageJob: Job? = null

    /** Called instead of submitting when the user has no VIP. */
    var imageSkinHandler: ((PelraVikSkinCreateDialog) -> Unit)? = null

    /** Receives the skin the server created. */
    var skinCreatedHandler: ((PelraVikUserIpSkin) -> Unit)? = null

    var dismissConfirmed = false

    @JvmField
    var hasInputFocus = false

    /** The tab of the source shown: AI_CUSTOM for a typed description, UPLOAD_LOCAL for a picture. */
    val currentTab: TabType
        get() = if (sourceMode == SourceMode.IMAGE) TabType.UPLOAD_LOCAL else TabType.AI_CUSTOM

    /** The keyboard height last known; PopupActionRunnable also measures it from the window. */
    var keyboardHeight = 0
    val keyboardVisible: Boolean get() = keyboardHeight > 0

    /** How far PopupActionRunnable lifted the sheet above the keyboard (0 or negative). */
    var popupTranslationY = 0f

    /** Puts the sheet back where it sits without a keyboard. */
    fun resetTranslation() {
        popupTranslationY = 0f
        popupImplView.translationY = 0f
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_ai_star_skin_create

    override fun onCreate() {
        super.onCreate()
        mBinding = DialogPelraVikSkinCreateBinding.bind(popupImplView)
        val guards = arrayOf<LoginGuard>()
        mBinding.randomPromptContainer.setOnClickListener(PelraVikSkinCreateClickListener(mBinding.randomPromptContainer, guards, this, 0))
        mBinding.submitText.setOnClickListener(PelraVikSkinCreateClickListener(mBinding.submitText, guards, this, 1))
        mBinding.clearPromptText.setOnClickListener(PelraVikSkinCreateClickListener(mBinding.clearPromptText, guards, this, 2))
        mBinding.switchImageButton.setOnClickListener(PelraVikSkinCreateClickListener(mBinding.switchImageButton, guards, this, 4))
        mBinding.promptEdit.onFocusChangeListener = SkinFocusChangeListener(this)
        @Suppress("UNCHECKED_CAST")
        mBinding.tabContainer.observeIndexChange(action = SkinTabCallback(this) as (Int, Int, Boolean, Boolean) -> Unit)
        mBinding.promptEdit.addTextChangedListener(PopupTextWatcher(this, 1))
        mBinding.root.setOnTouchListener(DialogTouchListener(this, 2))
    }

    override fun onShow() {
        super.onShow()
        dismissConfirmed = false
        selectTab(TabType.AI_CUSTOM, false)
    }

    /** Shows the card of the chosen source and switches sourceMode with it. */
    fun selectTab(type: TabType, fromUser: Boolean) {
        sourceMode = if (type == TabType.UPLOAD_LOCAL) SourceMode.IMAGE else SourceMode.PROMPT
        mBinding.aiCard.visibility = if (sourceMode == SourceMode.PROMPT) View.VISIBLE else View.GONE
        mBinding.uploadCard.visibility = if (sourceMode == SourceMode.IMAGE) View.VISIBLE else View.GONE
        if (fromUser) cancelEdit()
        updateCreateState()
    }

    /** Random-prompt streaming state: the loading spinner replaces the dice icon meanwhile. */
    fun setSubmitting(submitting: Boolean) {
        isGeneratingPrompt = submitting
        mBinding.randomPromptLoading.visibility = if (submitting) View.VISIBLE else View.GONE
        mBinding.randomPromptIcon.visibility = if (submitting) View.GONE else View.VISIBLE
        updateCreateState()
    }

    /** Submit is enabled when the chosen source has its input: a description, or an uploaded picture. */
    fun updateCreateState() {
        mBinding.submitText.isEnabled = when (sourceMode) {
            SourceMode.PROMPT -> !isGeneratingPrompt && !mBinding.promptEdit.text?.toString().isNullOrBlank()
            SourceMode.IMAGE -> !isUploading && !imagePath.isNullOrBlank()
        }
    }

    fun disableCreateButton() {
        mBinding.submitText.isEnabled = false
    }

    /** Uploads the picked picture to OSS (the mask shows meanwhile) and keeps its URL as imagePath. */
    suspend fun uploadImageFile(file: File) {
        isUploading = true
        mBinding.uploadMask.visibility = View.VISIBLE
        updateCreateState()
        PelraVikRepository.uploadSingleFileByAliOss(file, null)
            .onSuccess { imagePath = it }
            .onFailure { CommonUtils.showToast("图片上传失败，请重新上传") }
        isUploading = false
        mBinding.uploadMask.visibility = View.GONE
        updateCreateState()
    }

    fun isUserIpSelected(): Boolean {
        if (userIp == null) CommonUtils.showToast("请先选择形象")
        return userIp != null
    }

    /** Streams a style description for the avatar's new skin. */
    suspend fun requestRandomPrompt(userIpId: Int): Response<ResponseBody> =
        NetworkModule.streamApiService.generatePrompt(promptKey = SKIN_PROMPT_KEY, userIpImageId = userIpId)

    /**
     * Creates the skin on the server; on success the owner gets it and the sheet closes, on
     * failure the server's message is shown and the sheet stays open.
     */
    suspend fun submitSkin(userIpId: Int, inputType: String, imagePath: String?, prompt: String?) {
        RxHttp.postForm("/api/v1/ai-create-star/generate-skin")
            .add("user_ip_image_id", userIpId)
            .add("input_type", inputType)
            .add("image_url", imagePath, !imagePath.isNullOrBlank())
            .add("prompt", prompt, !prompt.isNullOrBlank())
            .toAwaitResponse<PelraVikUserIpSkin>()
            .flowOn(Dispatchers.IO)
            .awaitResult()
            .onSuccess { skin ->
                skinCreatedHandler?.invoke(skin)
                dismissConfirmed = true
                finishDismiss()
            }
            .onFailure { CommonUtils.showToast(it.message ?: "皮肤生成失败，请稍后重试") }
    }

    fun onInputFocusGained() {
        mBinding.promptEdit.setSelection(mBinding.promptEdit.text?.length ?: 0)
    }

    /** Leaves the prompt field and hides the keyboard. */
    fun cancelEdit() {
        mBinding.promptEdit.clearFocus()
        context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(mBinding.promptEdit.windowToken, 0)
    }

    fun finishDismiss() {
        cancelEdit()
        dismiss()
    }

    /** Stops a streaming prompt and forgets the inputs, back to an empty description. */
    fun resetState() {
        streamJob?.cancel()
        streamJob = null
        uploadLocalImageJob?.cancel()
        uploadLocalImageJob = null
        promptText = null
        imagePath = null
        isUploading = false
        mBinding.uploadMask.visibility = View.GONE
        mBinding.promptEdit.setText("")
        setSubmitting(false)
    }
}
