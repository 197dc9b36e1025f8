/*
 * Template-list taps of the pet-dance screen (moved here from TemplateItemClickListener's pet-dance
 * mode, which tied it to the lip-sync and photo-dance screens). The add entry is refused while
 * templates load and shows the template VIP dialog to non-VIPs; the selected template opens its
 * preview (built once, then reused with the new item); an unselected one becomes the selection and
 * the create button and cost line are refreshed.
 */
package com.yt.aispeed.feature.create.motioncapture

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.yt.aispeed.data.entity.ActionVideoTemplate
import com.yt.aispeed.pop.PelraVikSaleAnchorTemplateVipDialog
import com.yt.aispeed.router.FeatureType
import app.session.AccountManager
import app.util.CommonUtils

class PetDanceTemplateClickListener(
    private val activity: PetDanceActivity,
    private val templateAdapter: ActionTemplateListAdapter
) : BaseQuickAdapter.OnItemClickListener<ActionVideoTemplate> {

    override fun onClick(adapter: BaseQuickAdapter<ActionVideoTemplate, *>, view: View, position: Int) {
        val template = adapter.getItem(position) ?: return
        when {
            template.isAddTemplateEntry -> {
                if (activity.isAllLoading()) {
                    CommonUtils.showToast("正在上传模板，请稍后")
                } else if (!AccountManager.isVip()) {
                    (activity.templateVipDialog as PelraVikSaleAnchorTemplateVipDialog).show()
                }
                // A VIP's own action upload is not wired for pet dance (its view model has no upload step).
            }
            template.isSelect -> {
                if (!templateAdapter.isTemplateUsable(template)) return
                activity.exampleDialog = showTemplatePreview(activity, template, activity.exampleDialog, FeatureType.PET_DANCE)
            }
            else -> if (templateAdapter.selectTemplateAt(position) != null) activity.updateCoinAndButtonState()
        }
    }
}
