/*
 * Holds two extension properties, and each read builds a new callback. onActivityResult2 takes the
 * image picker result for ExampleDetailActivity, writes the chosen path, index and model into the
 * panel for the current feature type, and then shows or refreshes that panel. onPageClickListener2
 * closes the preview dialog when an image is clicked, and does nothing for a null dialog.
 */
package com.yt.aispeed.feature.example

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.kongzue.dialogx.dialogs.CustomDialog
import com.yt.aispeed.router.FeatureType
import com.zhpan.bannerview.BannerViewPager

/**
 * ExamplePreviewCallback。
 *
 * 说明：
 * 1) 处理 ExampleDetailActivity 的选图结果回调；
 * 2) 处理小图预览弹窗中图片的点击回调。
 */
object ExamplePreviewCallback {
    /**
     * 处理选图结果：回填到当前功能面板，然后显示或刷新该面板。
     */
    val ExampleDetailActivity.onActivityResult2 get() = ActivityResultCallback<ActivityResult> { result ->
        val data = result.data
        // Path and index are read only for RESULT_OK. A cancelled result gives null and -1, so
        // nothing is written, but the panel is still shown or refreshed below.
        val path = if (result.resultCode == Activity.RESULT_OK) {
            data?.getStringExtra("path")
        } else null

        val index = if (result.resultCode == Activity.RESULT_OK) {
            data?.getIntExtra("index", -1) ?: -1
        } else -1

        if (!path.isNullOrEmpty() && path.isNotBlank()) {
            val model = data?.getStringExtra("model") ?: "1"
            when (this.featureType) {
                FeatureType.TEXT2IMG -> this.textToImagePanel?.updateImage(index, path, model)

                FeatureType.IMG2VIDEO -> this.img2VideoPanel?.updateImage(index, path, model)

                else -> {}
            }
        }
        when (this.featureType) {
            FeatureType.TEXT2IMG -> {

                // Here a null panel takes the show branch, where ?. makes the call do nothing; a
                // panel already showing is refreshed instead.
                if( this.textToImagePanel == null || this.textToImagePanel?.isShow == false  ) {
                    this.textToImagePanel?.show()
                }else{
                    this.textToImagePanel?.refresh()
                }
            }

            FeatureType.IMG2VIDEO -> {
                if( this.img2VideoPanel == null || this.img2VideoPanel?.isShow == false  ) {
                    this.img2VideoPanel?.show()
                }else{
                    this.img2VideoPanel?.refresh()
                }
            }

            else -> {}
        }
    }

    /**
     * 可空版本回调：点击图片时关闭弹窗。
     */
    val CustomDialog?.onPageClickListener2 get() = BannerViewPager.OnPageClickListener { _, _ ->
        this?.dismiss()
    }
}
