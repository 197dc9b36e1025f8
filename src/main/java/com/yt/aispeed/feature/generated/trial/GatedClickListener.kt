/*
 * Handles taps on an image view in one of three modes fixed at construction. Every mode first
 * requires the view to be clickable and to pass ViewUtils.shouldHandleViewClick, then makes it
 * unclickable and posts a mode-specific runnable 500 ms later. Modes 0 and 1 then flip the view's
 * selected state. Any other mode checks login through the first LoginGuard and either starts login
 * or, for an account whose roleType is not "3", opens the VIP product screen.
 */
package com.yt.aispeed.feature.generated.trial

import android.view.View
import android.widget.ImageView
import com.yt.aispeed.feature.pelravik.ViewClickableRunnable
import com.yt.aispeed.feature.home.HomeFragmentV2
import app.session.AccountManager
import app.ui2.LoginGuard
import app.ui2.ViewUtils

class GatedClickListener(
    private val targetView: ImageView,
    private val loginGates: Array<LoginGuard>,
    private val mode: Int
) : View.OnClickListener {

    /**
     * Builds a listener in mode 2, which falls into the else branch that runs the login and VIP
     * check.
     */
    constructor(
        targetView: ImageView,
        loginGates: Array<LoginGuard>,
        homeFragment: HomeFragmentV2
    ) : this(targetView, loginGates, 2)

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                if (view.isClickable && ViewUtils.shouldHandleViewClick(view)) {
                    // Clearing isClickable makes further taps fail the check above until the view
                    // is made clickable again, so quick repeated taps are handled only once.
                    view.isClickable = false
                    view.postDelayed(ViewClickableRunnable(view, 5), 500)
                    val context = targetView.context
                    view.isSelected = !view.isSelected
                }
            }
            1 -> {
                if (view.isClickable && ViewUtils.shouldHandleViewClick(view)) {
                    view.isClickable = false
                    view.postDelayed(ViewClickableRunnable(view, 6), 500)
                    val context = targetView.context
                    view.isSelected = !view.isSelected
                }
            }
            else -> {
                if (view.isClickable && ViewUtils.shouldHandleViewClick(view)) {
                    view.isClickable = false
                    view.postDelayed(ViewClickableRunnable(view, 12), 500)
                    val context = targetView.context
                    // Only the first guard is read, so the array must hold at least one element or
                    // this throws.
                    val loginGuard = loginGates[0]
                    if (!loginGuard.isLoggedIn()) {
                        loginGuard.startLogin()
                    } else {
                        val account = AccountManager.getAccount()
                        // A null account also compares unequal to "3", so it opens the VIP screen
                        // too.
                        if (account?.roleType != "3") {
                            VipProductLauncher.startVipProduct(view.context)
                        }
                    }
                }
            }
        }
    }
}
