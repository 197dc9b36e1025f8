/*
 * One callback type whose kind chooses the action on the coin recharge page. Kind 0 buys the
 * selected item and reports a click event. Kinds 1 and 2 build text spans, and 3 shows the coin
 * balance. Kind 4 toggles the loading dialog from a request state, and any other kind refreshes
 * the goods list. Only kinds 4 and above read value, and its type must match the kind or the cast
 * throws.
 */
package com.yt.aispeed.feature.coin

import android.text.style.StyleSpan
import com.drasalio.android.base.entity.RequestStateEnum
import com.drake.spannable.span.ColorSpan
import com.drake.spannable.span.HighlightSpan
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.GoodsEntity
import com.yt.aispeed.feature.pay.PayFrom
import app.session.AccountManager

internal class CoinRechargeUiHandler(
    private val activity: CoinRechargeActivity,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        // Marks one item selected before submitting: the first item with isHot == 1, otherwise the
        // first item. Nothing happens while the adapter is null.
        fun updateGoodsList(goods: List<GoodsEntity>?) {
            if (activity.adapter != null) {
                val hot = goods?.firstOrNull { it.isHot == 1 }
                val selected = if (hot != null) {
                    goods?.firstOrNull { it.isHot == 1 }.also { it?.isSelected = true }
                } else {
                    goods?.firstOrNull()?.also { it.isSelected = true }
                }
                activity.adapter?.submitList(goods)
                activity.refreshPayOptions(selected)
            }
        }
        return when (kind) {
            0 -> {
                val adapter = activity.adapter
                if (adapter != null) {
                    // If no item is marked selected, purchase receives null.
                    activity.purchase(adapter.items.firstOrNull { it.isSelected }, PayFrom.COIN_RECHARGE)
                    AnalyticsReporter.reportEvent("speed_vipGold_pay_click")
                }
                Unit
            }

            1 -> listOf(ColorSpan(activity, com.yt.aispeed.R.color.color_666666))

            2 -> listOf(*
                arrayOf<Any>(
                    HighlightSpan(
                        activity,
                        com.yt.aispeed.R.color.colorPrimary,
                        onClick = { CoinRechargeAgreementDialog2(activity).show() }
                    ),
                    StyleSpan(1)
                )
            )

            3 -> {
                // Shows "0" when there is no account or no coin total.
                activity.mBinding.tvMyCoinsNum.text =
                    AccountManager.getAccount()?.totalGoldCoin?.toString() ?: "0"
            }

            4 -> {
                val state = value as RequestStateEnum
                if (state == RequestStateEnum.LOADING) {
                    activity.showLoading(null)
                } else {
                    activity.dismissLoading()
                }
            }

            else -> {
                updateGoodsList(value as List<GoodsEntity>?)
            }
        }
    }
}
