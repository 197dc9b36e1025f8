/*
 * Handles three event sources for the store-visit video page and keeps all of its state on the
 * activity. An example click opens the detail dialog unless generation is running. A permission
 * grant launches the picture selector. A keyboard appearing while the prompt has focus scrolls the
 * prompt into view.
 */
package com.yt.aispeed.feature.pelravik

import adapter.BaseListAdapter
import adapter.ItemClickListener2
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.hjq.permissions.OnPermissionCallback
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.feature.salevideo.SingleImagePicker
import app.util.CommonUtils

/**
 * 到店主播视频页的示例点击、权限授予和软键盘变化处理。
 */
class StoreVisitVideoListener(
    val activity: PelraVikStoreVisitVideoActivity,
) : ItemClickListener2, KeyboardUtils.OnSoftInputChangedListener, OnPermissionCallback {

    override fun onItemClick(adapter: BaseListAdapter<*>, view: View, position: Int) {
        // A null item at the position returns silently. The generating check runs only after an
        // item has been found.
        val item = adapter.itemAt(position) as ExampleItem? ?: return
        val activity = this.activity
        if (activity.viewModel.isGenerating.value == true) {
            CommonUtils.showToast("AI合成中...")
            return
        }
        val dialog = activity.exampleDetailDialog.value
        dialog.exampleItem = item
        dialog.show()

    }

    override fun onGranted(mod: MutableList<String>, str: Boolean) {
        // The second argument is the library's all-granted flag, so a partial grant opens nothing.
        if (!str) return
        val activity = this.activity
        SingleImagePicker.launchPictureSelector(
            activity, com.bumptech.glide.load.engine.p_2(
                activity,
                9
            )
        )
    }

    override fun onSoftInputChanged(height: Int) {
        val activity = this.activity
        // A height of 0 means the keyboard has closed. That case, like a keyboard opened for
        // another field, causes no scroll.
        if (height > 0 && activity.mBinding.promptEditText.hasFocus()) {
            activity.scrollToPromptInput()
        }
    }

}
