/*
 * Asks the server how many coins a story video will cost for the typed text and template type,
 * then shows the user's balance and that cost in the coin row. The network call runs on
 * Dispatchers.IO and is wrapped in a Result, so a thrown error becomes a failure value instead of
 * leaving the coroutine. Positive values from the reply are also written into the activity's
 * shared goldCostBean. Any other error code, or a failure, shows a toast and dismisses the loading
 * state.
 */
package com.yt.aispeed.feature.create.autovideo

import android.view.View
import com.yt.aispeed.data.entity.GoldCostBean
import com.yt.aispeed.data.request.CreateCommonParam
import com.yt.aispeed.net.entity.ApiResponse
import com.yt.aispeed.rxhttp.RxHttp
import app.util.CommonUtils
import errors.ErrorMessageUtils
import kotlinx.coroutines.Dispatchers
import rxhttp.flowOn
import rxhttp.toAwait
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

internal suspend fun CreateStoryVideoNewActivity.calculateCoinConsumption() {
        // Only the template type and the current text are sent; the first two arguments are left
        // null.
        val params = CreateCommonParam(
            null, null, templateType.toString(),
            mBinding.etContentEt.text.toString(),
        )


        val result = try {
            Result.success(
                RxHttp.postForm("/api/v1/create-story-video-group/calculating-gold-cost")
                    .addAll(params.toParamMap()).toAwait<ApiResponse<GoldCostBean>>()
                    .flowOn(Dispatchers.IO)
                    .await()
            )
        } catch (e: Throwable) {
            // The error is passed along with the current coroutine context before it is wrapped,
            // so both go through rxhttp.a_2.d first.
            coroutineContext.ensureActive()
            Result.failure(e)
        }
        result.onSuccess { response ->
            if (response.isSuccess) {
                if (response.data?.expendGoldNum != null) {
                    // Only a positive value overwrites goldCostBean, so a reply of 0 keeps the
                    // earlier cost there, while the label below still shows 0 with the coin
                    // suffix.
                    if (response.data?.expendGoldNum!! > 0) {
                        goldCostBean.expendGoldNum = response.data?.expendGoldNum ?: 0
                    }
                }
                if (response.data?.usableGoldCoin != null) {
                    // The balance follows the same rule: a zero or negative balance leaves
                    // goldCostBean.usableGoldCoin unchanged.
                    if (response.data?.usableGoldCoin!! > 0) {
                        goldCostBean.usableGoldCoin = response.data?.usableGoldCoin ?: 0
                    }
                }
                // The coin row is made visible only when cost data arrives, on success or code
                // 400003.
                mBinding.llMineCoin.visibility = View.VISIBLE
                mBinding.tvMineCoin.text = response.data?.usableGoldCoin.toString()
                mBinding.tvRecommendCoin.text = "${response.data?.expendGoldNum}金币"
                mBinding.tvMineCoin.text = response.data?.usableGoldCoin.toString()
                mBinding.tvRecommendCoin.text = "${response.data?.expendGoldNum}金币"


            } else if (response.code == 400003) {
                // Code 400003 still carries the cost data, so it is shown as well
                dismissLoading()
                if (response.data?.expendGoldNum != null) {
                    if (response.data?.expendGoldNum!! > 0) {
                        goldCostBean.expendGoldNum = response.data?.expendGoldNum ?: 0
                    }
                }
                if (response.data?.usableGoldCoin != null) {
                    if (response.data?.usableGoldCoin!! > 0) {
                        goldCostBean.usableGoldCoin = response.data?.usableGoldCoin ?: 0
                    }
                }
                mBinding.llMineCoin.visibility = View.VISIBLE
                mBinding.tvMineCoin.text = response.data?.usableGoldCoin.toString()
                mBinding.tvRecommendCoin.text = "${response.data?.expendGoldNum}金币"
                mBinding.tvMineCoin.text = response.data?.usableGoldCoin.toString()
                mBinding.tvRecommendCoin.text = "${response.data?.expendGoldNum}金币"

            } else {
                // A null or missing message skips the toast, but loading is dismissed either way.
                response.msg?.let { msg -> CommonUtils.showToast(msg) }
                dismissLoading()
            }
        }
        result.onFailure { e ->
            CommonUtils.showToast(ErrorMessageUtils.getErrorMessage(e))
            dismissLoading()
        }

}
