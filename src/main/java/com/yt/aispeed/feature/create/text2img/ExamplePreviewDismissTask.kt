/*
 * Closes the example preview popup: the popup passed as view is dismissed, and once it is gone the
 * activity opens the image panel filled from the example item (showExampleItem).
 */
package com.yt.aispeed.feature.create.text2img

import com.lxj.xpopup.core.BottomPopupView
import com.yt.aispeed.data.entity.example.ExampleItem

internal class ExamplePreviewDismissTask(
    private val activity: Text2ImageActivity,
) : (Any?, Any?, Any?) -> Any {
    /**
     * view must be a BottomPopupView, or the cast throws ClassCastException.
     */
    override fun invoke(
        v: Any?,
        view: Any?,
        exampleItem: Any?,
    ): Any {
        (view as BottomPopupView).dismissWith {
            (exampleItem as ExampleItem?)?.let(activity::showExampleItem)
        }
        return Unit
    }
}
