/*
 * Shows a centred popup where the user types a cancellation reason. Confirm is enabled only while
 * the trimmed text is non-empty. onCreate binds the layout and attaches a TextWatcher that swaps
 * tvConfirm's background and enabled state. It also wires close and confirm: both dismiss, and
 * confirm then invokes reasonSelector if it is set. The typed text is trimmed but never passed on.
 * The watcher is kept in textWatcher so that onDestroy can detach it from etContent.
 */
package com.yt.aispeed.pop

import android.content.Context
import android.text.TextWatcher
import com.lxj.xpopup.core.CenterPopupView
import com.yt.aispeed.R
import com.yt.aispeed.feature.mine.CancelDialogCallback
import app.databinding.ReasonPopupBinding
import app.ui2.setDebouncedClickListener
class ReasonForCancellationPopup(context: Context) : CenterPopupView(context) {
    /**
     * Set by the caller. When it is null, confirm only dismisses.
     */
    var reasonSelector: CancelDialogCallback? = null
    lateinit var mViewBinding: ReasonPopupBinding
    private var textWatcher: TextWatcher? = null
    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
    override fun getImplLayoutId(): Int = R.layout.popup_reason_for_cancellation
    override fun onCreate() {
        super.onCreate()
        var safeBinding = ReasonPopupBinding.bind(popupImplView)
        mViewBinding = safeBinding
        safeBinding?.ivClose?.setDebouncedClickListener {
            safeBinding?.etContent?.text.toString().trim().apply {
                dismiss()
            }
        }
        val newTextWatcher = object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs after every edit. "   " trims to empty, so whitespace-only input disables
            // confirm, while " a " enables it. The state before the first edit is whatever the
            // layout defines.
            override fun afterTextChanged(s: android.text.Editable?) {
                // 注意：这里必须捕获当前的 safeBinding
                s?.toString()?.trim()?.let { text ->
                    if (text.isNotEmpty()) {
                        safeBinding.tvConfirm?.setBackgroundResource(R.drawable.btn_r16_bg) // 激活背景
                        safeBinding.tvConfirm?.isEnabled = true
                    } else {
                        safeBinding.tvConfirm?.setBackgroundResource(R.drawable.btn_ring) // 禁用背景
                        safeBinding.tvConfirm?.isEnabled = false
                    }
                }
            }
        }
        mViewBinding.etContent.addTextChangedListener(newTextWatcher)
        textWatcher = newTextWatcher
        mViewBinding.tvConfirm.setDebouncedClickListener {
            safeBinding?.etContent?.text.toString().trim().apply {
                dismiss()
                reasonSelector?.invoke(mViewBinding.tvConfirm, this)
            }
        }
    }
    /**
     * Lifts the card by half of [height], the soft keyboard's height (0 when it is hidden), so it
     * stays centred in the space the keyboard leaves.
     */
    fun setBottomHeight(height: Int) {
        popupImplView?.translationY = -height / 2f
    }

    override fun onDestroy() {
        super.onDestroy()
        // textWatcher is non-null only after onCreate has run, and mViewBinding is assigned
        // earlier in that method. The lateinit read here therefore happens only once it has been
        // assigned.
        textWatcher?.let {
            mViewBinding.etContent.removeTextChangedListener(it)
        }
    }
}
