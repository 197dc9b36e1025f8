/*
 * Click handler for the payment-method views of VipProductActivity: type 0 means Alipay and any
 * other type means WeChat. On a valid click it sets the activity's gateway. It then takes the
 * first selected goods from mGoodsAdapter and has PayViewHelper redraw the price and detail views.
 */
package com.yt.aispeed.feature.vip

import android.view.View
import com.yt.aispeed.feature.pay.PayGateway
import app.databinding.VipProductBinding
import payview.PayViewHelper

class PayMethodClickListener(
    private val binding: VipProductBinding,
    private val activity: VipProductActivity,
    private val type: Int
) : (View) -> Unit {
    override fun invoke(v: View) {
        when (type) {
            0 -> {
                // 选择支付宝支付
                if (v.isEnabled && v.isSelected && binding.alipayView.isEnabled) {
                    activity.selectPayGateway(PayGateway.ALIPAY)
                    val goods = activity.mGoodsAdapter.items.firstOrNull { it.isSelected }
                    // The last argument is true only when the Alipay view is both visible and
                    // selected. It is read after selectPayGateway has run.
                    PayViewHelper.updatePayViews(
                        goods,
                        activity.mBinding.payPriceView,
                        activity.mBinding.payDetailView,
                        activity.mBinding.alipayView.visibility == View.VISIBLE && activity.mBinding.alipayView.isSelected
                    )
                }
            }

            else -> {
                // 选择微信支付
                if (v.isEnabled && v.isSelected && binding.wechatView.isEnabled) {
                    activity.selectPayGateway(PayGateway.WECHAT)
                    val goods = activity.mGoodsAdapter.items.firstOrNull { it.isSelected }
                    // Same refresh as the Alipay branch, including the same Alipay-based flag.
                    PayViewHelper.updatePayViews(
                        goods,
                        activity.mBinding.payPriceView,
                        activity.mBinding.payDetailView,
                        activity.mBinding.alipayView.visibility == View.VISIBLE && activity.mBinding.alipayView.isSelected
                    )
                }
            }
        }
    }


}
