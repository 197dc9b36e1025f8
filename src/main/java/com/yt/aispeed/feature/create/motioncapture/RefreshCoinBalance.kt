/*
 * Fetches the current account with a form POST on IO and awaits the Result. Only for VIP users
 * does it write totalGoldCoin into the activity's coin text. A failure only shows the error
 * message as a toast.
 */
package com.yt.aispeed.feature.create.motioncapture

import errors.ErrorMessageUtils
import app.session.AccountManager
import toast.ToastUtils
import com.yt.aispeed.data.entity.AccountBean
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import kotlinx.coroutines.Dispatchers
import rxhttp.awaitResult
import rxhttp.flowOn
import com.yt.aispeed.rxhttp.toAwaitResponse

internal suspend fun refreshCoinBalance(activity: LipSyncActivity) {
    val result = RxHttp.postForm("/api/v1/user/get-user")
            .add("users", null, false).toAwaitResponse<AccountBean>().flowOn(Dispatchers.IO).awaitResult()
    result.onSuccess { accountInfo ->
        if (AccountManager.isVip()) {
            activity.mBinding.mineCoinText.text = accountInfo.totalGoldCoin?.toString() ?: "0"
        }
    }
    result.onFailure { throwable ->
        ToastUtils.showToast(ErrorMessageUtils.getErrorMessage(throwable))
    }
}
