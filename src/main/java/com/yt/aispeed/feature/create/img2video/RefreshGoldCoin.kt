/*
 * Requests the current user's account and copies its coin balance into goldCostBean, which holds
 * both the usable balance and the cost of the pending creation. The balance is stored even when
 * the user is logged out. The coin views are shown and filled only when AccountManager reports a
 * login.
 */
package com.yt.aispeed.feature.create.img2video

import android.view.View
import app.session.AccountManager
import com.yt.aispeed.data.entity.AccountBean
import com.yt.aispeed.rxhttp.BaseRxHttp
import com.yt.aispeed.rxhttp.RxHttp
import app.util.CommonUtils
import errors.errorMessage
import kotlinx.coroutines.Dispatchers
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.toAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 刷新金币
 */
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun ImgToVideoActivity.refreshGoldCoin() {
    RxHttp.postForm("/api/v1/user/get-user")
        .add("users", null, false)
        .toAwait(BaseRxHttp.wrapResponseParser<AccountBean>(typeOf<AccountBean>().javaType))
        .flowOn(Dispatchers.IO)
        .awaitResult()
        .onSuccess { accountBean ->
            goldCostBean.usableGoldCoin = accountBean.totalGoldCoin ?: 0
            // By this point a null totalGoldCoin has already been stored as a usable balance of 0.
            if (AccountManager.isLoggedIn()) {
                mBinding.mineVipLayout.visibility = View.VISIBLE
                mBinding.mineCoinText.text = (accountBean.totalGoldCoin ?: 0).toString()
                // The cost label reads expendGoldNum from goldCostBean as it stands, so this call
                // changes only the text, not the cost.
                mBinding.recommendCoinText.text = "${goldCostBean.expendGoldNum}" + "金币"
            }
        }
        .onFailure { e ->
            CommonUtils.showToast(e.errorMessage())
        }
}
