/*
 * Fills the small-image preview dialog's layout when DialogX binds it. A tap on the background
 * layout goes to DispatchClickListener with the dialog and code 1. The image list appears in a
 * BannerViewPager that closes the dialog when an image is tapped. The banner observes the
 * activity's lifecycle, gets its data through create, and only then jumps to startIndex without
 * animation.
 */
package com.yt.aispeed.feature.example

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.ruffian.library.widget.RConstraintLayout
import com.yt.aispeed.R
import com.yt.aispeed.feature.create.img2videonew.DispatchClickListener
import com.zhpan.bannerview.BannerViewPager
import app.ui2.LoginGuard
/**
 * ImagePreviewDialogBinder。
 *
 * 说明：
 * 1) 绑定小图预览弹窗的视图；
 * 2) 点击背景区域或图片时关闭弹窗；
 * 3) 以横幅展示图片列表，并定位到起始位置。
 */
class ImagePreviewDialogBinder(
    private val images: List<String>,
    private val startIndex: Int,
    private val activity: ExampleDetailActivity,
) : OnBindView<CustomDialog>(R.layout.dialog_example_small_image_preview) {
    override fun onBind(dialog: CustomDialog, v: View?) {
        // A null view skips binding. Any exception during setup is printed rather than rethrown,
        // so the dialog still opens, possibly without images.
        if (v != null) {
            try {
                val smallImageLayout = v.findViewById<RConstraintLayout>(R.id.smallImageLayout)
                val smallImageBanner = v.findViewById<BannerViewPager<String>>(R.id.smallImageBanner)
                smallImageLayout.setOnClickListener(
                    DispatchClickListener(smallImageLayout, arrayOf<LoginGuard>(), dialog, 1)
                )
                smallImageBanner.adapter = ExampleSmallImageBannerAdapter()
                smallImageBanner.registerLifecycleObserver(activity.lifecycle)
                smallImageBanner.setOnPageClickListener(
                    ExamplePreviewCallback.run { dialog.onPageClickListener2 },
                )
                smallImageBanner.create(images)
                // Called after create so the index refers to the list just supplied.
                smallImageBanner.setCurrentItem(startIndex, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
