/*
 * Handles three event sources for the store-visit video page and keeps all of its state on the
 * activity. An example click opens the detail dialog unless generation is running. A permission
 * grant launches the picture selector. A keyboard appearing while the prompt has focus scrolls the
 * prompt into view.
 */
package com.yt.aispeed.feature.pelravik

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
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
) : BaseQuickAdapter.OnItemClickListener<ExampleItem>, KeyboardUtils.OnSoftInputChangedListener, OnPermissionCallback {

    override fun onClick(adapter: BaseQuickAdapter<ExampleItem, *>, view: View, position: Int) {
        // A null item at the position returns silently. The generating check runs only after an
        // item has been found.
        val item = adapter.getItem(position) ?: return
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
            activity, SingleImagePicker.imageFileCallback { activity.viewModel.selectShopImage(it) }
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
