/*
 * Reacts to a palette result and to image clicks for the text to image preview dialog. The palette
 * path tints the background view with two colors derived from the dominant swatch. An image tap
 * opens an image preview popup that starts at the clicked index.
 */
package com.yt.aispeed.pop

import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.lxj.xpopup.XPopup
import com.yt.aispeed.R
import androidx.palette.graphics.Palette

/**
 * [Text2ImgExamplePreviewDialog] 的取色回调与示例图点击回调。
 */
class Text2ImgExamplePreviewListener(
    val dialog: Text2ImgExamplePreviewDialog,
) : Palette.PaletteAsyncListener, BaseQuickAdapter.OnItemClickListener<String> {

    override fun onGenerated(result: Palette?) {
        val dialog = this@Text2ImgExamplePreviewListener.dialog
        // 给bgView添加渐变色
        val dominantColor = result?.dominantSwatch?.rgb
            ?: dialog.context.getColor(R.color.colorPrimary)
        // Both colors come from the same base through ColorUtils.setAlphaComponent, with 0.25 and 0.0, and they form the
        // start and end of the array.
        val startColor = ColorUtils.setAlphaComponent(dominantColor, 0.25f)
        val endColor = ColorUtils.setAlphaComponent(dominantColor, 0.0f)

        dialog.binding?.text2ImgExamplePreviewViewBg?.let { bgView ->
            bgView.helper?.setBackgroundColorNormalArray(intArrayOf(startColor, endColor))
        }
    }

    override fun onClick(adapter: BaseQuickAdapter<String, *>, view: View, position: Int) {
        val dialog = this@Text2ImgExamplePreviewListener.dialog
        // 处理点击事件
        val exampleImages = dialog.exampleItem?.exampleImageList
        // A null or empty image list opens nothing. position is passed on unchecked as the
        // starting index.
        if (!exampleImages.isNullOrEmpty()) {
            // The popup is destroyed on dismiss and closes on back press or an outside touch, over
            // a semi-transparent black shadow and navigation bar.
            XPopup.Builder(dialog.context)
                .hasShadowBg(true)
                .shadowBgColor(Color.parseColor("#CC000000"))
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(true)
                .navigationBarColor(Color.parseColor("#CC000000"))
                .dismissOnTouchOutside(true)
                .asCustom(
                    SmallImagePreviewPopup(
                        dialog.context,
                        exampleImages,
                        position
                    )
                )
                .show()
        }
    }
}
