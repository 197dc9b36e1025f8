/*
 * The login and account-binding screen. startLogin opens it from anywhere with an optional
 * LoginMode: Login (the default) first asks the one-click auth SDK for the phone's own number and,
 * when that is not available, falls back to the phone + SMS code popup; WeChat login goes through
 * the WeChat SDK and comes back as a ThirdLoginEvent. Binding(PHONE) binds a phone number with the
 * form on the page itself, Binding(WECHAT) binds a WeChat account from the login popup. The view
 * model's results drive LoginPageAction: a login closes the screen with RESULT_OK, a binding
 * result closes it too, and its request state shows or hides the loading dialog. Any way in asks
 * for the user agreement first when it has not been ticked.
 */
package com.yt.aispeed.feature.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import app.databinding.LoginBinding
import app.ui2.setDebouncedClickListener
import app.util.CommonUtils
import app.util.TypeMarker
import app.util2.PhoneUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.drasalio.android.common.ui.BaseActivity
import com.elvishew.xlog.XLog
import com.lxj.xpopup.core.PopupInfo
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.ResultCode
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.yt.aispeed.R
import com.yt.aispeed.events.ThirdLoginEvent
import com.yt.aispeed.pop.ConfirmCenterDialog
import com.yt.aispeed.pop.login.AgreementText
import com.yt.aispeed.pop.login.LoginPopupDialog
import com.yt.aispeed.pop.login.LoginWithMsgPopupDialog
import com.yt.aispeed.utils.WxApiHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listener.OnDialogClickListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@TypeMarker
class LoginActivity : BaseActivity<LoginBinding, LoginViewModel>(), TokenResultListener {

    val viewModel: LoginViewModel by viewModels()

    /**
     * Read from the start intent in initView; a missing extra means a plain login.
     */
    var loginMode: LoginMode = LoginMode.Login()

    /**
     * The one-click auth helper, set only in login mode. Java callers read the field directly.
     */
    @JvmField
    var authHelper: PhoneNumberAuthHelper? = null

    /**
     * Throws UninitializedPropertyAccessException before authHelper is set, as a lateinit would,
     * so callers that may run in binding mode catch it.
     */
    val mAuthHelper: PhoneNumberAuthHelper
        get() = authHelper ?: throw UninitializedPropertyAccessException("mAuthHelper has not been initialized")

    // 微信绑定弹窗
    @JvmField
    var loginPopup: LoginPopupDialog? = null

    // 手机号验证码登录弹窗
    @JvmField
    var loginMsgPopup: LoginWithMsgPopupDialog? = null

    // 验证码倒计时
    var loginJob: Job? = null

    companion object {
        private const val KEY_LOGIN_MODE = "key_login_mode"

        // 一键登录 SDK 密钥（随发布配置下发，此处不内置）
        private const val AUTH_SDK_INFO = "YOUR_AUTH_SDK_INFO"

        // 获取一键登录 token 的超时（毫秒）
        private const val AUTH_TIMEOUT = 5000

        @JvmStatic
        fun createIntent(context: Context, loginMode: LoginMode?): Intent {
            return Intent(context, LoginActivity::class.java).apply {
                // A null mode is left out, so initView falls back to a plain login.
                loginMode?.let { putExtra(KEY_LOGIN_MODE, it) }
            }
        }

        /**
         * 打开登录页（或绑定页）
         */
        @JvmStatic
        @JvmOverloads
        fun startLogin(loginMode: LoginMode? = null) {
            // Started from the top activity when there is one, else from the application with a
            // new task, so callers need no Context.
            ActivityUtils.startActivity(createIntent(Utils.getApp(), loginMode))
        }
    }

    override fun beforeCreate() {}

    override fun isHideKeyboardOnTouchOutside(): Boolean = true

    override fun LoginBinding.initView() {
        loginMode = IntentCompat.getParcelableExtra(intent, KEY_LOGIN_MODE, LoginMode::class.java) ?: LoginMode.Login()
        backIv.setDebouncedClickListener { LoginPageAction(this@LoginActivity, 5).invoke(it) }
        smsCodeBtn.setDebouncedClickListener { LoginPageAction(this@LoginActivity, 0).invoke(it) }
        loginBtn.setDebouncedClickListener { LoginPageAction(this@LoginActivity, 6).invoke(it) }

        when (val mode = loginMode) {
            is LoginMode.Login -> {
                loginType.text = "手机号登录"
                startOneClickLogin()
            }

            is LoginMode.Binding -> when (mode.bindingType) {
                BindingType.PHONE -> {
                    loginType.text = "绑定手机号"
                    loginBtn.text = "绑定"
                }
                // WeChat binding needs no form: the popup's WeChat button starts it.
                BindingType.WECHAT -> {
                    loginType.text = "绑定微信"
                    svPhoneLoginContainer.visibility = View.INVISIBLE
                    showLoginPopup()
                }

                BindingType.OTHER_LOGIN -> finish()
            }
        }
    }

    override fun initObserve() {
        viewModel.loginResultLive.observe(this) { LoginPageAction(this, 7).invoke(it) }
        viewModel.state.observe(this) { LoginPageAction(this, 8).invoke(it) }
        // true once the SMS code has been sent, which starts the countdown.
        viewModel.requestState.observe(this) { LoginPageAction(this, 1).invoke(it) }
        // The binding result.
        viewModel.errorMessageLive.observe(this) { LoginPageAction(this, 9).invoke(it) }
    }

    override fun initRequestData() = Unit

    /**
     * 一键登录：先检查本机号码认证是否可用，可用时拉起授权页，不可用时改用验证码登录弹窗
     */
    private fun startOneClickLogin() {
        val helper = PhoneNumberAuthHelper.getInstance(this, this)
        authHelper = helper
        helper.setAuthSDKInfo(AUTH_SDK_INFO)
        helper.setUIClickListener(LoginAuthClickListener(this))
        helper.removeAuthRegisterXmlConfig()
        helper.addAuthRegisterXmlConfig(
            AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.layout_custom_one_tap_login, LoginViewDelegate(this))
                .build()
        )
        helper.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN)
    }

    override fun onTokenSuccess(ret: String?) {
        val tokenRet = TokenRet.fromJson(ret) ?: return
        when (tokenRet.code) {
            // 环境可用，拉起授权页
            ResultCode.CODE_ERROR_ENV_CHECK_SUCCESS -> authHelper?.getLoginToken(this, AUTH_TIMEOUT)
            // 授权页已显示
            ResultCode.CODE_START_AUTHPAGE_SUCCESS -> Unit
            ResultCode.CODE_GET_TOKEN_SUCCESS -> {
                authHelper?.hideLoginLoading()
                val token = tokenRet.token.orEmpty()
                lifecycleScope.launch { viewModel.oneKeyLogin(token) }
            }
        }
    }

    override fun onTokenFailed(ret: String?) {
        val tokenRet = TokenRet.fromJson(ret)
        XLog.i("LoginActivity: one-click login not available: ${tokenRet?.code} ${tokenRet?.msg}")
        authHelper?.hideLoginLoading()
        if (tokenRet?.code == ResultCode.CODE_ERROR_USER_CANCEL) {
            finish()
            return
        }
        // 一键登录不可用时改用验证码登录
        authHelper?.quitLoginPage()
        showLoginMsgPopup()
    }

    /**
     * 手机号 + 验证码登录弹窗
     */
    fun showLoginMsgPopup() {
        val popup = loginMsgPopup ?: LoginWithMsgPopupDialog(this).apply {
            popupInfo = PopupInfo().apply {
                isDismissOnTouchOutside = false
                isDismissOnBackPressed = true
                shadowBgColor = this@LoginActivity.getColor(R.color.common_black50)
                navigationBarColor = this@LoginActivity.getColor(R.color.common_black50)
            }
            setOnLoginClickListener(LoginMsgDialogListener(this@LoginActivity))
        }
        loginMsgPopup = popup
        popup.show()
    }

    /**
     * 微信登录 / 绑定微信弹窗
     */
    private fun showLoginPopup() {
        val popup = loginPopup ?: LoginPopupDialog(this, loginMode).apply {
            popupInfo = PopupInfo().apply {
                isDismissOnTouchOutside = false
                isDismissOnBackPressed = true
                shadowBgColor = this@LoginActivity.getColor(R.color.common_black50)
                navigationBarColor = this@LoginActivity.getColor(R.color.common_black50)
            }
            loginHelper = LoginDialogListener(this@LoginActivity)
        }
        loginPopup = popup
        popup.show()
    }

    /**
     * 登录方式选择
     */
    fun onLoginTypeSelected(type: LoginType) {
        when (type) {
            LoginType.WE_CHAT -> startWechatLogin()
            LoginType.ONE_CLICK_LOGIN -> startOneClickLogin()
            LoginType.CAPTCHA_LOGIN -> {
                if (!mBinding.checkBox.isChecked) {
                    showAgreementDialog(type)
                    return
                }
                val phone = mBinding.phoneEdit.text?.toString()?.trim().orEmpty()
                val code = mBinding.codeEdit.text?.toString()?.trim().orEmpty()
                if (!PhoneUtils.isPhoneNumber(phone)) {
                    CommonUtils.showToast("请输入正确的手机号")
                } else if (code.isEmpty()) {
                    CommonUtils.showToast("请输入正确的验证码")
                } else {
                    viewModel.smsLogin(phone, code)
                }
            }

            else -> XLog.w("LoginActivity: unsupported login type $type")
        }
    }

    /**
     * 绑定手机号 / 绑定微信
     */
    fun handleBindAction(bindingType: BindingType) {
        when (bindingType) {
            BindingType.PHONE -> {
                val phone = mBinding.phoneEdit.text?.toString()?.trim().orEmpty()
                val code = mBinding.codeEdit.text?.toString()?.trim().orEmpty()
                if (!PhoneUtils.isPhoneNumber(phone)) {
                    CommonUtils.showToast("请输入正确的手机号")
                } else if (code.isEmpty()) {
                    CommonUtils.showToast("请输入正确的验证码")
                } else {
                    lifecycleScope.launch { viewModel.bingPhoneNumber(this, phone, code) }
                }
            }
            // The WeChat code comes back as a ThirdLoginEvent and is bound there.
            BindingType.WECHAT -> sendWechatAuth()
            BindingType.OTHER_LOGIN -> finish()
        }
    }

    /**
     * 微信登录
     */
    fun startWechatLogin() {
        sendWechatAuth()
    }

    private fun sendWechatAuth() {
        val api = WxApiHolder.api
        if (api == null || !api.isWXAppInstalled) {
            CommonUtils.showToast("您还未安装微信客户端")
            return
        }
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "aispeed_login"
        }
        api.sendReq(req)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThirdLoginEvent(event: ThirdLoginEvent) {
        if (event !is ThirdLoginEvent.Wechat) return
        val code = event.sendAuthResp?.code
        if (event.errCode != BaseResp.ErrCode.ERR_OK || code.isNullOrBlank()) {
            // A cancel needs no message; any other failure is shown.
            if (event.errCode != BaseResp.ErrCode.ERR_USER_CANCEL) {
                CommonUtils.showToast("微信授权失败")
            }
            return
        }
        when (loginMode) {
            is LoginMode.Binding -> lifecycleScope.launch { viewModel.bindingWechat(this, code) }
            is LoginMode.Login -> lifecycleScope.launch { viewModel.wechatLogin(code) }
        }
    }

    /**
     * 未勾选协议时的协议确认弹窗，同意后继续 [type] 对应的登录
     */
    fun showAgreementDialog(type: LoginType) {
        ConfirmCenterDialog(
            context = this,
            showIcon = false,
            titleText = "用户协议及隐私保护",
            messageText = AgreementText.build(this),
            movementMethod = LinkMovementMethod.getInstance(),
            confirmText = "不同意",
            cancelText = "同意并继续",
        ).apply {
            popupInfo = PopupInfo().apply {
                isDismissOnTouchOutside = false
                isDismissOnBackPressed = true
                isDestroyOnDismiss = true
                shadowBgColor = this@LoginActivity.getColor(R.color.common_black50)
                navigationBarColor = Color.TRANSPARENT
            }
            confirmListener = OnDialogClickListener { dismissWith(LoginDismissCallback(this@LoginActivity, type)) }
        }.show()
    }

    override fun onDestroy() {
        loginJob?.cancel()
        authHelper?.setAuthListener(null)
        authHelper?.setUIClickListener(null)
        authHelper?.removeAuthRegisterXmlConfig()
        super.onDestroy()
    }
}
