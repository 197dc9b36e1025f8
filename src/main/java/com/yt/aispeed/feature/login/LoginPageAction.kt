/*
 * Routes the login screen's callbacks through one single-argument action chosen by typeId, and
 * casts param to a View, Boolean, user entity or request state as each branch expects. The
 * branches send SMS codes, start countdowns, leave or switch the one-click auth page, start WeChat
 * login, and finish the activity after login or binding. Several branches split on
 * activity.loginMode, so the binding and login flows share the same entry points.
 */
package com.yt.aispeed.feature.login

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.drasalio.android.base.entity.RequestStateEnum
import com.yt.aispeed.data.entity.LoginInfoEntity
import kotlinx.coroutines.launch
import app.util.CommonUtils.showToast
import app.util2.PhoneUtils

/**
 * 登录页各类事件回调，按 typeId 区分处理
 */
class LoginPageAction(private val activity: LoginActivity, private val typeId: Int) : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? {
        when(typeId){
            0 ->{
                val view = param as View
                val phone = activity.mBinding.phoneEdit.text?.toString().orEmpty()
                // The phone number is checked before any request is sent; an invalid number only
                // shows a toast. In binding mode the code field is made focusable and given focus
                // before the bind SMS is sent.
                if (!PhoneUtils.isPhoneNumber(phone)) {
                    showToast("请输入正确的手机号")
                } else {
                    when (activity.loginMode) {
                        is LoginMode.Binding -> {
                            activity.mBinding.codeEdit.setFocusable(true)
                            activity.mBinding.codeEdit.setFocusableInTouchMode(true)
                            activity.mBinding.codeEdit.requestFocus()
                            activity.lifecycleScope.launch { activity.viewModel.sendBindMobileSms(phone) }
                        }
                        is LoginMode.Login -> {
                            activity.lifecycleScope.launch { activity.viewModel.sendCode(phone) }
                        }
                    }
                }
            }
            1 ->{
                // Only true starts a countdown, and false is ignored. In login mode the previous
                // loginJob is cancelled first, so a new countdown replaces the old one, and the
                // popup's send button is disabled only while the popup is showing. In binding mode
                // the launched job is not stored, so it cannot be cancelled here.
                val isStart = param as Boolean
                if (isStart) {
                    if (activity.loginMode is LoginMode.Login) {
                        (activity.loginMsgPopup)?.takeIf { it.isShow }?.setSendCodeEnabled(false)
                        activity.loginJob?.cancel()
                        activity.loginJob = activity.lifecycleScope.launch{
                            setStartSmsCodeCountDown(activity)
                        }
                    } else {
                        activity.mBinding.smsCodeBtn.setEnabled(false)
                        activity.lifecycleScope.launch{
                            setStartSmsCodeCountDown(activity)
                        }
                    }
                }
            }
            2 ->{
                val view = param as View
                // Unlike type 4, which points the listener back at the activity, this path clears
                // the listener before it quits the auth page and finishes the activity.
                activity.mAuthHelper.setAuthListener(null) // 设置空的认证监听器
                activity.mAuthHelper.quitLoginPage()
                activity.finish()
            }
            3 ->{
                val view = param as View
                // WeChat login starts only once the auth page's agreement checkbox is ticked;
                // otherwise the agreement dialog is shown for WECHAT.
                if (!activity.mAuthHelper.queryCheckBoxIsChecked()) {
                    activity.showAgreementDialog(LoginType.WE_CHAT)
                } else {
                    activity.startWechatLogin()
                }
            }
            4 ->{
                val view = param as View
                activity.mAuthHelper.setAuthListener(activity)
                activity.mAuthHelper.quitLoginPage()// 切换到短信登录Popup
                activity.showLoginMsgPopup()
            }
            5 ->{
                val view = param as View
                activity.finish()
            }
            6 ->{
                val view = param as View
                when (activity.loginMode) {
                    is LoginMode.Binding -> {
                        activity.handleBindAction(BindingType.PHONE)
                    }
                    is LoginMode.Login -> activity.onLoginTypeSelected(LoginType.CAPTCHA_LOGIN)
                }
            }
            7 ->{
                val user = param as LoginInfoEntity?
                if (user != null) {
                    // A null user is ignored. On success the exit task is posted to the root
                    // view's queue rather than run at once.
                    activity.mBinding.root?.post(LoginExitTask(activity))
                }
            }
            8 ->{
                val it = param as RequestStateEnum?
                when (it) {
                    RequestStateEnum.LOADING ->{
                        // 显示加载状态
                        activity.showLoading(null)
                    }
                    else ->{
                        // 隐藏加载状态
                        activity.dismissLoading()
                    }
                }
            }
            else ->{
                // On success the auth page is quit inside a try, because mAuthHelper may be a
                // lateinit that is not yet set; then any visible loginPopup is dismissed. The
                // activity finishes whether or not binding succeeded.
                val success = param as Boolean
                if (success) {
                    showToast("绑定成功")
                    // 关闭授权页面（授权页可能尚未初始化）
                    try {
                        activity.mAuthHelper.quitLoginPage()
                    } catch (e: UninitializedPropertyAccessException) {
                        // 未初始化时无需关闭
                    }
                    // 如果有Popup对话框，关闭它
                    if (activity.loginPopup?.isShow() == true) {
                        activity.loginPopup?.dismiss()
                    }
                    activity.finish()
                } else {
                    // 绑定失败处理
                    activity.finish()
                }
            }
        }
        return Unit
    }
}
