/*
 * A button callback of the sale-anchor screen's popups, with the constructor index choosing the
 * action; it is called with the tapped view and the popup. Index 0 is the avatar-list sheet's
 * "create a new avatar" row: it closes the sheet and opens image customisation. Index 1 is the
 * template VIP dialog's "open VIP": it closes the dialog and shows the screen's VIP popup.
 */
package com.yt.aispeed.feature.pelravik

import com.lxj.xpopup.core.BasePopupView

class PelraVikSaleAnchorListener(
    val activity: PelraVikSaleAnchorActivity,
    val action: Int,
) : (Any?, Any?) -> Unit {

    override fun invoke(view: Any?, popup: Any?) {
        (popup as BasePopupView).dismiss()
        when (action) {
            0 -> PelraVikCustomizeImageActivity.start(activity, activity.routeParam)
            else -> activity.vipPopup.show()
        }
    }
}
