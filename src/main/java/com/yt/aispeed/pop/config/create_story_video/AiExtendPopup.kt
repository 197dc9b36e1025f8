/*
 * A bottom popup where the user edits a story segment's text and asks the server to extend it with
 * AI, then renders the streamed result as Markdown. checkSensitiveText sends the current text to a
 * sensitivity check, and only a successful answer leads to startWrite. startWrite streams the
 * generated text into AiExtendStreamCallback, which holds this popup. writeJob and checkJob track
 * the running work. The text watcher and soft-input listener registered in onCreate are removed in
 * dismiss, so onCreate must run before any method that touches binding.
 */
package com.yt.aispeed.pop.config.create_story_video

import android.content.Context
import android.graphics.Color
import android.view.WindowManager
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.db.lazy.NetworkModule
import com.blankj.utilcode.util.KeyboardUtils
import com.drasalio.android.common.widget.CommonLoadingDialog
import com.elvishew.xlog.XLog
import android.text.TextWatcher
import android.view.MotionEvent
import androidx.core.widget.doAfterTextChanged
import com.lxj.xpopup.core.BottomPopupView
import com.yt.aispeed.R
import com.yt.aispeed.analytics.FeatureAnalyticsContextSource
import com.yt.aispeed.analytics.core.AnalyticsReporter
import errors.ErrorMessageUtils
import com.yt.aispeed.net.entity.ApiResponse
import com.yt.aispeed.net.stream.StreamProcessor
import com.yt.aispeed.net.stream.StreamConfig
import com.yt.aispeed.pop.DefaultValueProvider
import com.yt.aispeed.rxhttp.RxHttp
import app.databinding.AiExtendPopupBinding
import io.noties.markwon.Markwon
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import rxhttp.toAwait
import rxhttp.tryAwait
import app.session.AccountManager
import app.ui2.ViewUtils
import app.util.CommonUtils

/**
 * @Description: 一键成片页，AI扩写
 */
class AiExtendPopup(
    context: Context,
    val word: String,
    private val storyId: Int,
    private val segmentIndex: Int,
    private val text: String,
    val confirm: (String) -> Unit,
    val fm: FragmentManager,
    val analyticsContextSource: FeatureAnalyticsContextSource
) : BottomPopupView(context) {

    /**
     * Set in onCreate; AiExtendPopupSoftInputListener and the click listeners read it too, so any
     * access before onCreate throws.
     */
    internal lateinit var binding: AiExtendPopupBinding
    /**
     * Sent with every generation request as its decimal string, for example "500".
     */
    var maxLength: Int = 500
    /**
     * startWrite cancels the previous job before launching, so only one stream from this popup
     * runs at a time.
     */
    var writeJob: Job? = null
    /**
     * Kept so dismiss removes exactly the watcher that onCreate added.
     */
    private var textWatcher: TextWatcher? = null
    /**
     * Assigned outside this class; dismiss cancels it so a pending check stops when the popup
     * closes.
     */
    internal var checkJob: Job? = null
    var mIsGeneratingReply = false

    private val loadingDialog: CommonLoadingDialog by lazy {
        LoadingDialogFactory(context).invoke() as CommonLoadingDialog
    }

    /**
     * The isShow guard stops a second call from resetting the tips or showing the dialog twice.
     */
    private fun showLoading() {
        if (!loadingDialog.isShow) {
            loadingDialog.setTips("AI正在扩写中...")
            loadingDialog.show()
        }
    }

    internal fun dismissLoading() {
        if (loadingDialog.isShow) {
            loadingDialog.dismiss()
        }
    }

    /**
     * Called on every failed path of checkSensitiveText so the user can try again.
     */
    internal fun enableConfirmButton() {
        binding.confirmText.isEnabled = true
    }

    private val marker: Markwon by lazy {
        DefaultValueProvider.getCommonMarkwon()
    }

    /**
     * The request lambda reads the edit text when the processor invokes it, so it sends whatever
     * the text is at that moment.
     */
    fun startWrite() {
        writeJob?.cancel()

        writeJob = StreamProcessor.launchStreamProcessing(
            lifecycleScope,
            {
                // When there is no token, an empty string is sent instead.
                NetworkModule.streamApiService.generateNovelContent(
                    binding.contentEditText.text.toString(),
                    storyId.toString(),
                    segmentIndex.toString(),
                    maxLength.toString(),
                    AccountManager.token ?: ""
                )
            },
            StreamConfig(60L),
            AiExtendStreamCallback(this)
        )
    }

    override fun getImplLayoutId() = R.layout.ai_extend_popup

    override fun onCreate() {
        super.onCreate()
        binding = AiExtendPopupBinding.bind(popupImplView)
        binding.contentEditText.setText(text)
        // Stored in textWatcher so dismiss can unregister it.
        // The counter follows the text's length; a null text counts as 0.
        val mTextChangeRunnable = binding.contentEditText.doAfterTextChanged { updateCounter(it?.length ?: 0) }
        textWatcher = mTextChangeRunnable

        // The cursor stays hidden until the soft-input listener sees the keyboard open and turns
        // it on.
        binding.contentEditText.clearFocus()
        binding.contentEditText.isCursorVisible = false
        // Marks countOneText as the initial choice.
        binding.countOneText.isSelected = true

        binding.contentEditText.clearFocus()
        ViewUtils.show(binding.contentEditText)
        // The multi-line field keeps the scroll while touched and hands it back on release.
        binding.contentEditText.setOnTouchListener { v, event ->
            v?.parent?.requestDisallowInterceptTouchEvent(event?.action != MotionEvent.ACTION_UP)
            false
        }
        // One debounced listener class serves every button; the integer picks which action it runs
        // on this popup.
        ViewUtils.setDebouncedClickListener(binding.pasteImage, AiExtendClickListener(this, 9))
        ViewUtils.setDebouncedClickListener(binding.clearText, AiExtendClickListener(this, 10))
        ViewUtils.setDebouncedClickListener(binding.writeImage, AiExtendClickListener(this, 11))
        ViewUtils.setDebouncedClickListener(binding.confirmText, AiExtendClickListener(this, 0))
        ViewUtils.setDebouncedClickListener(binding.backImage, AiExtendClickListener(this, 1))
        // Registers keyboard-height callbacks on the host window; the matching KeyboardUtils call in dismiss
        // removes them.
        KeyboardUtils.registerSoftInputChangedListener(
            getHostWindow(),
            AiExtendPopupSoftInputListener(this)
        )
        ViewUtils.setDebouncedClickListener(binding.countOneText, AiExtendClickListener(this, 2))
        ViewUtils.setDebouncedClickListener(binding.countTwoText, AiExtendClickListener(this, 3))
        ViewUtils.setDebouncedClickListener(binding.countThreeText, AiExtendClickListener(this, 4))
        ViewUtils.setDebouncedClickListener(binding.closeImage, AiExtendClickListener(this, 5))
        ViewUtils.setDebouncedClickListener(binding.copyText, AiExtendClickListener(this, 6))
        ViewUtils.setDebouncedClickListener(binding.createButton, AiExtendClickListener(this, 7))
        ViewUtils.setDebouncedClickListener(binding.useButton, AiExtendClickListener(this, 8))
        // Taps on the result area are swallowed so they do not reach the views below.
        ViewUtils.setDebouncedClickListener(binding.createLayout) { }
    }

    /**
     * For count 42 this shows "42/" in white at alpha 0xcc and maxLength in white at alpha 0x80; the
     * ?.let skips the update when the binding has no tvCount.
     */
    internal fun updateCounter(count: Int) {
        binding.countText?.let {
            val spannableStringBuilder = buildSpannedString {
                color(Color.parseColor("#ccffffff")) {
                    append(count.toString())
                    append("/")
                }
                color(Color.parseColor("#80ffffff")) { append(maxLength.toString()) }
            }
            it.text = spannableStringBuilder
        }
    }

    /**
     * The flag added in beforeShow is cleared here, so the window only starts working with the
     * input method after it is shown.
     */
    override fun doAfterShow() {
        super.doAfterShow()
        getHostWindow()?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
    }

    override fun beforeShow() {
        super.beforeShow()
        // FLAG_ALT_FOCUSABLE_IM keeps the window from interacting with the input method while it
        // is being shown.
        getHostWindow()?.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        super.beforeShow()
    }

    /**
     * Cleanup runs after super.dismiss. It removes the watcher, unregisters the keyboard callbacks
     * and cancels both jobs so no callback touches the popup afterwards.
     */
    override fun dismiss() {
        super.dismiss()
        textWatcher?.let {
            binding.contentEditText.removeTextChangedListener(it)
        }
        KeyboardUtils.unregisterSoftInputChangedListener(getHostWindow())
        checkJob?.cancel()
        writeJob?.cancel()
    }

    /**
     * The result area replaces the confirm button, and contentText shows the rendered Markdown.
     */
    internal fun showMarkdownResult(text: String) {
        ViewUtils.show(binding.createLayout)
        ViewUtils.hide(binding.confirmText)
        KeyboardUtils.hideSoftInput(binding.contentEditText)
        val textView = binding.contentText
        marker.setMarkdown(textView, text)
        // Queued on the scroll view so it runs after the new text has been set.
        binding.scrollView.post(AiExtendConfirmRunnable(this, 1))
    }

    internal suspend fun checkSensitiveText() {
        try {
            showLoading()
            // A null editable is sent as an empty string.
            val text = binding.contentEditText.text?.toString() ?: ""
            val response = RxHttp.get("/api/v1/index/check-sensitive")
                .add("text", text)
                .toAwait<ApiResponse<Any>>()
                .tryAwait { CommonUtils.showToast(ErrorMessageUtils.getErrorMessage(it)) }
            // tryAwait gives null when the request throws, after handing the error to the
            // SaleVideoActionHandler; the popup then simply becomes usable again.
            if (response == null) {
                enableConfirmButton()
                dismissLoading()
                return
            }
            // The server rejected the text; its message is toasted only when non-empty.
            if (!response.isSuccess) {
                val message = response.msg
                if (!message.isNullOrEmpty())
                    CommonUtils.showToast(message)
                enableConfirmButton()
                dismissLoading()
                return
            }
            // Generation starts only after the check passes, and the analytics event is sent after
            // the launch.
            startWrite()
            AnalyticsReporter.reportEvent("speed_oneFilming_StartExtension_clickK")
        } catch (e: CancellationException) {
            dismissLoading()
            throw e
        } catch (e: Exception) {
            XLog.e("tvConfirm click error: ${e.message}", e)
            CommonUtils.showToast("操作失败，请重试")
            enableConfirmButton()
            dismissLoading()
        }
    }
}
