/*
 * Copies the debug info text when its view is visible and the text is non-empty, and shows a
 * toast. It returns false, so the long click is never reported as consumed.
 */
package com.yt.aispeed.feature.mine

import android.view.View
import com.blankj.utilcode.util.ClipboardUtils
import app.databinding.AccountManagementBinding
import app.util.CommonUtils

class DebugInfoLongClickListener(private val binding: AccountManagementBinding) :
    View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        AccountManagementActivity.run {
            val it = binding.tvDebugInfo
            if (it.getVisibility() == View.VISIBLE && it.text != null && !it.text.isNullOrEmpty()) {
                ClipboardUtils.copyText(it.text ?: "")
                CommonUtils.showToast("复制成功")
            }
            return false
        }
    }
}
