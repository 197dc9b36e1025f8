/*
 * Handles the agreement popup's confirm tap: it marks the agreement as accepted, then starts
 * payment for the goods passed in as the payload.
 */
package com.yt.aispeed.feature.vip

import android.view.View
import com.yt.aispeed.data.entity.GoodsEntity
import com.yt.aispeed.feature.pay.PayFrom
import com.yt.aispeed.pop.VipAgreementConfirmPopup
import app.util.CommonUtils

class VipAgreementConfirmListener(
    private val activity: VipProductActivity
) : VipAgreementConfirmPopup.OnConfirmClickListener<Any> {

    override fun onClick(itemView: View?, position: Any?) {
        // The payload arrives as Any?; a null value shows a toast and stops.
        val pendingPayGoods = position as GoodsEntity?
        if (pendingPayGoods == null) {
            CommonUtils.showToast("请选择正确的会员套餐")
            return
        }

        activity.selectAgreement()
        activity.startPayment(pendingPayGoods, PayFrom.VIP_RIGHTS_AGREEMENT, true)
    }
}
