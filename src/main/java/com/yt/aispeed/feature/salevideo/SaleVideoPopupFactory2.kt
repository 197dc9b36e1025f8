/*
 * Builds whatever the activity needs for a given actionType: the video setting dialog, the example
 * detail dialog, a fixed analytics source, a coin recharge launch, the coin-shortage popup, the
 * VIP product popup, or, for any other value, the AI write dialog. Each dialog branch first sets
 * the matching shown flag on the activity. It then configures the dialog's PopupInfo for dismissal
 * behaviour and navigation bar colour. The return type is Any because the branches return
 * unrelated types.
 */
package com.yt.aispeed.feature.salevideo

import com.lxj.xpopup.core.PopupInfo
import com.yt.aispeed.R
import com.yt.aispeed.analytics.FeatureAnalyticsContext
import com.yt.aispeed.feature.coin.CoinRechargeActivity
import com.yt.aispeed.pop.PelraVikSaleVideoSettingDialog
import com.yt.aispeed.pop.CoinNotEnoughPopup
import com.yt.aispeed.pop.SaleVideoAiWriteDialog
import com.yt.aispeed.pop.SaleVideoExampleDetailDialog
import com.yt.aispeed.pop.vip.VipProductPopup

class SaleVideoPopupFactory2(private val activity: SaleVideoActivity, private val actionType: Int) : () -> Any {

    override fun invoke(): Any {
        activity.run {
            when (actionType) {
                0 -> {
                    videoSettingDialogShown = true
                    return PelraVikSaleVideoSettingDialog(activity).apply {
                        popupInfo = PopupInfo().apply {
                            isDismissOnBackPressed = true
                            isDismissOnTouchOutside = true
                            navigationBarColor = context.getColor(R.color.color_dialog_nav_bar)
                        }
                        // The dialog's model list requests are wired back to the activity through
                        // a state handler built with action 9 and a settings callback.
                        aiModelListRequester = SaleVideoStateHandler(this@SaleVideoPopupFactory2.activity, 9)
                        onRequestModelList = { viewModel.requestModelList() }
                    }
                }
                1 -> {
                    exampleDialogShown = true
                    return SaleVideoExampleDetailDialog(activity).apply {
                        popupInfo = PopupInfo().apply {
                            isDismissOnBackPressed = true
                            isDismissOnTouchOutside = true
                            navigationBarColor = context.getColor(R.color.color_dialog_nav_bar)
                        }
                        // Applying an example passes its data back to the activity through
                        // applyExampleData.
                        callback = { item -> item?.let(this@SaleVideoPopupFactory2.activity::applyExampleData) }
                    }
                }
                // This branch returns an analytics source derived from the current feature type
                // instead of a dialog.
                2 -> return FeatureAnalyticsContext.fromFeatureType(viewModel.featureType).toFixedSource()
                3 -> {
                    CoinRechargeActivity.startCoinRecharge(activity)
                    // Recharge is started as a side effect, and Unit is returned because the
                    // factory must return a value.
                    return Unit
                }
                4 -> {
                    coinPopupShown = true
                    // The callback is a new factory with action 3, so invoking it opens coin
                    // recharge.
                    return CoinNotEnoughPopup(
                        activity,
                        analyticsSourceLazy.value,
                        confirm = { SaleVideoPopupFactory2(activity, 3)() }
                    ).apply {
                        popupInfo = PopupInfo().apply {
                            isDismissOnBackPressed = true
                            isDismissOnTouchOutside = true
                            shadowBgColor = context.getColor(R.color.common_black50)
                            navigationBarColor = context.getColor(R.color.common_black50)
                        }
                    }
                }
                5 -> {
                    vipPopupShown = true
                    return VipProductPopup(
                        this,
                        true,
                        supportFragmentManager,
                        analyticsSourceLazy.value,
                        false,
                    ).apply {
                        popupInfo = PopupInfo().apply {
                            // Like the AI write dialog, this popup ignores outside touches and
                            // closes only on back press.
                            isDismissOnTouchOutside = false
                            isDismissOnBackPressed = true
                            navigationBarColor = context.getColor(R.color.windowBackground)
                        }
                    }
                }
            }
            // Any actionType not matched above reaches this point, because every matched branch
            // returns.
            aiWriteDialogShown = true
            return SaleVideoAiWriteDialog(activity).apply {
                popupInfo = PopupInfo().apply {
                    isDismissOnTouchOutside = false
                    isDismissOnBackPressed = true
                    navigationBarColor = context.getColor(R.color.color_dialog_nav_bar)
                }
                // Confirmed prompts go to SaleVideoPromptListener, which fills the activity's
                // description.
                onPromptConfirmed = SaleVideoPromptListener(this@SaleVideoPopupFactory2.activity)
            }
        }
    }
}
