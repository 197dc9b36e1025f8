/*
 * Closes the example preview popup: the popup passed as view is dismissed, and once it is gone the
 * activity opens the image panel filled from the example item (showExampleItem).
 */
package com.yt.aispeed.feature.create.text2img

import android.view.View
import com.lxj.xpopup.core.BottomPopupView
import com.yt.aispeed.data.entity.example.ExampleItem

internal class ExamplePreviewDismissTask(
    private val activity: Text2ImageActivity,
) : (View, BottomPopupView, ExampleItem) -> Unit {
    /** Set as the preview dialog's dismissListener (WorksActionTask). */
    override fun invoke(
        v: View,
        view: BottomPopupView,
        exampleItem: ExampleItem,
    ) {
        view.dismissWith { activity.showExampleItem(exampleItem) }
    }
}
