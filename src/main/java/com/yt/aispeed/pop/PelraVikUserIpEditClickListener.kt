/*
 * Routes taps inside PelraVikUserIpEditDialog by case, applying the same 500 ms clickable debounce
 * before each action. Cases 0 and 1 both enter edit mode. Case 2 asks deleteCallback to remove the
 * current userIp, and any other case passes that userIp with the trimmed name to saveCallback.
 */
package com.yt.aispeed.pop

import android.view.View
import app.ui2.LoginGuard
import app.ui2.ViewUtils
import app.util.CommonUtils

/**
 * PelraVikUserIpEditDialog 内部视图点击 delegate。
 *
 * 每次点击后禁用 500ms，防止重复触发。
 */
class PelraVikUserIpEditClickListener(
    private val view: View,
    private val holders: Array<LoginGuard>,
    private val dialog: PelraVikUserIpEditDialog,
    private val case: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (case) {
            0 -> {
                if (!v.isClickable || !ViewUtils.shouldHandleViewClick(v)) return
                v.isClickable = false
                v.postDelayed({ v.isClickable = true }, 500L)
                val ctx = view.context
                dialog.enterEditMode()
            }

            1 -> {
                if (!v.isClickable || !ViewUtils.shouldHandleViewClick(v)) return
                v.isClickable = false
                v.postDelayed({ v.isClickable = true }, 500L)
                val ctx = view.context
                dialog.enterEditMode()
            }

            2 -> {
                if (!v.isClickable || !ViewUtils.shouldHandleViewClick(v)) return
                v.isClickable = false
                v.postDelayed({ v.isClickable = true }, 500L)
                val ctx = view.context
                // Deletion needs editMode above 1: with editMode 1 the toast is shown and nothing
                // is deleted, and with 2 or more deleteCallback receives userIp if it is set.
                if (dialog.editMode > 1) {
                    dialog.userIp?.let { target ->
                        dialog.deleteCallback?.invoke(target)
                    }
                } else {
                    CommonUtils.showToast("还剩最后一个形象哦~")
                }
            }

            else -> {
                if (!v.isClickable || !ViewUtils.shouldHandleViewClick(v)) return
                v.isClickable = false
                v.postDelayed({ v.isClickable = true }, 500L)
                val ctx = view.context
                // Nothing happens when userIp is null. Because let is inline, the return below
                // leaves onClick itself, so a name made only of spaces trims to empty, shows a
                // toast and skips saveCallback.
                dialog.userIp?.let { target ->
                    val name = dialog.mBinding.nameEt.text?.toString()?.trim().orEmpty()
                    if (name.isBlank()) {
                        CommonUtils.showToast("请输入形象名")
                        return
                    }
                    dialog.saveCallback?.invoke(target, name)
                }
            }
        }
    }
}
