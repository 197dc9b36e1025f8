/*
 * Routes touches on bottom popups to handling for each dialog type. For the sale video writer, it
 * pauses prompt auto-scroll while a finger is down and starts a resume when the finger lifts. For
 * the other dialogs, an ACTION_DOWN outside the field being edited ends the edit or drops its
 * focus. The hit test compares rawX/rawY with getGlobalVisibleRect, so both are in screen
 * coordinates. Nearly every path returns false, so the touch still reaches normal view handling.
 */
package com.yt.aispeed.pop

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.coroutines.launch

// mode picks the dialog: 0 sale video writer, 1 customize create, 2 skin create, otherwise user IP edit
class DialogTouchListener(private val popupView: BottomPopupView, private val mode: Int) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when(mode){
            0 -> {
                // This is a smart cast: it throws ClassCastException when mode and the popup's
                // real type disagree, and after it popupView is used as that dialog.
                popupView as SaleVideoAiWriteDialog
                event!!
                // With auto-scroll off, touches pass through and no dialog state changes.
                if(!popupView.promptAutoScrollEnabled)return false
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN,
                    MotionEvent.ACTION_POINTER_DOWN,
                    MotionEvent.ACTION_MOVE -> {
                        SystemClock.uptimeMillis()
                        // Any press, extra finger or drag marks the prompt as touched and stops a
                        // running scroll at once.
                        popupView.promptAutoScrollPaused = true
                        popupView.promptAutoScrolling = false
                        popupView.cancelPromptAutoScroll()
                    }
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_POINTER_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        SystemClock.uptimeMillis()
                        popupView.promptAutoScrollPaused = true
                        popupView.cancelPromptAutoScroll()
                        // Every release cancels first and then launches a fresh resume on the
                        // dialog's lifecycle scope, keeping the new Job on the dialog.
                        popupView.promptAutoScrollResumeJob = popupView.lifecycleScope.launch {
                            popupView.resumePromptAutoScroll()
                        }
                    }
                }
                return false
            }
            1 -> {
                popupView as PelraVikCustomizeCreateDialog
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    if (popupView.mBinding.customizeCreateDescriptionEt.hasFocus()) {
                        val rect = Rect()
                        popupView.mBinding.customizeCreateDescriptionEt.getGlobalVisibleRect(rect)
                        // Taps inside the focused description box keep focus; taps anywhere else
                        // clear it.
                        if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                            popupView.clearDescriptionFocus()
                        }
                    }
                }
                return false
            }
            2 -> {
                popupView as PelraVikSkinCreateDialog
                if (event!!.action == MotionEvent.ACTION_DOWN) {
                    if (popupView.hasInputFocus || popupView.keyboardVisible) {
                        val rect = Rect()
                        popupView.mBinding.promptEdit.getGlobalVisibleRect(rect)
                        if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                            popupView.cancelEdit()
                            // Only this branch returns true, consuming the down so the dismissing
                            // tap doesn't also act on the view beneath.
                            return true
                        }
                    }
                }
                return false
            }
        }
        // Any mode other than 0, 1 or 2 lands here, and the hit area is the whole name container
        // rather than one field.
        popupView as PelraVikUserIpEditDialog
        if (event!!.action == MotionEvent.ACTION_DOWN) {
            if (popupView.isEditingName || popupView.keyboardVisible) {
                val rect = Rect()
                popupView.mBinding.nameContainer.getGlobalVisibleRect(rect)
                if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    popupView.cancelEdit()
                }
            }
        }
        return false
    }
}
