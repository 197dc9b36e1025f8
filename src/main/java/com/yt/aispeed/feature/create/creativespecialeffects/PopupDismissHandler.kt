/*
 * Dismisses the bottom popup with a DeferredAction chosen by typeIndex. Indices 0 to 2 pass
 * through unchanged.
 */
package com.yt.aispeed.feature.create.creativespecialeffects

import android.view.View
import com.lxj.xpopup.core.BottomPopupView
import com.yt.aispeed.data.entity.example.ExampleItem

class PopupDismissHandler(
    private val typeIndex: Int
) : Function3<View, BottomPopupView, ExampleItem, Unit> {
    override fun invoke(
        itemView: View,
        popupView: BottomPopupView,
        item: ExampleItem,
    ) {
        // Any other index, for example 7 or -1, maps to action 3.
        when (typeIndex) {
            0 -> popupView.dismissWith(DeferredAction(0))
            1 -> popupView.dismissWith(DeferredAction(1))
            2 -> popupView.dismissWith(DeferredAction(2))
            else -> popupView.dismissWith(DeferredAction(3))
        }
    }
}
