/*
 * The template preview of the lip-sync and pet-dance screens: a tapped, already selected template
 * opens in the screen's preview dialog, built once and then reused with the new item.
 */
package com.yt.aispeed.feature.create.motioncapture

import android.app.Activity
import com.lxj.xpopup.core.PopupInfo
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.ActionVideoTemplate
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.pop.VideoExamplePreviewDialog
import com.yt.aispeed.router.FeatureType

/** Shows [template] in [current], or in a new dialog for [type] when the screen has none yet; returns the dialog shown. */
internal fun showTemplatePreview(
    activity: Activity,
    template: ActionVideoTemplate,
    current: VideoExamplePreviewDialog?,
    type: FeatureType
): VideoExamplePreviewDialog {
    val item = ExampleItem(
        cover = template.imageUrl,
        imageUrl = template.imageUrl,
        id = template.id,
        name = template.name,
        videoUrl = template.videoUrl,
        videoInfo = template.videoInfo,
        userCreateType = template.type
    )
    if (current != null) {
        current.setExampleItem(item)
        current.show()
        return current
    }
    return VideoExamplePreviewDialog(activity, item, true, type).apply {
        popupInfo = PopupInfo().apply {
            isDismissOnBackPressed = true
            isDismissOnTouchOutside = true
            navigationBarColor = context.getColor(R.color.windowBackground)
        }
        show()
    }
}
