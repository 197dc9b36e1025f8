/*
 * Fetches the current account with a form POST on IO and awaits the Result. Only for VIP users
 * does it write totalGoldCoin into the activity's coin text. A failure only shows the error
 * message as a toast.
 */
package com.yt.aispeed.feature.create.motioncapture

import app.error.ErrorMessageUtils
import app.session.AccountManager
import toast.ToastUtils
import com.yt.aispeed.data.entity.AccountBean
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import kotlinx.coroutines.Dispatchers
import rxhttp.awaitResult
import rxhttp.flowOn

internal suspend fun refreshCoinBalance(activity: LipSyncActivity) {
    val result = com.tencent.mm.opensdk.channel.a_2.y(
        AccountBean::class.java,
        BaseRxHttp.Companion,
        RxHttp.postForm("/api/v1/user/get-user")
            .add("users", null, false)
    ).flowOn(Dispatchers.IO).awaitResult()
    result.onSuccess { accountInfo ->
        if (AccountManager.isVip()) {
            activity.mBinding.mineCoinText.text = accountInfo.totalGoldCoin.toString()
        }
    }
    result.onFailure { throwable ->
        ToastUtils.showToast(ErrorMessageUtils.getErrorMessage(throwable))
    }
}
