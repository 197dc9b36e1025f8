/*
 * Template-list taps of the lip-sync screen (its branch of TemplateItemClickListener, which ties
 * three screens together). The add entry is refused while templates load, shows the template VIP
 * dialog to non-VIPs and the add-action notice to VIPs; the selected template opens its preview
 * (built once, then reused with the new item); an unselected one becomes the selection, its id is
 * kept as selectedTemplateId and the bottom bar is refreshed.
 */
package com.yt.aispeed.feature.create.motioncapture

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.yt.aispeed.data.entity.ActionVideoTemplate
import com.yt.aispeed.router.FeatureType
import app.session.AccountManager
import app.util.CommonUtils

class LipSyncTemplateClickListener(
    private val activity: LipSyncActivity,
    private val templateAdapter: ActionTemplateListAdapter
) : BaseQuickAdapter.OnItemClickListener<ActionVideoTemplate> {

    override fun onClick(adapter: BaseQuickAdapter<ActionVideoTemplate, *>, view: View, position: Int) {
        val template = adapter.getItem(position) ?: return
        when {
            template.isAddTemplateEntry -> {
                if (activity.isLoadingTemplates()) {
                    CommonUtils.showToast("正在上传模板，请稍后")
                } else if (!AccountManager.isVip()) {
                    activity.anchorVipDialog.show()
                } else {
                    LipSyncActivityLambda(activity, 1)()
                }
            }
            template.isSelect -> {
                if (!templateAdapter.isTemplateUsable(template)) return
                activity.previewPopup = showTemplatePreview(activity, template, activity.previewPopup, FeatureType.LIP_SYNC)
            }
            else -> templateAdapter.selectTemplateAt(position)?.let {
                activity.selectedTemplateId = it.id ?: 0
                activity.updateBottomBar()
            }
        }
    }
}
