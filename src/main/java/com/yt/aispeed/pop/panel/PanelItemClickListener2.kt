/*
 * Routes item clicks from the dialog's adapters by type. Type 0 passes the position to the
 * dialog's onItemSelected, and type 1 handles image-size picks. Any other type is delegated to
 * Text2ImgImagePanelDialog.handleItemClick. Types 0 and 1 first ask ViewUtils.shouldHandleClick
 * and drop the click when it returns false.
 */
package com.yt.aispeed.pop.panel

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.yt.aispeed.data.entity.SizeConfig
import app.ui2.ViewUtils
import app.util.CommonUtils

class PanelItemClickListener2(private val dialog: Text2ImgImagePanelDialog, private val type: Int) :
    BaseQuickAdapter.OnItemClickListener<Any> {
    override fun onClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        when (type) {
            0 -> {
                if (!ViewUtils.shouldHandleClick()) {
                    return
                }

                dialog.onItemSelected(position)
            }

            1 -> {
                if (!ViewUtils.shouldHandleClick()) {
                    return
                }

                // A null item at this position ends the click without feedback.
                val config = dialog.mImgSizeAdapter.getItem(position) as SizeConfig?
                if (config == null) {
                    return
                }
                if (config.isEnable) {
                    // Re-selecting the current size does nothing
                    if (!config.isSelected) {
                        // selectSize receives the panelTvImageSize view along with the position,
                        // so the adapter has the label it may update.
                        dialog.mImgSizeAdapter.selectSize(
                            dialog.mBinding.panelTvImageSize,
                            position
                        )
                    }
                } else {
                    // A disabled size is never selected; the user only gets a toast saying size
                    // selection is not supported.
                    CommonUtils.showToast("不支持尺寸选择")
                }
            }

            else -> Text2ImgImagePanelDialog.handleItemClick(dialog, adapter, view, position)
        }
    }
}
