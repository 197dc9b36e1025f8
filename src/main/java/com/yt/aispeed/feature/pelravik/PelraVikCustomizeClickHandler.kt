/*
 * Hook of the avatar VIP guide popup for its customise action: receives the clicked view and the
 * popup, and decides itself whether the popup closes.
 */
package com.yt.aispeed.feature.pelravik

import android.view.View
import com.yt.aispeed.pop.PelraVikVipGuideDialog

fun interface PelraVikCustomizeClickHandler {
    fun invoke(view: View, dialog: PelraVikVipGuideDialog)
}
