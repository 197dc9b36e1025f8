/*
 * Handles item clicks on the template category list (actionType 0) and on the example list (any
 * other value), as well as permission grants and soft input changes for the sale video activity. A
 * category click selects the new category through the view model unless its template list is still
 * loading. An example click reports an analytics event for the current feature type and opens the
 * shared example detail dialog with that item. Granting every permission opens the picture
 * selector. When the keyboard opens while the prompt has focus, a scroll check is scheduled.
 */
package com.yt.aispeed.feature.salevideo

import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.hjq.permissions.OnPermissionCallback
import com.yt.aispeed.analytics.pelravik.PelraVikAnalytics
import com.yt.aispeed.analytics.pelravik.PelraVikAnalyticsEvent
import com.yt.aispeed.analytics.salevideo.SaleVideoAnalytics
import com.yt.aispeed.analytics.salevideo.SaleVideoAnalyticsEvent
import com.yt.aispeed.data.entity.TemplateCategory
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.pop.SaleVideoExampleDetailDialog
import com.yt.aispeed.router.FeatureType
import utils.ViewUtils

class SaleVideoItemListener(private val activity: SaleVideoActivity, private val actionType: Int) :
    BaseQuickAdapter.OnItemClickListener<Any>, OnPermissionCallback, KeyboardUtils.OnSoftInputChangedListener {

    override fun onClick(adapter: BaseQuickAdapter<Any, *>, itemView: View, position: Int) {
        when (actionType) {
            0 -> { // 模板列表点击事件
                // 模板列表加载模板列表中，无法点击
                val templateListJob = activity.viewModel.templateListJob
                // Clicks are dropped while the template list job is still active, so the selection
                // cannot change during loading.
                if (templateListJob != null && templateListJob.isActive) {
                    return
                }
                val item = adapter.getItem(position) as TemplateCategory?
                if (item != null) {
                    // Categories that are already selected or have no id are skipped, so tapping
                    // the current category does not select it again.
                    if (!item.isSelected && item.id != null) {
                        ViewUtils.scrollToPosition(position, activity.mBinding.exampleCategoryRv, true)
                        activity.viewModel.selectCategory(item)
                    }
                }
            }
            else -> {
                val item = adapter.getItem(position) as ExampleItem?
                if (item != null) {
                    // When checkGenerating is true, nothing is reported and no dialog opens.
                    if (activity.checkGenerating()) return
                    when (activity.viewModel.featureType) {
                        FeatureType.SALE_VIDEO -> {
                            val event = PelraVikAnalyticsEvent.SaleVideoExampleClick(item.id)
                            if (activity.viewModel.featureType == FeatureType.SALE_VIDEO) {
                                PelraVikAnalytics.report(event)
                            }
                        }
                        FeatureType.STORY_SALE_VIDEO -> {
                            SaleVideoAnalytics.report(SaleVideoAnalyticsEvent.StorySaleExampleClick(item.name, activity.getSelectedCategoryName()))
                        }
                        FeatureType.SINGING_SALE_VIDEO -> {
                            SaleVideoAnalytics.report(SaleVideoAnalyticsEvent.RapSaleExampleClick(item.name))
                        }
                        else -> Unit
                    }
                    // The dialog comes from a Lazy, so every click reuses the same instance and
                    // only replaces its exampleItem before showing it.
                    val dialog: SaleVideoExampleDetailDialog = activity.mExampleDetailDialog
                    dialog.exampleItem = item
                    dialog.show()
                }
            }
        }
    }

    override fun onGranted(permissions: List<String>, all: Boolean) {
        // A partial grant does nothing, and the selector opens only when every requested
        // permission is granted.
        if (!all) return
        // The picture selector and its pick callback (the picked image is uploaded) are the view
        // model's selectGoods.
        activity.viewModel.selectGoods()
    }

    override fun onSoftInputChanged(height: Int) {
        // Only a positive height with the prompt focused triggers the check, so keyboard closing
        // is ignored.
        if (height > 0) {
            if (activity.mBinding.promptEt.hasFocus()) {
                activity.scheduleScrollCheck()
            }
        }
    }
}
