/*
 * Closes the example preview popup: the popup passed as view is dismissed, and dismissWith gets a
 * callback built from the example item, the activity and 8.
 */
package com.yt.aispeed.feature.create.text2img

import com.lxj.xpopup.core.BottomPopupView
import com.yt.aispeed.data.entity.example.ExampleItem
import function.TernaryCallback
import app.coroutine.UnitValue

internal class ExamplePreviewDismissTask(
    private val activity: Text2ImageActivity,
) : TernaryCallback {
    /**
     * view must be a BottomPopupView, or the cast throws ClassCastException.
     */
    override fun invoke(
        v: Any?,
        view: Any?,
        exampleItem: Any?,
    ): Any {
        (view as BottomPopupView).dismissWith(
            androidx.media3.exoplayer.video.spherical.c_2(
                exampleItem as ExampleItem?,
                activity,
                8,
            ),
        )
        return UnitValue
    }
}
