/*
 * Bottom sheet that makes a custom avatar template from the custom-entry tile of the customise
 * screen. Two tabs (TabType): AI_CUSTOM, where the user describes the avatar (the random button
 * streams a description from the server through PelraVikPromptStreamListener), and UPLOAD_LOCAL,
 * a picture of their own. DialogClickListener routes the taps: save builds savedTemplate from the
 * entry template and the current input, confirm closes the sheet and hands it to the owner's
 * confirmListener (which creates the avatar), paste and clear edit the description.
 */
package com.yt.aispeed.pop

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import app.databinding.CustomizeCreateDialogBinding
import app.db.lazy.NetworkModule
import app.ui2.LoginGuard
import app.util.CommonUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.core.BottomPopupView
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.pelravik.PelraVikIpImageTemplate
import com.yt.aispeed.feature.pelravik.repository.PelraVikRepository
import com.yt.aispeed.net.stream.StreamConfig
import com.yt.aispeed.net.stream.StreamProcessor
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PelraVikCustomizeCreateDialog(context: Context) : BottomPopupView(context) {

    companion object {
        /** prompt_key of generate-prompt for an avatar description (guessed). */
        const val CUSTOM_PROMPT_KEY = 1

        /** The tab buttons' switch; flags only carries the caller's default-argument mask. */
        @JvmStatic
        fun switchTab(dialog: PelraVikCustomizeCreateDialog, type: TabType, flags: Int) = dialog.selectTab(type, true, true)

        /** Builds savedTemplate from the typed description, which must not be blank. */
        @JvmStatic
        fun saveAiCustom(dialog: PelraVikCustomizeCreateDialog) {
            val description = dialog.getPromptText().trim()
            if (description.isBlank()) {
                CommonUtils.showToast("请输入形象描述")
                return
            }
            val entry = dialog.template ?: return
            dialog.savedTemplate = entry.copy(prompt = description, description = description)
            dialog.updateSaveState()
        }

        /** Asks for the image permission; PelraVikCustomizeCreateListener opens the picker once granted. */
        @JvmStatic
        fun openImagePicker(dialog: PelraVikCustomizeCreateDialog) {
            XXPermissions.with(dialog.context)
                .permission(Permission.READ_MEDIA_IMAGES)
                .request(PelraVikCustomizeCreateListener(dialog))
        }

        /** A tapped item of the type list puts its text into the description field. */
        @JvmStatic
        fun handleItemChildClick(dialog: PelraVikCustomizeCreateDialog, adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
            val text = adapter.getItem(position)?.toString() ?: return
            dialog.mBinding.customizeCreateDescriptionEt.setText(text)
            dialog.updateSaveState()
        }

        /** Streams a random avatar description into the description field. */
        @JvmStatic
        fun startCreate(dialog: PelraVikCustomizeCreateDialog) {
            if (dialog.isPromptGenerating) return
            dialog.promptJob?.cancel()
            dialog.promptRequestOutcome = PromptRequestOutcome.IDLE
            dialog.setPromptGenerating(true)
            dialog.promptJob = StreamProcessor.launchStreamProcessing(
                scope = dialog.lifecycleScope,
                call = { NetworkModule.streamApiService.generatePrompt(promptKey = CUSTOM_PROMPT_KEY) },
                config = StreamConfig(25L),
                callback = PelraVikPromptStreamListener(dialog)
            )
        }
    }

    enum class TabType { UPLOAD_LOCAL, AI_CUSTOM }

    /** How the last random-description stream ended, read by PelraVikPromptStreamListener. */
    enum class PromptRequestOutcome { IDLE, HAS_CONTENT, ERROR, CANCELED }

    lateinit var mBinding: CustomizeCreateDialogBinding

    /** The custom-entry template the new avatar starts from. */
    var template: PelraVikIpImageTemplate? = null

    /** What save made of the input; the owner creates the avatar from it. */
    var savedTemplate: PelraVikIpImageTemplate? = null

    /** Receives the confirming view and the sheet once it has closed. */
    var confirmListener: ((View, PelraVikCustomizeCreateDialog) -> Unit)? = null

    var currentTab = TabType.AI_CUSTOM
    var promptRequestOutcome = PromptRequestOutcome.IDLE
    var promptJob: Job? = null
    private var promptGenerating = false
    val isPromptGenerating: Boolean get() = promptGenerating
    var generateJob: Job? = null

    /** UPLOAD_LOCAL state: the uploaded picture's URL, and whether its upload finished. */
    var imageUrl: String? = null
    var isImageUploaded = false
    var isImageProcessing = false

    /** The picked picture's local path, and the upload of it still running (MediaPickResultCallback). */
    var imagePath: String? = null
    var uploadImageJob: Job? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_ai_star_customize_create

    override fun onCreate() {
        super.onCreate()
        mBinding = CustomizeCreateDialogBinding.bind(popupImplView)
        val guards = arrayOf<LoginGuard>()
        mBinding.customizeCreateFlGenerate.setOnClickListener(DialogClickListener(mBinding.customizeCreateFlGenerate, guards, this, 0))
        mBinding.customizeCreateUploadLocalTab.setOnClickListener(DialogClickListener(mBinding.customizeCreateUploadLocalTab, guards, this, 1))
        mBinding.customizeCreateAiTab.setOnClickListener(DialogClickListener(mBinding.customizeCreateAiTab, guards, this, 2))
        mBinding.customizeCreateSaveTv.setOnClickListener(DialogClickListener(mBinding.customizeCreateSaveTv, guards, this, 3))
        mBinding.customizeCreateAddImageLl.setOnClickListener(DialogClickListener(mBinding.customizeCreateAddImageLl, guards, this, 4))
        mBinding.customizeCreateSwitchImageFl.setOnClickListener(DialogClickListener(mBinding.customizeCreateSwitchImageFl, guards, this, 5))
        mBinding.customizeCreateRandomTextIv.setOnClickListener(DialogClickListener(mBinding.customizeCreateRandomTextIv, guards, this, 6))
        mBinding.customizeCreatePasteTv.setOnClickListener(DialogClickListener(mBinding.customizeCreatePasteTv, guards, this, 7))
        mBinding.customizeCreateClearTv.setOnClickListener(DialogClickListener(mBinding.customizeCreateClearTv, guards, this, 8))
        mBinding.customizeCreateCloseIv.setOnClickListener { dismiss() }
        mBinding.customizeCreateDescriptionEt.addTextChangedListener(PopupTextWatcher(this, 0))
        mBinding.root.setOnTouchListener(DialogTouchListener(this, 1))
    }

    override fun onShow() {
        super.onShow()
        savedTemplate = null
        selectTab(TabType.AI_CUSTOM, false, false)
    }

    fun selectTab(type: TabType, fromUser: Boolean, animate: Boolean) {
        currentTab = type
        mBinding.customizeCreateAICustomCard.visibility = if (type == TabType.AI_CUSTOM) View.VISIBLE else View.GONE
        mBinding.customizeCreateUploadCard.visibility = if (type == TabType.UPLOAD_LOCAL) View.VISIBLE else View.GONE
        mBinding.customizeCreateAiTab.isSelected = type == TabType.AI_CUSTOM
        mBinding.customizeCreateUploadLocalTab.isSelected = type == TabType.UPLOAD_LOCAL
        updateSaveState()
    }

    fun getPromptText(): String = mBinding.customizeCreateDescriptionEt.text?.toString().orEmpty()

    fun setPromptGenerating(generating: Boolean) {
        promptGenerating = generating
        mBinding.customizeCreateRandomTextLoadingPb.visibility = if (generating) View.VISIBLE else View.GONE
        mBinding.customizeCreateRandomTextIv.visibility = if (generating) View.GONE else View.VISIBLE
    }

    /** Save is possible with input for the current tab and no description still streaming. */
    fun updateSaveState() {
        mBinding.customizeCreateSaveTv.isEnabled = !isPromptGenerating && when (currentTab) {
            TabType.AI_CUSTOM -> getPromptText().isNotBlank()
            TabType.UPLOAD_LOCAL -> !imageUrl.isNullOrBlank() && isImageUploaded
        }
        mBinding.customizeCreateFlGenerate.isEnabled = savedTemplate != null
    }

    fun updateCreateButtonState() = updateSaveState()

    /** Shows the upload mask over the picked picture with [hint] (no error). */
    fun showUploadStatus(hint: String) {
        mBinding.customizeCreateUploadMaskCl.visibility = View.VISIBLE
        mBinding.customizeCreateUploadLoadHint.visibility = View.VISIBLE
        mBinding.customizeCreateUploadLoadHint.text = hint
        mBinding.customizeCreateUploadErrorHint.visibility = View.GONE
    }

    /**
     * Uploads the picked picture to OSS and keeps its URL; on failure the mask shows the error
     * hint and save stays off.
     */
    suspend fun uploadAndCheck(media: LocalMedia) {
        val path = media.availablePath ?: media.path
        val file = if (PictureMimeType.isContent(path)) UriUtils.uri2File(Uri.parse(path)) else FileUtils.getFileByPath(path)
        isImageProcessing = true
        val result = if (file == null) Result.failure(IllegalStateException()) else PelraVikRepository.uploadSingleFileByAliOss(file, null)
        isImageProcessing = false
        result.onSuccess { url ->
            imageUrl = url
            isImageUploaded = true
            mBinding.customizeCreateUploadMaskCl.visibility = View.GONE
        }.onFailure {
            isImageUploaded = false
            mBinding.customizeCreateUploadLoadHint.visibility = View.GONE
            mBinding.customizeCreateUploadErrorHint.visibility = View.VISIBLE
            CommonUtils.showToast("图片上传失败，请重新上传")
        }
        updateSaveState()
    }

    /** Builds savedTemplate from the uploaded picture. */
    suspend fun generateCustomizeTemplateByImage(url: String) {
        savedTemplate = template?.copy(imageUrl = url)
        updateSaveState()
    }

    /** Leaves the description field and hides the keyboard (a tap outside it, DialogTouchListener 1). */
    fun clearDescriptionFocus() {
        mBinding.customizeCreateDescriptionEt.clearFocus()
        context.getSystemService(InputMethodManager::class.java)
            ?.hideSoftInputFromWindow(mBinding.customizeCreateDescriptionEt.windowToken, 0)
    }

    /** Hides the keyboard, then runs onDismissed, which hands the sheet on or closes it. */
    suspend fun dismissAfterHideKeyboard(onDismissed: () -> Any) {
        context.getSystemService(InputMethodManager::class.java)
            ?.hideSoftInputFromWindow(mBinding.customizeCreateDescriptionEt.windowToken, 0)
        onDismissed()
    }
}
