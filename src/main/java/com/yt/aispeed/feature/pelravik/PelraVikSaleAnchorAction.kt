/*
 * A one-argument callback of the sale-anchor screen, with the constructor index choosing the
 * action. Index 6 is the video setting dialog's save: SaleAnchorStateObserver 6 makes the saved model
 * the selected one in the screen's model list, with its saved duration, size and sound.
 */
package com.yt.aispeed.feature.pelravik

import com.yt.aispeed.pop.SaveResult

class PelraVikSaleAnchorAction(
    val activity: PelraVikSaleAnchorActivity,
    val action: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (action) {
            6 -> SaleAnchorStateObserver(activity, 6)(value as SaveResult)
        }
    }
}
