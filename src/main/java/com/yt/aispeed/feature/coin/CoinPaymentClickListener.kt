/*
 * Handles taps on the recharge page's payment options and picks a gateway by kind: 0 picks WECHAT
 * and any other value picks ALIPAY.
 */
package com.yt.aispeed.feature.coin

import android.view.View
import com.yt.aispeed.feature.pay.PayGateway
import app.databinding.CoinRechargeBinding

internal class CoinPaymentClickListener(
    private val binding: CoinRechargeBinding,
    private val activity: CoinRechargeActivity,
    private val kind: Int
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (kind) {
            // The tap is ignored unless the view is enabled and selected and the matching payment
            // text view is enabled.
            0 ->
                if (view.isEnabled && view.isSelected && binding.tvWechatPay.isEnabled) {
                    activity.selectGateway(PayGateway.WECHAT)
                }

            else ->
                if (view.isEnabled && view.isSelected && binding.tvAlipay.isEnabled) {
                    activity.selectGateway(PayGateway.ALIPAY)
                }
        }
    }
}
