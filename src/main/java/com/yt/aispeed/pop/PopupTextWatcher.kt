/*
 * Applies a per-dialog reaction to edits, chosen by kind, and casts popupView to the matching
 * dialog type, so a wrong pairing throws ClassCastException. Kinds 0 and 1 refresh their dialog's
 * save or create state after each change. Kind 2 updates a counter with the new length, and any
 * higher kind shows the length out of 200 in the cancellation popup. The ignore helpers are no-ops
 * that stand in for the callbacks a kind does not use.
 */
package com.yt.aispeed.pop

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.lxj.xpopup.core.BasePopupView

class PopupTextWatcher(
    val popupView: BasePopupView,
    val kind: Int
) : TextWatcher {
    private fun ignoreBeforeChange(
        text: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) = Unit

    private fun ignoreTextUpdate(
        text: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) = Unit

    private fun ignoreEditable(editable: Editable?) = Unit

    override fun beforeTextChanged(
        text: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        when (kind) {
            0,
            1,
            2 -> ignoreBeforeChange(text, start, count, after)

            else -> with((popupView as ReasonForCancellationPopup).mViewBinding) {
                // This runs before the edit is applied, so text holds the old content and the new
                // length is derived from count and after; e.g. 15 characters show 15/200.
                tvCount.text = "${(text?.length ?: 0) - count + after}/200"
            }
        }
    }

    override fun onTextChanged(
        text: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        when (kind) {
            0,
            1 -> ignoreTextUpdate(text, start, before, count)

            2 -> with(popupView as PelraVikUserIpEditDialog) {
                ignoreTextUpdate(text, start, before, count)

                val length = text?.length ?: 0
                updateCounter(length)
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0 -> {
                val dialog = popupView as PelraVikCustomizeCreateDialog
                // The clear button shows only while there is text; null or empty text sets it to
                // GONE, so it takes no layout space.
                dialog.mBinding.customizeCreateClearTv.visibility = if (editable.isNullOrEmpty()) View.GONE else View.VISIBLE
                dialog.updateSaveState()
            }

            1 -> {
                val dialog = popupView as PelraVikSkinCreateDialog
                dialog.updateCreateState()
            }
        }
    }
}
