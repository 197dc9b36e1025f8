/*
 * Fetches the user's account through a form POST run on the IO dispatcher and wraps the outcome in
 * a Result. On success it stores the coin balance in goldCostBean, and for VIP users it also shows
 * that balance and the recommended cost. Failures are only logged.
 */
package com.yt.aispeed.feature.create.ai_broadcast_video

import android.view.View
import com.elvishew.xlog.XLog
import com.yt.aispeed.data.entity.AccountBean
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import errors.ErrorMessageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import rxhttp.flowOn
import rxhttp.toAwait
import app.session.AccountManager
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.ensureActive

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun AIOralBroadcastVideoNewActivity.loadUserInfo() {
    val request = RxHttp.postForm("/api/v1/user/get-user").add("users", null, false)
        .toAwait(BaseRxHttp.wrapResponseParser<AccountBean>(typeOf<AccountBean>().javaType))
        .flowOn(Dispatchers.IO)
    // Any throwable from await is caught, passed to rxhttp.a_2.d with the current coroutine
    // context, and turned into a failure Result.
    val result = try {
        Result.success(request.await())
    } catch (e: Throwable) {
        currentCoroutineContext().ensureActive()
        Result.failure(e)
    }
    result.onSuccess { response ->
        goldCostBean.usableGoldCoin = response.totalGoldCoin ?: 0
        if (AccountManager.isVip()) {
            mBinding.mineVipLayout.visibility = View.VISIBLE
            mBinding.mineCoinText.text = goldCostBean.usableGoldCoin.toString()
            mBinding.recommendCoinText.text = goldCostBean.expendGoldNum.toString() + "金币"
        }
    }
    result.exceptionOrNull()?.let { e ->
        XLog.e(
            "AIOralBroadcastVideoActivity, getUser: errorMsg= " + ErrorMessageUtils.getErrorMessage(e) + " ,errCode = " + ErrorMessageUtils.getErrorCode(
                e
            )
        )
    }
}
