/*
 * The "AI write" bottom popup of the sale video screen. It lists the story styles of the
 * additional config (the first one selected, a tap selects another) and streams an AI-written
 * prompt for the screen's goods image and the chosen style into its prompt area
 * (SaleVideoAiWriteStreamListener), scrolling it down while it grows. Its buttons go through
 * SaleVideoAiWriteClickListener: close, start, write again, and use, which hands the prompt and
 * the style name to onPromptConfirmed and dismisses; a long press on the prompt copies it
 * (AiWriteLongClickListener). A finger on the prompt pauses the auto-scroll until a moment after
 * it lifts (DialogTouchListener 0).
 */
package com.yt.aispeed.pop

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.picker.StyleItemDelegate
import app.ui2.LoginGuard
import app.util.CommonUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.lxj.xpopup.core.BottomPopupView
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.SaleVideoStoryStyle
import com.yt.aispeed.feature.salevideo.SaleVideoActivity
import com.yt.aispeed.net.stream.StreamConfig
import com.yt.aispeed.net.stream.StreamProcessor
import app.databinding.DialogSaleVideoAiWriteBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SaleVideoAiWriteDialog(context: Context) : BottomPopupView(context) {

    companion object {
        @JvmStatic
        fun showWritingTip() {
            CommonUtils.showToast("文案生成中，请稍候")
        }

        /** Streams a prompt for the host screen's goods image and the chosen style. */
        @JvmStatic
        fun startWriting(dialog: SaleVideoAiWriteDialog) {
            if (dialog.isWriting) return
            val viewModel = (dialog.context as? SaleVideoActivity)?.viewModel ?: return
            dialog.activeRequest?.cancel()
            dialog.currentKey++
            dialog.requestOutcome = PromptRequestOutcome.IDLE
            dialog.generatedPrompt = ""
            dialog.isWriting = true
            dialog.promptAutoScrollEnabled = true
            dialog.promptAutoScrollPaused = false
            dialog.refreshPromptText()
            val promptKey = viewModel.featureConfig.promptKey
            val goodsImageUrl = viewModel.getSelectedGoodsImageUrl().orEmpty()
            val styleName = selectedStyle(dialog).orEmpty()
            dialog.activeRequest = StreamProcessor.launchStreamProcessing(
                scope = dialog.lifecycleScope,
                call = { dialog.requestRandomPrompt(promptKey, goodsImageUrl, styleName) },
                config = StreamConfig(25L),
                callback = SaleVideoAiWriteStreamListener(dialog)
            )
        }

        /** A tap on a story style selects it alone (PopupCallbackHandler, kind 0). */
        @JvmStatic
        fun handleItemClick(dialog: SaleVideoAiWriteDialog, adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
            val style = dialog.styleItems.getOrNull(position) ?: return
            dialog.setStoryStyles(dialog.styleItems.map { it.copy(isSelected = it === style) })
        }

        /** The name of the selected story style, or null when none is. */
        @JvmStatic
        fun selectedStyle(dialog: SaleVideoAiWriteDialog): String? =
            dialog.styleItems.firstOrNull { it.isSelected }?.name
    }

    /** How the last prompt stream ended, read by SaleVideoAiWriteStreamListener. */
    enum class PromptRequestOutcome { IDLE, HAS_CONTENT, ERROR, CANCELED }

    /** Receives the chosen prompt and the story style name. */
    var onPromptConfirmed: ((String, String?) -> Unit)? = null

    var binding: DialogSaleVideoAiWriteBinding? = null

    @JvmField
    var isWriting = false
    var generatedPrompt = ""
    var requestOutcome = PromptRequestOutcome.IDLE
    var activeRequest: Job? = null
    /** Counts the write requests; each one is sent with its own key. */
    var currentKey = 0
    /** While enabled and not paused, each new piece of the prompt scrolls it to the bottom. */
    var promptAutoScrollEnabled = false
    /** Set while a finger is on the prompt (DialogTouchListener 0); resumePromptAutoScroll clears it. */
    var promptAutoScrollPaused = false
    /** True while the prompt follows the text on its own; a finger on the prompt clears it. */
    var promptAutoScrolling = false
    /** The pending resume after a finger left the prompt. */
    var promptAutoScrollResumeJob: Job? = null
    var isProgrammaticScroll = false

    var styleItems: List<SaleVideoStoryStyle> = emptyList()
    /** The story-style request while it runs. */
    var styleJob: Job? = null
    private val styleAdapter = StyleItemDelegate()

    override fun getImplLayoutId(): Int = R.layout.dialog_sale_video_ai_write

    override fun onCreate() {
        super.onCreate()
        val b = DialogSaleVideoAiWriteBinding.bind(popupImplView)
        binding = b
        val guards = arrayOf<LoginGuard>()
        b.saleVideoAiWriteCloseIv.setOnClickListener(SaleVideoAiWriteClickListener(b.saleVideoAiWriteCloseIv, guards, this, 0))
        b.saleVideoAiWriteRegenerateBtn.setOnClickListener(SaleVideoAiWriteClickListener(b.saleVideoAiWriteRegenerateBtn, guards, this, 1))
        b.saleVideoAiWriteSingleBtn.setOnClickListener(SaleVideoAiWriteClickListener(b.saleVideoAiWriteSingleBtn, guards, this, 2))
        b.saleVideoAiWriteUseBtn.setOnClickListener(SaleVideoAiWriteClickListener(b.saleVideoAiWriteUseBtn, guards, this, 3))
        b.saleVideoAiWritePromptContentTv.setOnLongClickListener(AiWriteLongClickListener(this))
        b.saleVideoAiWritePromptScrollView.setOnTouchListener(DialogTouchListener(this, 0))
        b.saleVideoAiWriteStyleRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        b.saleVideoAiWriteStyleRv.adapter = styleAdapter
        styleAdapter.setOnItemClickListener(PopupCallbackHandler(this, 0))
        refreshPromptText()
        styleJob = lifecycleScope.launch { requestStoryStylesForAiWrite() }
    }

    /** Shows the styles, keeping the selected one, else selecting the first. */
    fun setStoryStyles(styles: List<SaleVideoStoryStyle>) {
        val selected = styles.indexOfFirst { it.isSelected }.takeIf { it >= 0 } ?: 0
        styleItems = styles.mapIndexed { i, style -> style.copy(isSelected = i == selected) }
        styleAdapter.submitList(styleItems)
        resetItemFaceSculpt()
    }

    /** The write buttons follow the state: start while there is no prompt, else write again and use. */
    fun resetItemFaceSculpt() {
        val b = binding ?: return
        val hasPrompt = generatedPrompt.isNotBlank()
        b.saleVideoAiWriteSingleBtn.visibility = if (hasPrompt) View.GONE else View.VISIBLE
        b.saleVideoAiWriteActionGroup.visibility = if (hasPrompt) View.VISIBLE else View.GONE
        b.saleVideoAiWriteSingleBtn.isEnabled = !isWriting
        b.saleVideoAiWriteRegenerateBtn.isEnabled = !isWriting
        b.saleVideoAiWriteUseBtn.isEnabled = !isWriting
    }

    /** Shows the prompt written so far and scrolls it down while auto-scroll is on. */
    fun refreshPromptText() {
        val b = binding ?: return
        b.saleVideoAiWritePromptContentTv.text = generatedPrompt
        b.saleVideoAiWriteLoadingView.visibility = if (isWriting && generatedPrompt.isBlank()) View.VISIBLE else View.GONE
        b.saleVideoAiWriteEmptyGroup.visibility = if (!isWriting && generatedPrompt.isBlank()) View.VISIBLE else View.GONE
        resetItemFaceSculpt()
        if (isWriting && promptAutoScrollEnabled && !promptAutoScrollPaused) {
            b.saleVideoAiWritePromptScrollView.post(SaleVideoScrollTask(this, 0))
        }
    }

    /** Drops a pending resume of the prompt's auto-scroll. */
    fun cancelPromptAutoScroll() {
        promptAutoScrollResumeJob?.cancel()
        promptAutoScrollResumeJob = null
    }

    /** A moment after the finger left the prompt, auto-scroll goes on from where the text is. */
    suspend fun resumePromptAutoScroll() {
        delay(1500)
        promptAutoScrollPaused = false
        promptAutoScrolling = true
        refreshPromptText()
    }

    /** The stream has ended: writing stops and the buttons come back. */
    fun onRequestFinished() {
        isWriting = false
        promptAutoScrollEnabled = false
        refreshPromptText()
    }
}
