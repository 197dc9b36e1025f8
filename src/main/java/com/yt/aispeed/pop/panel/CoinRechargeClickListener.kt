/*
 * Handles three kinds of click by type. Type 0 opens coin recharge for a logged-in user and
 * otherwise starts login through the first LoginGuard, 1 opens recharge with no login check, and
 * any other value toggles the clicked view's selected state. Each branch first drops clicks on an
 * unclickable view or ones that ViewUtils.shouldHandleViewClick rejects, then disables the view
 * and posts a ClickableRestoreRunnable after 500 ms.
 */
package com.yt.aispeed.pop.panel

import android.view.View
import com.yt.aispeed.feature.coin.CoinRechargeActivity
import com.yt.aispeed.feature.salevideo.ClickableRestoreRunnable
import app.ui2.LoginGuard
import app.ui2.ViewUtils

class CoinRechargeClickListener(
    val view: View,
    val actions: Array<LoginGuard>,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                if (view.isClickable && ViewUtils.shouldHandleViewClick(view)) {
                    // Blocks repeated clicks until the view is clickable again
                    view.isClickable = false
                    view.postDelayed(ClickableRestoreRunnable(view, 15), 500L)
                    this.view.context
                    val login = actions[0]

                    if (!login.isLoggedIn()) {
                        login.startLogin()
                    } else {
                        // The recharge screen starts from the clicked view's context, not from the
                        // context of the view held in the constructor.
                        CoinRechargeActivity.Companion.startCoinRecharge(view.context)
                    }
                }
            }
            1 -> {
                if (view.isClickable && ViewUtils.shouldHandleViewClick(view)) {
                    view.isClickable = false
                    view.postDelayed(ClickableRestoreRunnable(view, 18), 500L)
                    this.view.context
                    CoinRechargeActivity.Companion.startCoinRecharge(view.context)
                }
            }
            else -> {
                if (view.isClickable && ViewUtils.shouldHandleViewClick(view)) {
                    view.isClickable = false
                    view.postDelayed(ClickableRestoreRunnable(view, 24), 500L)
                    this.view.context
                    view.isSelected = !view.isSelected
                }
            }
        }
    }
}
