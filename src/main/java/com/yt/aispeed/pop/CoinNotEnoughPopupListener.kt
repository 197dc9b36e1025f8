/*
 * Handles taps on the coin-shortage popup: action 0 dismisses it directly, and any other action
 * calls dismissWith with a PopupActionRunnable built from the popup and 4.
 */
package com.yt.aispeed.pop

import android.view.View

class CoinNotEnoughPopupListener(
    val popup: CoinNotEnoughPopup,
    val action: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (action) {
            0 -> popup.dismiss()
            else -> popup.dismissWith(PopupActionRunnable(popup, 4))
        }
    }
}
