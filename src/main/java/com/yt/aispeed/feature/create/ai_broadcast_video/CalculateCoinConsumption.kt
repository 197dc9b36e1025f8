/*
 * Asks the server for the gold-coin cost of generating a talking video for the activity's dubLogId
 * and for the user's spendable coins. Positive values are kept in goldCostBean, and both values
 * are shown in the coin layout. A non-success reply with code 400003 is still displayed like a
 * success, other error codes toast the server message, and transport failures only toast.
 */
package com.yt.aispeed.feature.create.ai_broadcast_video

import android.view.View
import com.yt.aispeed.data.entity.GoldCostBean
import com.yt.aispeed.data.request.CreateCommonParam
import com.yt.aispeed.net.entity.ApiResponse
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.rxhttp.RxHttp
import app.util.CommonUtils
import errors.errorMsg
import kotlinx.coroutines.Dispatchers
import rxhttp.awaitResult
import rxhttp.flowOn
import rxhttp.toAwait

/**
 * 计算金币消费 API
 * 使用 Result<T> 处理成功/失败回调
 */
suspend fun AIOralBroadcastVideoNewActivity.calculateCoinConsumption() {
    // The type id is built from FeatureType.TALKING_VIDEO and sent as a string form value.
    val param = CreateCommonParam(
        typeId = FeatureType.TALKING_VIDEO.typeId.toString(),
        dubLogId = dubLogId
    )
    val result = RxHttp.postForm("/api/v1/create-story-video-group/calculating-gold-cost")
        .addAll(param.flattenToMap())
        .toAwait<ApiResponse<GoldCostBean>>()
        .flowOn(Dispatchers.IO)
        .awaitResult()
    result.onSuccess { response ->
        if (response.isSuccess) {
            // Only values above zero overwrite goldCostBean, so a zero or missing figure keeps the
            // earlier one.
            if (response.data?.expendGoldNum != null && response.data?.expendGoldNum!! > 0) {
                goldCostBean.expendGoldNum = response.data?.expendGoldNum ?: 0
            }
            if (response.data?.usableGoldCoin != null && response.data?.usableGoldCoin!! > 0) {
                goldCostBean.usableGoldCoin = response.data?.usableGoldCoin ?: 0
            }
            mBinding.mineVipLayout.visibility = View.VISIBLE
            // The labels show the response values, not goldCostBean; a cost of 0 shows "0金币" while
            // goldCostBean keeps its previous cost.
            mBinding.mineCoinText.text = "${response.data?.usableGoldCoin}"
            mBinding.recommendCoinText.text = "${response.data?.expendGoldNum}金币"
        } else {
            // Only the error branches dismiss the loading dialog; the success branch does not call
            // it.
            when (response.code) {
                // Code 400003 still carries cost data, so it fills the same fields and labels as a
                // success.
                400003 -> {
                    dismissLoading()
                    if (response.data?.expendGoldNum != null && response.data?.expendGoldNum!! > 0) {
                        goldCostBean.expendGoldNum = response.data?.expendGoldNum ?: 0
                    }
                    if (response.data?.usableGoldCoin != null && response.data?.usableGoldCoin!! > 0) {
                        goldCostBean.usableGoldCoin = response.data?.usableGoldCoin ?: 0
                    }
                    mBinding.mineVipLayout.visibility = View.VISIBLE
                    mBinding.mineCoinText.text = "${response.data?.usableGoldCoin}"
                    mBinding.recommendCoinText.text = "${response.data?.expendGoldNum}金币"
                }
                else -> {
                    // With a null msg no toast appears, but loading is still dismissed.
                    response.msg?.let { CommonUtils.showToast(it) }
                    dismissLoading()
                }
            }
        }
    }
    // A transport failure only toasts; loading stays up and goldCostBean is unchanged.
    result.onFailure { exception ->
        exception.apply {
            // 处理失败情况
            CommonUtils.showToast(exception.errorMsg())
        }
    }

}
