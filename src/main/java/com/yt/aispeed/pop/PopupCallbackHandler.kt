/*
 * One callback object serves several popup types, and each interface method casts popup to the
 * type it handles. onGenerated tints the preview background, onClick routes adapter item clicks,
 * onGranted opens the picture selector and onPageClick closes a SmallImagePreviewPopup. A wrong
 * pairing throws ClassCastException.
 */
package com.yt.aispeed.pop

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.hjq.permissions.OnPermissionCallback
import com.lxj.xpopup.core.BasePopupView
import com.yt.aispeed.R
import com.zhpan.bannerview.BannerViewPager
import androidx.palette.graphics.Palette
import com.chad.library.adapter4.BaseQuickAdapter
import com.yt.aispeed.feature.salevideo.SingleImagePicker

class PopupCallbackHandler(private val popup: BasePopupView, private val kind: Int) : OnPermissionCallback, BaseQuickAdapter.OnItemClickListener<Any>, BannerViewPager.OnPageClickListener, Palette.PaletteAsyncListener {
    override fun onGenerated(palette: Palette?) {

        val preview = (popup as VideoExamplePreviewDialog)
        // Uses colorPrimary when the palette or its dominant swatch is null, and otherwise that
        // swatch's rgb. The color then goes through ColorUtils.setAlphaComponent with 0.25f and with
        // 0.0f to build the two-entry background array.
        var color: Int
        if (palette != null) {
            color = preview.context.getColor(R.color.colorPrimary)
            val swatch = palette.dominantSwatch
            if (swatch != null) {
                color = swatch.rgb
            }
        } else {
            color = preview.context.getColor(R.color.colorPrimary)
        }
        val color1 = ColorUtils.setAlphaComponent(color, 0.25f)
        val color2 = ColorUtils.setAlphaComponent(color, 0.0f)
        preview.binding?.previewBgView?.helper?.setBackgroundColorNormalArray(intArrayOf(color1, color2))
    }

    override fun onClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {

        when (kind) {
            // Kind 1 goes to SaleHotReplicaOptionDialog; any other kind goes to
            // SaleVideoAiWriteDialog.
            1 -> SaleHotReplicaOptionDialog.handleItemClick(popup as SaleHotReplicaOptionDialog, adapter, view, position)
            else -> SaleVideoAiWriteDialog.handleItemClick(popup as SaleVideoAiWriteDialog, adapter, view, position)
        }
    }

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        val dialog = popup as PelraVikSkinCreateDialog
        // The selector opens only when every permission is granted and the dialog's context is an
        // Activity; a partial grant does nothing.
        if (allGranted) {
            (dialog.context as? Activity)?.let { activity ->
                SingleImagePicker.launchPictureSelector(activity, MediaPickResultCallback(dialog, 1))
            }

        }
    }

    override fun onPageClick(clickedView: View?, position: Int) {
        val dialog2 = popup as SmallImagePreviewPopup
        dialog2.dismiss()
    }
}
