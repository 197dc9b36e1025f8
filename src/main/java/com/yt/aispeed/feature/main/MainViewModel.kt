/*
 * Fetches the signed-in user's account and the system configuration as suspend calls that return a
 * Result instead of throwing. Each builds an RxHttp request, turns it into an awaitable on the IO
 * dispatcher, and awaits it. Any Throwable is passed with the current coroutine context to a_2.d
 * and then returned as Result.failure.
 */
package com.yt.aispeed.feature.main

import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.yt.aispeed.data.entity.AccountBean
import com.yt.aispeed.data.entity.SystemConfig
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import app.session.AccountManager
import com.elvishew.xlog.XLog
import com.hjq.gson.factory.GsonFactory
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import rxhttp.toAwait
import kotlin.coroutines.coroutineContext
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.ensureActive
import rxhttp.flowOn
import com.yt.aispeed.rxhttp.toAwaitResponse

class MainViewModel : BaseViewModel() {
    /**
     * Refreshes the system config and, for a signed-in user, the account when the main screen
     * starts. The config is published through AccountManager and cached in MMKV, the account is
     * saved and announced by AccountManager.saveAccount; a failed request is only logged and the
     * cached values stay in use.
     */
    fun preloadRequestData() {
        viewModelScope.launch {
            getSystemSetting()
                .onSuccess { config ->
                    AccountManager.configLiveData.value = config
                    MMKV.defaultMMKV().encode("sp_key_user_config", GsonFactory.getSingletonGson().toJson(config))
                }
                .onFailure { XLog.w("MainViewModel--- config refresh failed: " + it.message) }
            if (AccountManager.hasToken()) {
                getStartupUserInfo()
                    .onSuccess { AccountManager.saveAccount(it, true) }
                    .onFailure { XLog.w("MainViewModel--- account refresh failed: " + it.message) }
            }
        }
    }

    suspend fun getStartupUserInfo(): Result<AccountBean> = run {
        // The "users" field is posted with a null value.
        val param = RxHttp.postForm("/api/v1/user/get-user").add("users", null, false)
        // request runs on the IO dispatcher
        val await = param.toAwaitResponse<AccountBean>().flowOn(Dispatchers.IO)
        try {
            Result.success(await.await())
        } catch (e: Throwable) {
            coroutineContext.ensureActive()
            Result.failure(e)
        }
    }

    /**
     * The opt-in is required because typeOf<SystemConfig>().javaType is experimental stdlib API;
     * it supplies the full Java type that wrapResponseParser uses to parse the body into
     * SystemConfig.
     */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun getSystemSetting(): Result<SystemConfig> = run {
        val request = RxHttp.get("/api/v1/no-login/get-conf")
        // request runs on the IO dispatcher
        val await = request.toAwait(BaseRxHttp.wrapResponseParser<SystemConfig>(typeOf<SystemConfig>().javaType)).flowOn(Dispatchers.IO)
        try {
            Result.success(await.await())
        } catch (e: Throwable) {
            coroutineContext.ensureActive()
            Result.failure(e)
        }
    }
}
