/*
 * Handles a tap on one of three work-type tabs. The type fixed at construction picks the
 * fragment's pageIndex, which tab view is selected and the typeName in the analytics report, and
 * then the fragment reloads its works. The mapping is type 0 to pageIndex 2 (image), 1 to
 * pageIndex 1 (video), and anything else to pageIndex 0 (recent).
 */
package com.yt.aispeed.feature.mine.child

import android.view.View
import com.drasalio.android.common.ui.state.LoadType
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import app.databinding.MyWorkFragmentBinding

/**
 * 我的作品类型切换的点击回调
 *
 * type 0 = "图片"、1 = "视频"、其他 = "最近"。
 */
class WorkTypeTabClickListener(
    private val fragment: MyWorksFragment,
    private val binding: MyWorkFragmentBinding,
    private val type: Int
) : (View) -> Unit {

    /**
     * The tapped view is ignored; the behavior depends only on type.
     */
    override fun invoke(@Suppress("UNUSED_PARAMETER") v: View) {
        when (type) {
            0 -> {
                // pageIndex is set before reloading because loadWorks below reads it back, so type
                // 0 requests page 1 with pageIndex 2.
                fragment.pageIndex = 2
                binding.allTextView.isSelected = false
                binding.aiImageTextView.isSelected = true
                binding.aiVideoTextView.isSelected = false
                fragment.reloadWorks(false)
                // Only the image branch issues this extra explicit first-page request, using
                // LoadType.DEFAULT.
                fragment.mineViewModel.loadWorkList(1, fragment.pageIndex, LoadType.DEFAULT)
                AnalyticsReporter.reportEvent(
                    "speed_my_workListType_click",
                    ExtraParams(typeName = "图片")
                )
            }

            1 -> {
                fragment.pageIndex = 1
                binding.allTextView.isSelected = false
                binding.aiImageTextView.isSelected = false
                binding.aiVideoTextView.isSelected = true
                fragment.reloadWorks(false)
                AnalyticsReporter.reportEvent(
                    "speed_my_workListType_click",
                    ExtraParams(typeName = "视频")
                )
            }

            else -> {
                fragment.pageIndex = 0
                binding.allTextView.isSelected = true
                binding.aiImageTextView.isSelected = false
                binding.aiVideoTextView.isSelected = false
                fragment.reloadWorks(false)
                AnalyticsReporter.reportEvent(
                    "speed_my_workListType_click",
                    ExtraParams(typeName = "最近")
                )
            }
        }
    }
}
