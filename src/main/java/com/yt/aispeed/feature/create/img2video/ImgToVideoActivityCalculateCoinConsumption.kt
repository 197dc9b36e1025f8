/*
 * Asks the server what the image-to-video feature will cost in gold coins and how many coins the
 * user holds, then shows both in the coin panel. The feature type is posted as form fields, and
 * the await runs on the IO dispatcher.
 */
package com.yt.aispeed.feature.create.img2video

import android.view.View
import com.yt.aispeed.data.entity.GoldCostBean
import com.yt.aispeed.data.request.CreateCommonParam
import com.yt.aispeed.net.entity.ApiResponse
import com.yt.aispeed.rxhttp.RxHttp
import errors.errorMessage
import kotlinx.coroutines.Dispatchers
import rxhttp.flowOn
import rxhttp.toAwait
import app.util.CommonUtils.showToast
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

/**
 * 计算金币消耗
 */
internal suspend fun ImgToVideoActivity.calculateCoinConsumption() {
    val data = CreateCommonParam(featureTypeId = featureTypeId)
    val request = RxHttp.postForm("/api/v1/create-story-video-group/calculating-gold-cost")
        .addAll(data.toMap())
        .toAwait<ApiResponse<GoldCostBean>>()
        .flowOn(Dispatchers.IO)
    // Any thrown error toasts its message, dismisses loading and returns, so neither the stored
    // counts nor the panel change.
    val result = try {
        request.await()
    } catch (e: Throwable) {
        coroutineContext.ensureActive()
        showToast(e.errorMessage())
        dismissLoading()
        return
    }
    // Only positive values overwrite the GoldCostBean, so a null or zero reply keeps the earlier
    // count, while the text views always show the reply's raw values.
    val run = {
        if (result.data?.expendGoldNum != null && (result.data?.expendGoldNum?:0)>0) {
            goldCostBean.expendGoldNum = result.data?.expendGoldNum?:0
        }
        if (result.data?.usableGoldCoin != null && (result.data?.usableGoldCoin?:0)>0) {
            goldCostBean.usableGoldCoin = result.data?.usableGoldCoin?:0
        }
        mBinding.mineVipLayout.visibility = View.VISIBLE
        mBinding.mineCoinText.text = "${result.data?.usableGoldCoin}"
        mBinding.recommendCoinText.text = "${result.data?.expendGoldNum}金币"
    }
    // On success the panel updates and loading is left showing. Code 400003 updates the panel and
    // dismisses loading. Any other code only toasts its message and dismisses loading.
    if (result.isSuccess) {
        run()
    } else {
        if (result.code == 400003) {
            dismissLoading()
            run()
        } else {
            result.msg?.let { showToast(it) }
            dismissLoading()
        }
    }
}
