/*
 * Click handler for the payment-method views of VipProductActivity: type 0 means Alipay and any
 * other type means WeChat. On a valid click it sets the activity's gateway. It then takes the
 * first selected goods from mGoodsAdapter and has AgreementTextHelper redraw the agreement text and its
 * selection icon.
 */
package com.yt.aispeed.feature.vip

import android.view.View
import com.yt.aispeed.feature.pay.PayGateway
import app.databinding.VipProductBinding
import agreement.AgreementTextHelper
import com.yt.aispeed.data.entity.GoodsEntity

class PayMethodClickListener(
    private val binding: VipProductBinding,
    private val activity: VipProductActivity,
    private val type: Int
) : (View) -> Unit {
    override fun invoke(v: View) {
        when (type) {
            0 -> {
                // 选择支付宝支付
                if (v.isEnabled && v.isSelected && binding.tvAlipay.isEnabled) {
                    activity.updatePayGatewaySelection(PayGateway.ALIPAY)
                    val goods = activity.mGoodsAdapter.items.firstOrNull { (it as GoodsEntity).isSelected } as GoodsEntity?
                    // The last argument is true only when the Alipay view is both visible and
                    // selected. It is read after selectPayGateway has run.
                    AgreementTextHelper.setupAgreementText(
                        goods,
                        activity.mBinding.tvAgreement,
                        activity.mBinding.ivSelection,
                        activity.mBinding.tvAlipay.visibility == View.VISIBLE && activity.mBinding.tvAlipay.isSelected
                    )
                }
            }

            else -> {
                // 选择微信支付
                if (v.isEnabled && v.isSelected && binding.tvWechatPay.isEnabled) {
                    activity.updatePayGatewaySelection(PayGateway.WECHAT)
                    val goods = activity.mGoodsAdapter.items.firstOrNull { (it as GoodsEntity).isSelected } as GoodsEntity?
                    // Same refresh as the Alipay branch, including the same Alipay-based flag.
                    AgreementTextHelper.setupAgreementText(
                        goods,
                        activity.mBinding.tvAgreement,
                        activity.mBinding.ivSelection,
                        activity.mBinding.tvAlipay.visibility == View.VISIBLE && activity.mBinding.tvAlipay.isSelected
                    )
                }
            }
        }
    }


}
