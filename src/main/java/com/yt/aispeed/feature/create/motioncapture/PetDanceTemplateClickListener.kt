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
import com.lxj.xpopup.core.PopupInfo
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.ActionVideoTemplate
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.pop.PelraVikSaleAnchorTemplateVipDialog
import com.yt.aispeed.pop.VideoExamplePreviewDialog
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
                val item = ExampleItem(
                    cover = template.imageUrl,
                    imageUrl = template.imageUrl,
                    id = template.id,
                    name = template.name,
                    videoUrl = template.videoUrl,
                    videoInfo = template.videoInfo,
                    userCreateType = template.type
                )
                val dialog = activity.exampleDialog
                if (dialog == null) {
                    activity.exampleDialog = VideoExamplePreviewDialog(activity, item, true, FeatureType.PET_DANCE).apply {
                        popupInfo = PopupInfo().apply {
                            isDismissOnBackPressed = true
                            isDismissOnTouchOutside = true
                            navigationBarColor = context.getColor(R.color.windowBackground)
                        }
                        show()
                    }
                } else {
                    dialog.setExampleItem(item)
                    dialog.show()
                }
            }
            else -> if (templateAdapter.selectTemplateAt(position) != null) activity.updateCoinAndButtonState()
        }
    }
}
