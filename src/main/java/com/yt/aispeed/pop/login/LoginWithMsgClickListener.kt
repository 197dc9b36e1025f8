/*
 * Routes taps in the SMS login popup by kind. Kind 0 runs the dialog's onCreateAction in a
 * coroutine, 1 checks the phone number and asks for a code, and 2 checks the number and code and
 * then submits an SMS login. Any other kind submits a WeChat login. Input is read from
 * dialog.binding and results go to dialog.listener, so when listener is null a valid tap does
 * nothing.
 */
package com.yt.aispeed.pop.login

import android.view.View
import androidx.lifecycle.coroutineScope
import app.util.CommonUtils
import app.util2.PhoneUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.yt.aispeed.feature.login.LoginType
import kotlinx.coroutines.launch

class LoginWithMsgClickListener(
    val dialog: LoginWithMsgPopupDialog,
    val kind: Int,
):
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The coroutine runs in the dialog's lifecycle scope and is cancelled when that
                // lifecycle is destroyed.
                dialog.lifecycle.coroutineScope.launch {
                    dialog.onCreateAction(
                        view = view,
                        dialog = dialog,
                    )
                }
            }
            1 -> {
                val binding = dialog.binding
                // The text is trimmed, and an empty string is used when the field has no text, so
                // an untouched field fails the checks below.
                val number = binding.etPhoneNumber.text?.trim()?.toString() ?: ""
                if (number.isNullOrEmpty() || number.isNullOrBlank() || !PhoneUtils.isPhoneNumber(number))
                {
                    CommonUtils.showToast("请输入正确的手机号")
                }
                else
                {
                    // Focus moves to the code field before the listener is called, so the user can
                    // type the code next.
                    binding.etCode.isFocusable = true
                    binding.etCode.isFocusableInTouchMode = true
                    binding.etCode.requestFocus()
                    dialog.listener?.onSendCodeClick(
                        view = view,
                        dialog = dialog,
                        phoneNumber = number
                    )
                }
            }
            2 -> {
                val binding = dialog.binding
                val number = binding.etPhoneNumber.text?.trim()?.toString() ?: ""
                val code = binding.etCode.text?.trim()?.toString() ?: ""
                 if (number.isNullOrEmpty() || number.isNullOrBlank() || !PhoneUtils.isPhoneNumber(
                        number
                    )
                ) {
                    CommonUtils.showToast("请输入正确的手机号")
                } else if (code.isNullOrEmpty() || code.length  < 4 || code.length  > 10) {
                    CommonUtils.showToast("请输入正确的验证码")
                }else {
                    // The agreement state is passed on and not enforced here, so the listener
                    // receives false when the box is unchecked.
                    val checked = binding.ivLoginSelection.isChecked
                    dialog.listener?.onLoginSubmit(
                        view = view,
                        dialog = dialog,
                        type = LoginType.CAPTCHA_LOGIN,
                        agree = checked,
                        phoneNumber = number,
                        code = code,
                    )
                }
            }
            else -> {
                val binding = dialog.binding
                val checked = binding.ivLoginSelection.isChecked
                KeyboardUtils.hideSoftInput(dialog)
                // Both input fields lose focus before the WeChat submit. Mobile and code are
                // always sent as empty strings on this path.
                binding.etCode.clearFocus()
                binding.etPhoneNumber.clearFocus()
                dialog.listener?.onLoginSubmit(
                    view = view,
                    dialog = dialog,
                    type = LoginType.WE_CHAT,
                    agree = checked,
                    phoneNumber = "",
                    code = "",
                )
            }
        }
    }
}
