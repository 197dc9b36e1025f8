/*
 * Receives the goods image the user picked on the sale-anchor screen and hands it to the screen's
 * view model, which uploads it at once.
 */
package com.yt.aispeed.feature.pelravik

import java.io.File

class PelraVikSaleAnchorCallback(val activity: PelraVikSaleAnchorActivity) : (File) -> Unit {

    override fun invoke(file: File) {
        activity.anchorViewModel.selectGoodsImage(file)
    }
}
