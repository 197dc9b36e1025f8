/*
 * Handles a pick in the example popup: it closes the popup and hands the chosen example to the
 * activity only after the dismissal finishes.
 */
package com.yt.aispeed.feature.salevideo

import android.view.View
import com.lxj.xpopup.core.BottomPopupView
import com.yt.aispeed.data.entity.example.ExampleItem

class SaleHotReplicaItemPickListener(val activity: SaleHotReplicaActivity) : Function3<View, BottomPopupView, ExampleItem, Unit> {
  override operator fun invoke(view: View, dialog: BottomPopupView, item: ExampleItem) {
    // Apply the picked example once the dialog has closed
    dialog.dismissWith { activity.onExampleItemPicked(item) }
  }
}
