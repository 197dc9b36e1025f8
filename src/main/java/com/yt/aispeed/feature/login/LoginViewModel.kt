/*
 * Runs SMS-code login for the login screen. smsLogin builds a request with smsLoginRequest and
 * awaits it in viewModelScope through handleLoginResult. That method records progress in
 * requestState and registers a successful login with AccountManager. It then hands loginResult the
 * login info, or null on failure; loginResultLive exposes that same object.
 */
package com.yt.aispeed.feature.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drasalio.android.base.entity.RequestStateEnum
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.elvishew.xlog.XLog
import com.yt.aispeed.data.entity.LoginInfoEntity
import errors.ErrorMessageUtils
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import app.session.AccountManager
import app.util.CommonUtils.showToast
import kotlinx.coroutines.ensureActive
import rxhttp.onStart

class LoginViewModel : BaseViewModel() {

    val requestState = MutableLiveData<Boolean>()

    /**
     * 登录结果LiveData，包含登录请求返回的信息
     */
    private val loginResult = MutableLiveData<LoginInfoEntity?>()

    /**
     * 登录结果LiveData对象
     */
    val loginResultLive: MutableLiveData<LoginInfoEntity?> = loginResult

    internal val errorMessage = MutableLiveData<Boolean>()

    val errorMessageLive: MutableLiveData<Boolean> = errorMessage

    /**
     * 处理登录结果的挂起函数
     * 该函数执行登录请求并处理响应结果
     *
     * @param request RxHttp请求对象，用于发起网络请求
     */
    internal suspend fun handleLoginResult(request: rxhttp.wrapper.coroutines.Await<LoginInfoEntity>) {
        // The finally block makes COMPLETE the last state set, after SUCCESS or ERROR, even when a
        // step such as AccountManager.onLogin throws.
        try {
            val loginRequest = request.onStart {
                setRequestState(RequestStateEnum.LOADING)
            }
            val result = runCatching {
                loginRequest.await()
            }.onFailure {
                currentCoroutineContext().ensureActive()
            }
            // A successful result with a null body still sets SUCCESS. It skips
            // AccountManager.onLogin and hands loginResult null, the same value used for failure.
            if (result.isSuccess) {
                val loginInfo = result.getOrNull()
                setRequestState(RequestStateEnum.SUCCESS)
                loginInfo?.let {
                    AccountManager.onLogin(it) // 处理登录成功逻辑
                }
                loginResult.setValue(loginInfo)
            }
            // On failure, the message from ErrorMessageUtils is logged and shown as a toast, and
            // requestState moves to ERROR before COMPLETE.
            val exception = result.exceptionOrNull()
            if (exception != null) {
                setRequestState(RequestStateEnum.ERROR)
                // 解析错误消息并记录日志
                val msg = ErrorMessageUtils.getErrorMessage(exception)
                XLog.e(msg)
                msg.showToast() // 显示错误提示
                loginResult.setValue(null)
            }
        } finally {
            setRequestState(RequestStateEnum.COMPLETE)
        }
    }

    /**
     * 短信验证码登录方法
     *
     * @param mobile 用户手机号码
     * @param code 短信验证码
     */
    fun smsLogin(mobile: String, code: String) {
        viewModelScope.launch {
            // 调用登录请求方法，传入手机号和验证码
            smsLoginRequest(mobile, code)
           }
    }
}
