/*
 * Serves as the close callback for the two full-screen panel dialogs, with type choosing between
 * them: 0 treats the dialog as Img2VideoPanelDialog and any other value as
 * Text2ImgImagePanelDialog. It clears the selected highlight on both config entries, then
 * dismisses the dialog only when its panel state is NORMAL; in any other state the panels fold but
 * the dialog stays open.
 */
package com.yt.aispeed.pop.panel

import com.elvishew.xlog.XLog
import com.lxj.xpopup.impl.FullScreenPopupView

class HidePanelAction(
    val dialog: FullScreenPopupView,
    val type: Int
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                // A dialog of the other class throws ClassCastException here, so type must match
                // the dialog passed in.
                dialog as Img2VideoPanelDialog
                val v = dialog
                XLog.d("Img2VideoPanelDialog 隐藏所有面板")
                v.binding.aiModelVersionText.isSelected = false
                v.binding.ratioText.isSelected = false

                if (v.videoPanelState == Img2VideoPanelDialog.VideoPanelState.NORMAL) {
                    v.dismiss()
                } else {
                    XLog.d("Img2VideoPanelDialog 正在选择照片或预览，仅收起面板，不关闭弹窗")
                }
            }
            else -> {
                dialog as Text2ImgImagePanelDialog
                val v = dialog
                XLog.d("Text2ImgImagePanelDialog 隐藏所有面板")
                v.mBinding.panelTvImageSize.isSelected = false
                v.mBinding.panelTvImageAiModel.isSelected = false

                if (v.panelState == Text2ImgImagePanelDialog.ImagePanelState.NORMAL) {
                    v.dismiss()
                } else {
                    XLog.d("Text2ImgImagePanelDialog 正在选择照片或者预览，仅收起面板，不关闭弹窗")
                }
            }
        }
    }
}
