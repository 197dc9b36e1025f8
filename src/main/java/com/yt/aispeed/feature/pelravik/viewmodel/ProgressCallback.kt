/*
 * Turns upload byte counts into a 0–100 percentage and stores it in the image state of one of
 * three view models, chosen by branch. Branch 0 is PelraVikSaleAnchorViewModel, 1 is
 * PelraVikStoreVisitVideoViewModel, and any other value is SaleVideoViewModel. target must be of the
 * class that matches branch, or the cast throws ClassCastException. Progress is dropped unless
 * requestId equals that view model's current uploadRequestId, so an older upload cannot overwrite
 * the progress of a newer one.
 */
package com.yt.aispeed.feature.pelravik.viewmodel

import android.os.Looper
import androidx.lifecycle.ViewModel
import com.yt.aispeed.feature.salevideo.viewmodel.GoodsImageUiStateSnapshot
import com.yt.aispeed.feature.salevideo.viewmodel.SaleVideoViewModel

/**
 * 上传进度回调：按 branch 把进度百分比写回对应 ViewModel 的界面状态，过期请求的进度忽略。
 */
class ProgressCallback(private val requestId: Long, private val target: ViewModel, private val branch: Int) :
    (Long, Long) -> Unit {

    /**
     * p1 is read as the bytes uploaded so far and p2 as the total bytes.
     */
    override fun invoke(p1: Long, p2: Long) {
        when (branch) {
            0 -> {
                val c = target as PelraVikSaleAnchorViewModel
                val uploaded = p1
                val total = p2
                if (requestId == c.uploadRequestId) {
                    // For example, 512 of 2048 bytes gives 25. A total of zero or less gives 0 and
                    // avoids dividing by zero, and coerceIn caps the result at 100 if uploaded
                    // exceeds total.
                    val percent = if (total > 0L) ((uploaded.toFloat() / total) * 100).toInt().coerceIn(0, 100) else 0
                    val s = c.goodsImageState
                    val current = s.value ?: GoodsImageUiState()
                    val updated = current.copy(uploadProgressPercent = percent)
                    // On the main thread the value is set directly so it is visible at once;
                    // elsewhere postValue is needed because setValue off the main thread throws.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        s.value = updated
                    } else {
                        s.postValue(updated)
                    }
                }
            }

            1 -> {
                val c = target as PelraVikStoreVisitVideoViewModel
                val uploaded = p1
                val total = p2
                if (requestId == c.uploadRequestId) {
                    val percent = if (total > 0L) ((uploaded.toFloat() / total) * 100).toInt().coerceIn(0, 100) else 0
                    val current = c.shopImageState.value ?: ShopImageUiState()
                    // The new state goes through updateShopImageState instead of being written to
                    // the LiveData directly.
                    c.updateShopImageState(current.copy(uploadProgressPercent = percent))
                }
            }

            else -> {
                val c = target as SaleVideoViewModel
                val uploaded = p1
                val total = p2
                if (requestId == c.uploadRequestId) {
                    val percent = if (total > 0L) ((uploaded.toFloat() / total) * 100).toInt().coerceIn(0, 100) else 0
                    val o = c.goodsImageState
                    val current = o.value ?: GoodsImageUiStateSnapshot()
                    // This branch always uses postValue, so even a main-thread call is delivered
                    // later.
                    o.postValue(current.copy(uploadProgressPercent = percent))
                }
            }
        }
    }
}
