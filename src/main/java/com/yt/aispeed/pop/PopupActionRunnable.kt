/*
 * Runs one deferred popup action chosen by an integer code. Codes 0 and 1 move a dialog above the
 * soft keyboard. Codes 2 to 7 each fire a callback or a pending action on one popup type. Every
 * other code closes a VideoExamplePreviewDialog. Each branch casts target to the type its code
 * expects, so the code and the popup passed with it must match or the cast throws
 * ClassCastException. The click handlers in this package pass instances to dismissWith, so codes 6
 * and 8 run after those popups are dismissed.
 */
package com.yt.aispeed.pop

import android.graphics.Rect
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.BasePopupView
import com.blankj.utilcode.util.SizeUtils
import kotlin.math.abs

class PopupActionRunnable(private val target: BasePopupView, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val dialog = target as PelraVikSkinCreateDialog
                val keyboardHeight = dialog.keyboardHeight
                // mBinding 为 lateinit，尚未初始化时不处理
                val binding = try {
                    dialog.mBinding
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                // A ready binding is not enough for code 0: it also needs currentTab to be
                // AI_CUSTOM. On other tabs nothing happens, not even a reset.
                if (binding != null && dialog.currentTab == PelraVikSkinCreateDialog.TabType.AI_CUSTOM) {
                    // 以可见区域底部到屏幕底部的距离作为当前键盘高度
                    val hostWindow = dialog.hostWindow
                    var visibleKeyboardHeight = 0
                    if (hostWindow != null) {
                        val decorView: View? = hostWindow.decorView
                        if (decorView != null) {
                            val rect = Rect()
                            decorView.getWindowVisibleDisplayFrame(rect)
                            // A negative difference is ignored and the measured height stays 0.
                            // The same happens when there is no window or decor view.
                            val diff = ScreenUtils.getScreenHeight() - rect.bottom
                            if (diff >= 0) {
                                visibleKeyboardHeight = diff
                            }
                        }
                    }
                    // The larger of the stored keyboardHeight and the measured height is used.
                    // Anything at or below 15% of ScreenUtils.getScreenHeight() counts as no keyboard. Example: with
                    // ScreenUtils.getScreenHeight() at 2400 the threshold is 360, so a stored 0 and a measured 800 take
                    // the lift branch.
                    val max = maxOf(keyboardHeight, maxOf(keyboardHeight, visibleKeyboardHeight))
                    if (max > ScreenUtils.getScreenHeight() * 0.15f) {
                        // 键盘弹出：上移弹窗，使输入区域底部与键盘之间留出 22dp
                        val location = IntArray(2)
                        binding.aiCard.getLocationOnScreen(location)
                        // Subtracting the current popupTranslationY gives where the input layout
                        // would sit with no shift, so repeated runs land on the same offset
                        // instead of adding up. Example: an on-screen top of 1500 with translation
                        // -100 gives top 1600.
                        val top = location[1] - dialog.popupTranslationY
                        val bottom = top + binding.aiCard.height
                        val visibleBottom = ScreenUtils.getScreenHeight() - max
                        // Example: top 1600 and height 200 give bottom 1800. With ScreenUtils.getScreenHeight() at 2400
                        // and max at 800, visibleBottom is 1600. If dp2px(22) were 66, overflow is
                        // 266 and the offset becomes -266. A non-positive overflow gives offset 0.
                        val overflow = bottom + SizeUtils.dp2px(22.0f) - visibleBottom
                        var offset = 0.0f
                        if (overflow > 0.0f) {
                            offset = -overflow
                        }
                        // Writes only when the new offset differs from the current one by at least
                        // 1 pixel, and always sets popupTranslationY and
                        // popupImplView.translationY together so the two stay equal.
                        if (!(abs(dialog.popupTranslationY - offset) < 1.0f)) {
                            dialog.popupTranslationY = offset
                            dialog.popupImplView.translationY = offset
                        }
                    } else {
                        // When the keyboard is judged hidden, the dialog's resetTranslation
                        // handles the position.
                        dialog.resetTranslation()
                    }
                }
            }
            1 -> {
                val dialog = target as PelraVikUserIpEditDialog
                val keyboardHeight = dialog.keyboardHeight
                // mBinding 为 lateinit，尚未初始化时不处理
                val binding = try {
                    dialog.mBinding
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                if (binding != null) {
                    // 以可见区域底部到屏幕底部的距离作为当前键盘高度
                    val hostWindow = dialog.hostWindow
                    var visibleKeyboardHeight = 0
                    if (hostWindow != null) {
                        val decorView: View? = hostWindow.decorView
                        if (decorView != null) {
                            val rect = Rect()
                            decorView.getWindowVisibleDisplayFrame(rect)
                            val diff = ScreenUtils.getScreenHeight() - rect.bottom
                            if (diff >= 0) {
                                visibleKeyboardHeight = diff
                            }
                        }
                    }
                    val max = maxOf(keyboardHeight, maxOf(keyboardHeight, visibleKeyboardHeight))
                    if (max > ScreenUtils.getScreenHeight() * 0.15f) {
                        // 键盘弹出：上移弹窗，使输入区域底部与键盘之间留出 22dp
                        val location = IntArray(2)
                        binding.nameContainer.getLocationOnScreen(location)
                        // As in code 0, the current popupTranslationY is removed from the
                        // on-screen top.
                        val top = location[1] - dialog.popupTranslationY
                        val bottom = binding.nameContainer.height + top
                        val visibleBottom = ScreenUtils.getScreenHeight() - max
                        val overflow = SizeUtils.dp2px(22.0f) + bottom - visibleBottom
                        val offset = if (overflow > 0) -overflow.toFloat() else 0.0f
                        if (!(abs(dialog.popupTranslationY - offset) < 1.0f)) {
                            dialog.popupTranslationY = offset
                            dialog.popupImplView.translationY = offset
                        }
                    } else {
                        dialog.resetTranslation()
                    }
                }
            }
            // Codes 2 to 7 each hand off to one popup type, either as a pending action or as a
            // confirm or dismiss callback that the popup exposes.
            2 -> PelraVikUserIpListDialog.runPendingAction(target as PelraVikUserIpListDialog)
            3 -> (target as AddActionNoticePopup).confirm.invoke()
            4 -> (target as CoinNotEnoughPopup).confirm.invoke()
            5 -> (target as ConfirmFacePopup).confirm.invoke()
            6 -> (target as FristOnTrialDialog).onDismissCallback.invoke()
            7 -> (target as MotionCaptureNoticePopup).confirm.invoke()
            else -> {
                // Any other code lands here, including the 8 used by ExamplePreviewClickHandler
                // and DeleteConfirmHandler. The close listener gets the example item's id, or null
                // when there is no item. Without a listener the dialog just dismisses.
                val vep = target as VideoExamplePreviewDialog
                val listener = vep.onCloseListener
                if (listener != null) {
                    listener.invoke(vep.exampleItem?.id)
                } else {
                    vep.dismiss()
                }
            }
        }
    }
}
