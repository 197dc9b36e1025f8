/*
 * One listener class serves as item click, pull-to-refresh and permission callback, and the
 * runtime type of target depends on the role it is built for. With type 0 it handles template
 * clicks: it builds an ExampleItem, reuses or creates the activity's cached preview dialog,
 * attaches a confirm callback, shows the dialog and reports an analytics event. Other types handle
 * category clicks. These ignore repeat or in-flight selections, mark the adapter selection, point
 * the view model at the new category and fetch its first page. onRefresh reloads page 1, and
 * onGranted runs the popup factory only when every permission was granted.
 */
package com.yt.aispeed.feature.create.creativespecialeffects

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.drasalio.android.common.ui.state.LoadType
import com.hjq.permissions.OnPermissionCallback
import com.lxj.xpopup.core.PopupInfo
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.yt.aispeed.R
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ActionVideoTemplate
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.data.entity.TemplateCategory
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.pop.VideoExamplePreviewDialog

class ModelDataClickListener(
    private val target: Any,
    private val type: Int
) : BaseQuickAdapter.OnItemClickListener<Any>, OnRefreshListener, OnPermissionCallback {
    override fun onClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        when (type) {
            0 -> {
                val activity = target as ModelDataActivity
                // If the adapter has no item at the position, the click is ignored.
                val template = adapter.getItem(position) as ActionVideoTemplate? ?: return
                val example = ExampleItem(
                    cover = template.imageUrl,
                    imageUrl = template.imageUrl,
                    description = "",
                    id = template.id,
                    name = template.name,
                    videoUrl = template.videoUrl,
                    videoInfo = template.videoInfo,
                    type = template.type,
                )
                val previewDialog = activity.previewDialog
                // The dialog is created once and cached on the activity. Later clicks only swap in
                // the new example, so the popupInfo settings are applied a single time.
                if (previewDialog == null) {
                    val dialog = VideoExamplePreviewDialog(activity, example)
                    dialog.popupInfo = PopupInfo().apply {
                        isDismissOnTouchOutside = true
                        isDismissOnBackPressed = true
                        navigationBarColor = dialog.context.getColor(R.color.windowBackground)
                    }
                    activity.previewDialog = dialog
                } else {
                    previewDialog.setExampleItem(example)
                }
                activity.previewDialog?.let { popup ->
                    popup.onConfirmClick = ModelDataPreviewCallback(activity, template)
                    popup.show()
                }
                // The category sent with the event is a fixed label, not the clicked template's
                // own category.
                AnalyticsReporter.reportEvent("speed_Creative_template_click", ExtraParams(name = template.name, category = "全部模版"))
            }
            else -> {
                val activity = target as ModelDataActivity
                val category = adapter.getItem(position) as TemplateCategory? ?: return
                // Re-clicking the selected category, or clicking while a page is loading, does
                // nothing, so no duplicate fetch starts.
                if (category.isSelected || activity.viewModel.loading) {
                    return
                }
                val selected = activity.categoryAdapter.selectCategoryAt(position)
                if (selected == null) {
                    return
                }
                val viewModel = activity.viewModel
                if (viewModel.loading) {
                    return
                }
                val id = selected.id
                if (id != null) {
                    // categoryId is set first because selectCategory looks up that id in the
                    // current category list, marks it selected and republishes the list; the
                    // DEFAULT fetch then loads page 1 for it.
                    viewModel.categoryId = id
                    val categories = viewModel.categoriesMutable.value ?: emptyList()
                    viewModel.selectCategory(viewModel.categoryId, categories)
                    viewModel.fetchTemplatePage(LoadType.DEFAULT)
                } else {
                    // When the selected category has no id, a message is posted to the view
                    // model's message LiveData and nothing is fetched.
                    com.tencent.mm.opensdk.channel.a_2.u("获取模板分类失败,请稍后重试", viewModel.messageMutable)
                }
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        val activity = target as ModelDataActivity
        // REFRESH reloads page 1 and replaces the list instead of appending to it.
        activity.viewModel.fetchTemplatePage(LoadType.REFRESH)
    }

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        // In this role target must be a CreativeEffectsPopupFactory; any other target throws
        // ClassCastException.
        val adapter = target as CreativeEffectsPopupFactory
        if (all) {
            adapter.invoke()
        }
    }
}
