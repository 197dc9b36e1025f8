/*
 * Posts a form request for the current user's account info and awaits it on the IO dispatcher,
 * wrapping the outcome in a Result. On success the total gold coin count is written to the
 * activity's coin text view, but only for a VIP account. Any failure is shown as a toast built by
 * ErrorMessageUtils.
 */
package com.yt.aispeed.feature.create.motioncapture

import com.yt.aispeed.data.entity.AccountBean
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import app.session.AccountManager
import toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import errors.ErrorMessageUtils
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import rxhttp.flowOn
import com.yt.aispeed.rxhttp.toAwaitResponse

internal class AccountInfoLoader(
    private val activity: PhotoDanceActivity,
) {
    suspend fun load() {
        val param = RxHttp.postForm("/api/v1/user/get-user")
            .add("users", null, false)
        val observable = param.toAwaitResponse<AccountBean>()
        // Await the request on the IO dispatcher and wrap the outcome in a Result
        val result = try {
            Result.success(observable.flowOn(Dispatchers.IO).await())
        } catch (error: Throwable) {
            coroutineContext.ensureActive()
            Result.failure(error)
        }
        result.onSuccess { accountInfo ->
            if (AccountManager.isVip()) {
                // For a non-VIP user the call succeeds silently and the coin text keeps its
                // previous value.
                activity.mBinding.tvMineCoin.text = accountInfo.totalGoldCoin?.toString() ?: "0"
            }
        }
        result.onFailure { error ->
            ToastUtils.showToast(ErrorMessageUtils.getMessage(error))
        }
    }
}
