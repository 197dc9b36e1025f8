/*
 * Confirm handler for the template preview popup: it ignores the view and item arguments and
 * dismisses the popup, passing dismissWith an object built from the activity, the captured
 * template and 6.
 */
package com.yt.aispeed.feature.create.creativespecialeffects

import android.view.View
import com.lxj.xpopup.core.BottomPopupView
import com.yt.aispeed.data.entity.ActionVideoTemplate
import com.yt.aispeed.data.entity.example.ExampleItem

class ModelDataPreviewCallback(
    private val activity: ModelDataActivity,
    private val template: ActionVideoTemplate
) : (View, BottomPopupView, ExampleItem?) -> Unit {
    override fun invoke(view: View, dialog: BottomPopupView, item: ExampleItem?) {
        dialog.dismissWith(
            androidx.media3.exoplayer.video.spherical.c_2(activity, template, 6),
        )
    }
}
