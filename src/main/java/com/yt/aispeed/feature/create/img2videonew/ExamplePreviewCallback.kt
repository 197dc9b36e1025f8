/*
 * Closes the example preview popup and, through dismissWith, applies the chosen example to the
 * activity only after the dismissal finishes.
 */
package com.yt.aispeed.feature.create.img2videonew

import android.view.View
import com.lxj.xpopup.core.BottomPopupView
import com.yt.aispeed.data.entity.example.ExampleItem

/**
 * 示例预览弹窗回调
 */
internal class ExamplePreviewCallback(
    private val activity: Img2VideoNewActivity
) : (View, BottomPopupView, ExampleItem) -> Unit {

    override fun invoke(
        p1: View,
        p2: BottomPopupView,
        p3: ExampleItem
    ) {
        p2.dismissWith { activity.handleRouterExample(p3) }
    }
}
