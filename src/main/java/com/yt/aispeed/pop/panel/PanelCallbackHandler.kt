/*
 * Acts as one callback for the panel dialogs, with type choosing both the branch and what the
 * argument means. Type 0 and the default branch react to a panel being shown: they log it, set the
 * config-entry highlights only when the argument is a PanelView, refresh through updatePanel and
 * return Unit. Types 1 and 2 take a value string and select the first enabled duration or clarity
 * whose value equals it, returning a Boolean.
 */
package com.yt.aispeed.pop.panel

import com.effective.android.panel.view.panel.PanelView
import com.elvishew.xlog.XLog
import com.lxj.xpopup.impl.FullScreenPopupView
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.AIModelVideoClarity
import com.yt.aispeed.data.entity.AIModelVideoDuration

class PanelCallbackHandler(
    val view: FullScreenPopupView,
    val type: Int
) : (Any?) -> Any {
    override fun invoke(panelView: Any?): Any {
        return when (type) {
            0 -> {
                val dialog = view as Img2VideoPanelDialog
                val panel = panelView as android.view.View?
                val v = dialog
                XLog.d("Img2VideoPanelDialog 唤起面板: $panel")

                // Only a shown PanelView updates the selected state of the config entries
                if (panel is PanelView) {
                    // Any other PanelView id clears both highlights, so the entries stay selected
                    // only while the config panel is the one shown.
                    val isConfig = panel.id == R.id.img2videoPanelConfigView
                    v.binding.aiModelVersionText.isSelected = isConfig
                    v.binding.ratioText.isSelected = isConfig
                }

                v.updatePanel()
                Unit
            }
            1 -> {
                val dialog = view as Img2VideoPanelDialog
                val value = panelView as String
                val v = dialog
                val adapter = v.durationAdapter
                // Disabled items are skipped even when their value matches. The result is true
                // only when an enabled match exists and selectDuration returns non-null; with no
                // enabled match, index is -1 and the result is false.
                val index = adapter.items.indexOfFirst { (it as AIModelVideoDuration).value == value && it.isEnable }
                (if (index != -1) adapter.selectDuration(index) else null) != null
            }
            2 -> {
                val dialog = view as Img2VideoPanelDialog
                val value = panelView as String
                val v = dialog
                val adapter = v.clarityAdapter
                val index = adapter.items.indexOfFirst { (it as AIModelVideoClarity).value == value && it.isEnable }
                (if (index != -1) adapter.selectClarity(index) else null) != null
            }
            else -> {
                val dialog = view as Text2ImgImagePanelDialog
                val panel = panelView as android.view.View?
                val v = dialog
                XLog.d("Text2ImgImagePanelDialog 唤起面板 : $panel")

                if (panel is PanelView) {
                    val isConfig = panel.id == R.id.panelViewImageSettingContainer
                    v.mBinding.panelTvImageSize.isSelected = isConfig
                    v.mBinding.panelTvImageAiModel.isSelected = isConfig
                }

                v.updatePanel()
                Unit
            }
        }
    }
}
