/*
 * Handles taps on a reference image in either panel dialog, with type 0 meaning
 * Img2VideoPanelDialog and any other value Text2ImgImagePanelDialog. Each tap that
 * ViewUtils.shouldHandleClick accepts removes the image at the tapped position and refreshes the
 * panel. It then checks the selected model against the new image count.
 */
package com.yt.aispeed.pop.panel

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.lxj.xpopup.impl.FullScreenPopupView
import com.yt.aispeed.data.entity.AIModelBean
import app.ui2.ViewUtils

class PanelItemClickListener(
    val view: FullScreenPopupView,
    val type: Int
) : BaseQuickAdapter.OnItemClickListener<Any> {
    override fun onClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        when (type) {
            0 -> {
                val dialog = this.view as Img2VideoPanelDialog
                val v = dialog
                if (ViewUtils.shouldHandleClick()) {
                    v.gallaVelAdapter.removeImage(position)
                    v.updatePanel()
                    // This path can only turn create off: if the selected model fails isBeanValid
                    // for the reduced count, create is disabled, but a valid result never
                    // re-enables it here. When no model is selected, nothing changes.
                    val selectedModel = v.modelAdapter?.items?.firstOrNull { (it as AIModelBean).isSelected } as AIModelBean?
                    if (selectedModel != null && !Img2VideoPanelDialog.isBeanValid(selectedModel, v.gallaVelAdapter.getImageItems().size)) {
                        v.setCreateEnabled(false)
                    }
                }
            }
            else -> {
                val dialog = this.view as Text2ImgImagePanelDialog
                val v = dialog
                if (ViewUtils.shouldHandleClick()) {
                    v.mGallaVelAdapter.removeImage(position)
                    v.updatePanel()
                    val selectedModel = v.mAiModelAdapter.items.firstOrNull { (it as AIModelBean).isSelected } as AIModelBean?
                    if (selectedModel != null && !Text2ImgImagePanelDialog.isBeanValid(selectedModel, v.mGallaVelAdapter.getImageItems().size)) {
                        v.setCreateEnabled(false)
                    }
                }
            }
        }
    }
}
