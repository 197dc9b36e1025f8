/*
 * Routes child-view clicks from the Img2VideoPanelDialog lists by type. Type 0 delegates to
 * handleItemClick, 1 removes a reference image, 2 picks an aspect ratio, 3 a duration, 4 a clarity
 * and any other value an output sound option. Every branch but 0 runs only when
 * ViewUtils.shouldHandleClick approves, and the option branches return early when the position
 * yields no item.
 */
package com.yt.aispeed.pop.panel

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.yt.aispeed.data.entity.AIModelOutputSoundConfig
import com.yt.aispeed.data.entity.AIModelVideoClarity
import com.yt.aispeed.data.entity.AIModelVideoDuration
import com.yt.aispeed.data.entity.SizeConfig
import app.ui2.ViewUtils
import app.util.CommonUtils

class PanelItemChildClickListener(
    val dialog: Img2VideoPanelDialog,
    val type: Int
) : BaseQuickAdapter.OnItemChildClickListener<Any> {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        when (type) {
            0 -> Img2VideoPanelDialog.handleItemClick(dialog, adapter, view, position)
            1 -> {
                val v = dialog
                if (ViewUtils.shouldHandleClick()) {
                    v.removeGallaVel(position, false)
                }
            }
            2 -> {
                val v = dialog
                if (ViewUtils.shouldHandleClick()) {
                    val model = v.modelAdapter?.getSelectedBean()
                    // Ratio changes need a selected model whose isSupportImageSize equals 1. With
                    // no model, or any other value, the user gets only a toast.
                    if (model != null && model.isSupportImageSize == 1) {
                        val item = v.ratioAdapter.getItem(position) as SizeConfig? ?: return
                        if (!item.isEnable) {
                            CommonUtils.showToast("不支持该比例")
                        } else if (!item.isSelected) {
                            v.ratioAdapter.selectSize(v.binding.ratioText, position)
                        }
                    } else {
                        CommonUtils.showToast("当前模型不支持切换比例")
                    }
                }
            }
            3 -> {
                val v = dialog
                if (ViewUtils.shouldHandleClick()) {
                    val item = v.durationAdapter.getItem(position) as AIModelVideoDuration? ?: return
                    // Disabled or already selected durations are ignored silently, unlike ratios,
                    // which show a toast when disabled. updateSelections runs only after a real
                    // change.
                    if (item.isEnable && !item.isSelected) {
                        v.durationAdapter.selectDuration(position)
                        v.updateSelections()
                    }
                }
            }
            4 -> {
                val v = dialog
                if (ViewUtils.shouldHandleClick()) {
                    val item = v.clarityAdapter.getItem(position) as AIModelVideoClarity? ?: return
                    if (item.isEnable && !item.isSelected) {
                        v.clarityAdapter.selectClarity(position)
                        v.updateSelections()
                    }
                }
            }
            else -> {
                val v = dialog
                if (ViewUtils.shouldHandleClick()) {
                    val item = v.outputSoundAdapter.getItem(position) as AIModelOutputSoundConfig? ?: return
                    if (item.isEnable && !item.isSelected) {
                        // Sound options are selected by value rather than by position, unlike
                        // duration and clarity.
                        v.outputSoundAdapter.selectSoundConfigByValue(item.value)
                        v.updateSelections()
                    }
                }
            }
        }
    }
}
