/*
 * Opens the detail screen for a tapped work and serves as the login-gated action from
 * TextToImageResultListener. Only items whose templateType parses to IMG2VIDEO and whose creation
 * succeeded are opened, with activity.imagePickLauncher receiving the result. A null item or any
 * other type does nothing, and the click is reported only when the screen is started.
 */
package com.yt.aispeed.feature.create.text2img

import com.chad.library.adapter4.BaseQuickAdapter
import android.view.View
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity
import com.yt.aispeed.router.FeatureType

class VideoWorkOpenAction(
    private val adapter: BaseQuickAdapter<*, *>,
    private val position: Int,
    private val itemView: View,
    private val activity: Text2ImageActivity
) : () -> Unit {
    override fun invoke() {
        val works = adapter.getItem(position) as MyWorks? ?: return
        val type = FeatureType.safeParse(works.templateType)
        if (type == FeatureType.IMG2VIDEO) {
            if (!works.isCreateSuccess()) return
            MyWorksDetailsActivity.startWorksDetail(
                itemView.context,
                works,
                true,
                true,
                activity.imagePickLauncher
            )
            AnalyticsReporter.reportEvent("speed_vincentFigure_video_click")
        }
    }
}
