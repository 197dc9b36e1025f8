/*
 * Confirm callback of the agreement popup for the VIP product popup. It rejects a missing product
 * with a toast, ticks the selection icon if it is visible and unticked, then pays through
 * VipProductPopup.onPayClicked tagged VIP_POPUP_AGREEMENT.
 */
package com.yt.aispeed.pop.vip

import android.view.View
import com.yt.aispeed.data.entity.GoodsEntity
import com.yt.aispeed.feature.pay.PayFrom
import com.yt.aispeed.pop.VipAgreementConfirmPopup
import app.util.CommonUtils

/**
 * @description 同意协议弹出框的确认回调
 */
class VipAgreementConfirmListener(private val popup: VipProductPopup) : VipAgreementConfirmPopup.OnConfirmClickListener<Any> {
    override fun onClick(v: View?, bean: Any?) {
        val productModel: GoodsEntity? = bean as GoodsEntity?
        if (productModel == null) {
            CommonUtils.showToast("请选择正确的会员套餐")
            return
        }
        // A hidden icon is left alone; a visible, unticked one is ticked before payment.
        if (popup.mBinding.ivSelection.getVisibility() == 0 && !popup.mBinding.ivSelection.isSelected()) {
            popup.mBinding.ivSelection.setSelected(true)
        }
        VipProductPopup.onPayClicked(this.popup, productModel, PayFrom.VIP_POPUP_AGREEMENT)
    }
}
