/*
 * Routes text-change callbacks from many input fields to per-screen handlers chosen by kind,
 * casting target to the matching screen, binding, popup or controller on every call. onTextChanged
 * handles kinds 0 to 3 and 8, mostly by refreshing input state and then submit state.
 * afterTextChanged handles kinds 4 to 7 and 9 to 14, plus a default branch that treats target as a
 * focus controller. Several after-change branches render a length/limit counter as two colored
 * spans. beforeTextChanged does nothing.
 */
package com.google.android.material.search

import android.text.Editable
import android.text.TextWatcher
import app.databinding.CreateArticleBinding
import app.databinding.CreateImgToVideoBinding
import ui.focus.SearchFocusController
import app.ui2.ViewUtils

/**
 * Shared TextWatcher; [kind] selects the behaviour for [target]:
 *   0 = com.google.android.material.search.SearchView
 *   1 = com.yt.aispeed.feature.pelravik.PelraVikDanceBloggerActivity
 *   2 = com.yt.aispeed.feature.pelravik.PelraVikSaleAnchorActivity
 *   3 = com.yt.aispeed.feature.pelravik.PelraVikStoreVisitVideoActivity
 *   4 = CreateArticleBinding
 *   5 = com.yt.aispeed.feature.create.deepseek.DeepSeekAiActivity
 *   6 = CreateImgToVideoBinding
 *   7 = com.yt.aispeed.feature.salevideo.SaleHotReplicaActivity
 *   8 = com.yt.aispeed.feature.salevideo.SaleVideoActivity
 *   9 = com.yt.aispeed.pop.ai_broadcast.fragment.TimbreReproductionStepFiveFragment
 *   10 = com.yt.aispeed.pop.ai_broadcast.fragment.TimbreReproductionStepFourFragment
 *   11 = com.yt.aispeed.pop.config.create_story_video.AiExtendPopup
 *   12 = com.yt.aispeed.pop.panel.Img2VideoPanelDialog
 *   13 = com.yt.aispeed.pop.panel.Text2ImgImagePanelDialog
 *   14 = com.yt.aispeed.pop.edit.EditNamePopup
 *   other = SearchFocusController
 */
class TextChangeDispatcher(
    val target: Any,
    val kind: Int
) : TextWatcher {

    /**
     * Nothing happens before a change; all work is done in the other two callbacks.
     */
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * This when has no else, so kinds 9 and above do nothing in this callback.
     */
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> {
                val searchView = target as com.google.android.material.search.SearchView
                // Shows the clear button (0, VISIBLE) when any character is present and removes it
                // (8, GONE) when the text is empty; charSequence is asserted non-null.
                searchView.clearButton.visibility = if (charSequence!!.length > 0) 0 else 8
            }
            1 -> {
                val activity = target as com.yt.aispeed.feature.pelravik.PelraVikDanceBloggerActivity
                // The prompt state is synced first, and then input state and submit state are
                // refreshed in that order.
                com.yt.aispeed.feature.pelravik.PelraVikDanceBloggerActivity.syncPromptState(activity)
                activity.updateInputState()
                activity.updateSubmitState()
            }
            2 -> {
                val activity = target as com.yt.aispeed.feature.pelravik.PelraVikSaleAnchorActivity
                val companion = com.yt.aispeed.feature.pelravik.PelraVikSaleAnchorActivity.Companion
                activity.updateInputState()
                activity.updateSubmitState()
            }
            3 -> {
                val activity = target as com.yt.aispeed.feature.pelravik.PelraVikStoreVisitVideoActivity
                val companion = com.yt.aispeed.feature.pelravik.PelraVikStoreVisitVideoActivity.Companion
                activity.updateInputState()
                activity.updateSubmitState()
            }
            // These kinds do their work once the change is applied, in afterTextChanged.
            4, 5, 6, 7 -> {}
            8 -> {
                val activity = target as com.yt.aispeed.feature.salevideo.SaleVideoActivity
                val companion = com.yt.aispeed.feature.salevideo.SaleVideoActivity.Companion
                activity.updateInputState()
                activity.updateSubmitState()
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            4 -> {
                val binding = target as CreateArticleBinding
                // The length is shown against 500 with no limit enforced here; a null editable
                // makes the template print null/500.
                binding.tvCount.setText("${editable?.length}/500")
            }
            5 -> {
                val activity = target as com.yt.aispeed.feature.create.deepseek.DeepSeekAiActivity
                val companion = com.yt.aispeed.feature.create.deepseek.DeepSeekAiActivity.Companion
                activity.onInputChanged()
            }
            6 -> {
                val binding = target as CreateImgToVideoBinding
                val tvMaxCount = binding.countText
                // The counter is built as two spans: the length and slash in one color, the limit
                // 200 in another. With 37 characters typed, 37/ covers indices 0 to 3 and 200
                // covers 3 to 6.
                val ssb = android.text.SpannableStringBuilder()
                val grayForeColorSpanUN = android.text.style.ForegroundColorSpan(android.graphics.Color.parseColor("#ccffffff"))
                var start = ssb.length
                ssb.append((editable?.length ?: 0).toString())
                ssb.append("/")
                // start is taken just before each append, so each span covers only its own text;
                // the exclusive end keeps the following append out of the span.
                ssb.setSpan(grayForeColorSpanUN, start, ssb.length, android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                val foreColorSpanUN = android.text.style.ForegroundColorSpan(android.graphics.Color.parseColor("#80ffffff"))
                start = ssb.length
                ssb.append("200")
                ssb.setSpan(foreColorSpanUN, start, ssb.length, android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                tvMaxCount.setText(android.text.SpannedString(ssb))
            }
            7 -> {
                val activity = target as com.yt.aispeed.feature.salevideo.SaleHotReplicaActivity
                // While hasPendingState is true, edits are not pushed to the view model and the
                // submit state is left as it is.
                if (!activity.hasPendingState) {
                    // A null editable is stored as an empty string, and the submit state is
                    // refreshed only after the view model has the new text.
                    activity.getViewModel().setInputText(editable?.toString() ?: "")
                    activity.updateSubmitState()
                }
            }
            9 -> {
                val fragment = target as com.yt.aispeed.pop.ai_broadcast.fragment.TimbreReproductionStepFiveFragment
                val length = editable?.length ?: 0
                // binding is asserted non-null, so a text change that arrives while it is null
                // throws.
                val binding = fragment.binding!!
                val tvCount = binding.tvCount
                // When the binding has no count view, the change is ignored.
                if (tvCount != null) {
                    // This is the same two-span counter as kind 6 but with a limit of 500; for
                    // example, 12 characters give 12/ followed by 500.
                    val ssb2 = android.text.SpannableStringBuilder()
                    val grayForeColorSpanUN2 = android.text.style.ForegroundColorSpan(android.graphics.Color.parseColor("#ccffffff"))
                    val st2 = ssb2.length
                    ssb2.append(length.toString())
                    ssb2.append("/")
                    ssb2.setSpan(grayForeColorSpanUN2, st2, ssb2.length, android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    val lightForeColorSpanUN2 = android.text.style.ForegroundColorSpan(android.graphics.Color.parseColor("#80ffffff"))
                    val st3 = ssb2.length
                    ssb2.append("500")
                    ssb2.setSpan(lightForeColorSpanUN2, st3, ssb2.length, android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    tvCount.setText(android.text.SpannedString(ssb2))
                }
            }
            10 -> {
                val fragment = target as com.yt.aispeed.pop.ai_broadcast.fragment.TimbreReproductionStepFourFragment
                val length = editable?.length ?: 0
                // Mirrors kind 9 but reads countText instead of tvCount.
                val binding = fragment.binding!!
                val tvCount = binding.countText
                if (tvCount != null) {
                    val ssb2 = android.text.SpannableStringBuilder()
                    val grayForeColorSpan = android.text.style.ForegroundColorSpan(android.graphics.Color.parseColor("#ccffffff"))
                    val st2 = ssb2.length
                    ssb2.append(length.toString())
                    ssb2.append("/")
                    ssb2.setSpan(grayForeColorSpan, st2, ssb2.length, android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    val lightForeColorSpan = android.text.style.ForegroundColorSpan(android.graphics.Color.parseColor("#80ffffff"))
                    val st3 = ssb2.length
                    ssb2.append("500")
                    ssb2.setSpan(lightForeColorSpan, st3, ssb2.length, android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    tvCount.setText(android.text.SpannedString(ssb2))
                }
            }
            11 -> {
                val popup = target as com.yt.aispeed.pop.config.create_story_video.AiExtendPopup
                val length = editable?.length ?: 0
                val companion = com.yt.aispeed.pop.config.create_story_video.AiExtendPopup.unusedIndex
                // Only the current length is passed on, and a null editable counts as 0.
                popup.updateCounter(length)
            }
            12 -> {
                val dialog = target as com.yt.aispeed.pop.panel.Img2VideoPanelDialog
                // mBinding is read twice, and each read throws if it is null, the way a lateinit
                // property would.
                val binding = dialog.mBinding ?: throw kotlin.UninitializedPropertyAccessException("lateinit property mBinding has not been initialized")
                // A null, empty or whitespace-only prompt counts as blank, which removes the
                // generate button (8, GONE); any other text shows it (0).
                val isPromptBlank = binding.promptEdit.getText()?.let { it.isEmpty() || it.isBlank() } ?: true
                val binding2 = dialog.mBinding ?: throw kotlin.UninitializedPropertyAccessException("lateinit property mBinding has not been initialized")
                binding2.img2videoPanelFlGenerate.visibility = if (isPromptBlank) 8 else 0
                // The submit state is refreshed after the button visibility has been updated.
                dialog.updateSubmitState()
            }
            13 -> {
                val dialog = target as com.yt.aispeed.pop.panel.Text2ImgImagePanelDialog
                val companion = com.yt.aispeed.pop.panel.Text2ImgImagePanelDialog.unusedIndex
                // The editable is passed on unchanged and may be null.
                dialog.onPromptChanged(editable)
            }
            14 -> {
                val popup = target as com.yt.aispeed.pop.edit.EditNamePopup
                // A null editable is rendered as "null", so it also counts as text
                val hasText = editable.toString().length > 0
                // A non-empty name shows the clear icon and an empty one hides it; both branches
                // throw if mViewBinding is unset.
                if (hasText) {
                    val binding = popup.mViewBinding ?: throw kotlin.UninitializedPropertyAccessException("lateinit property mViewBinding has not been initialized")
                    ViewUtils.show(binding.imageClear)
                } else {
                    val binding = popup.mViewBinding ?: throw kotlin.UninitializedPropertyAccessException("lateinit property mViewBinding has not been initialized")
                    ViewUtils.hide(binding.imageClear)
                }
            }
            else -> {
                // The default branch records the caret only when the controller targets an edit
                // text, that view has focus and focus handling is not suppressed.
                val controller = target as SearchFocusController
                val edit = controller.editText
                if (controller.targetIsEditText && edit.hasFocus() && !controller.suppressFocus) {
                    // selectionStart is the cursor's start index, and is -1 when the text has no
                    // selection or cursor.
                    controller.lastState = edit.selectionStart
                }
            }
        }
    }
}
