/*
 * One click function object serves two screens and picks its behaviour by mode. Modes 0 and 1 copy
 * the ID text from an AccountManagementBinding, and any other mode flips the checkbox on an
 * ActivityUserCancelBinding. Each branch casts the binding, so a binding that doesn't match the
 * mode throws on the first click.
 */
package com.yt.aispeed.feature.mine

import android.view.View
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ClipboardUtils
import app.databinding.AccountManagementBinding
import app.databinding.ActivityUserCancelBinding
import app.util.CommonUtils

class CopyOrToggleClickListener(private val binding: ViewBinding, private val mode: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        AccountManagementActivity.run {
            when (mode) {
                0 -> {
                    val content = (binding as AccountManagementBinding).tvNicknameId.text
                    val it = p1 as View
                    if (null != content) {
                        // A null text does nothing. Empty or blank text shows a not-yet-loaded
                        // toast instead of copying.
                        if (content.isNotEmpty() && !content.isBlank()) {
                            ClipboardUtils.copyText(content)
                            CommonUtils.showToast("复制成功")
                        } else {
                            CommonUtils.showToast("ID暂未获取成功")
                        }
                    }
                }

                1 -> {
                    val nickText = (binding as AccountManagementBinding).tvNicknameId.text
                    val it = p1 as View
                    if (null != nickText) {
                        if (nickText.isNotEmpty() && !nickText.isBlank()) {
                            ClipboardUtils.copyText(nickText)
                            CommonUtils.showToast("复制成功")
                        } else {
                            CommonUtils.showToast("ID暂未获取成功")
                        }
                    }
                }

                else -> {
                    val checkBox = (binding as ActivityUserCancelBinding).checkbox
                    val it = p1 as View
                    // Flips the checkbox on every click, the same toggle UserCancelActivity sets
                    // directly on its agreement area.
                    checkBox.isChecked = !checkBox.isChecked
                }
            }
        }
    }
}
