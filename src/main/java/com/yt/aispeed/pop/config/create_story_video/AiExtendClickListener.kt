/*
 * Handles clicks on the AI extend popup's buttons by kind, reading and writing the popup's view
 * binding and shared state such as checkJob, writeJob, maxLength and mIsGeneratingReply. Kind 0
 * starts a content check in the popup's lifecycle scope, 7 starts generation through startWrite,
 * and 1 resets the result view and cancels any running generation. Kinds 2 to 4 pick a length
 * limit, and the remaining kinds dismiss, confirm, copy, paste, clear or fill the input.
 */
package com.yt.aispeed.pop.config.create_story_video

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.yt.aispeed.analytics.core.AnalyticsReporter
import kotlinx.coroutines.launch
import app.ui2.ViewUtils
import app.util.CommonUtils

/** Click handler for the buttons of the AI extend popup; [kind] selects the button. */
class AiExtendClickListener(val popup: AiExtendPopup, val kind: Int) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val popup = this.popup
        when (this.kind) {
            0 -> {
                if (popup.binding.confirmText.isEnabled) {
                    // Whitespace-only input counts as empty, so an input of only spaces shows the
                    // toast instead of starting a check.
                    if (popup.binding.contentEditText.text.toString().trim().isNotEmpty()) {
                        // confirmText is disabled before the launch, and the outer test requires
                        // it to be enabled, so a second tap can't start another check. Cancelling
                        // the previous checkJob also ensures that at most one check runs.
                        popup.binding.confirmText.isEnabled = false
                        popup.checkJob?.cancel()
                        popup.checkJob = popup.lifecycleScope.launch { popup.checkSensitiveText() }
                    } else {
                        CommonUtils.showToast("请输入扩写文案")
                    }
                }
            }
            1 -> {
                ViewUtils.hide(popup.binding.createLayout)
                ViewUtils.show(popup.binding.confirmText)
                // writeJob is cancelled only while mIsGeneratingReply is set. The stream callback
                // sets that flag on start and clears it on completion, cancel or error.
                if (popup.mIsGeneratingReply) popup.writeJob?.cancel()
                popup.binding.contentText.text = ""
                ViewUtils.hide(popup.binding.backImage)
                AnalyticsReporter.reportEvent("speed_oneFilming_ExtensionClose_clickK")
            }
            2 -> {
                popup.binding.countOneText.isSelected = true
                popup.binding.countTwoText.isSelected = false
                popup.binding.countThreeText.isSelected = false
                // The three count options act as one exclusive selection. updateCounter runs again
                // with the current input length so the counter shows the new limit at once, for
                // example 620 characters measured against 500 instead of 1000.
                popup.maxLength = 500
                popup.updateCounter(popup.binding.contentEditText.text.toString().length)
            }
            3 -> {
                popup.binding.countOneText.isSelected = false
                popup.binding.countTwoText.isSelected = true
                popup.binding.countThreeText.isSelected = false
                popup.maxLength = 1000
                popup.updateCounter(popup.binding.contentEditText.text.toString().length)
            }
            4 -> {
                popup.binding.countOneText.isSelected = false
                popup.binding.countTwoText.isSelected = false
                popup.binding.countThreeText.isSelected = true
                popup.maxLength = 1500
                popup.updateCounter(popup.binding.contentEditText.text.toString().length)
            }
            5 -> {
                popup.dismiss()
            }
            6 -> {
                ClipboardUtils.copyText(popup.binding.contentText.text.toString())
                CommonUtils.showToast("复制成功")
                AnalyticsReporter.reportEvent("speed_oneFilming_ExtensionCopy_click")
            }
            7 -> {
                ViewUtils.hide(popup.binding.copyText)
                ViewUtils.hide(popup.binding.backImage)
                ViewUtils.hide(popup.binding.createButton)
                // The use button is locked here, before startWrite. The stream callback unlocks
                // it, restores its label and shows the hidden views again in onComplete.
                popup.binding.useButton.text = "生成中..."
                popup.binding.useButton.isClickable = false
                popup.startWrite()
                AnalyticsReporter.reportEvent("speed_oneFilming_ExtensionOnce_click")
            }
            8 -> {
                // The content text reaches confirm only after the popup has been dismissed,
                // through AiExtendConfirmRunnable kind 0.
                popup.dismissWith(AiExtendConfirmRunnable(popup, 0))
            }
            9 -> {
                val clipboardText = ClipboardUtils.getText()
                // Non-blank text from ClipboardUtils.getText() replaces the input and moves the cursor to its end.
                // Empty or blank text only shows a toast.
                if (clipboardText.length > 0 && !clipboardText.isBlank()) {
                    popup.binding.contentEditText.setText(clipboardText)
                    popup.binding.contentEditText.setSelection(popup.binding.contentEditText.text?.length ?: 0)
                } else {
                    CommonUtils.showToast("请复制后再进行粘贴")
                }
            }
            10 -> {
                popup.binding.contentEditText.setText("")
            }
            else -> {
                // Every kind above 10, and any negative kind, ends up here: it calls KeyboardUtils.hideSoftInput with
                // the host window and then fills the input with popup.word.
                KeyboardUtils.hideSoftInput(popup.hostWindow)
                popup.binding.contentEditText.setText(popup.word)
                AnalyticsReporter.reportEvent("speed_oneFilming_AutoFill_click")
            }
        }
    }
}
