/*
 * Dance-blogger callback object that acts both as a soft-keyboard listener and as an
 * activity-result callback whose branch is picked by the action code. Action 1 handles the return
 * from the user IP works screen. Every other code handles a picked image: it inserts a loading
 * placeholder into the template list, scrolls to it and starts the template upload through the
 * view model. The action listener's template-list replace removes that placeholder again.
 */
package com.yt.aispeed.feature.pelravik

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.blankj.utilcode.util.KeyboardUtils
import com.luck.picture.lib.config.PictureMimeType
import com.yt.aispeed.data.entity.ActionVideoTemplate
import utils.ViewUtils
import app.util.CommonUtils

/**
 * 热舞博主页面的页面结果回调与软键盘变化监听，按 action 分发。
 */
class PelraVikDanceBloggerResultListener(
    val activity: PelraVikDanceBloggerActivity,
    val action: Int
) : KeyboardUtils.OnSoftInputChangedListener, ActivityResultCallback<ActivityResult> {

    /**
     * Only a shown keyboard with a positive height, while the prompt has focus, asks the activity
     * to check scrolling; hiding the keyboard does nothing.
     */
    override fun onSoftInputChanged(height: Int) {
        if (height > 0 && activity.mBinding.promptInput.hasFocus()) {
            activity.postScrollCheck()
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        when (action) {
            ACTION_SYNC_USER_IP_WORKS_RETURN -> {
                // The opened flag is cleared on every return, including cancelled ones, before the
                // result is checked.
                activity.userIpWorksOpened = false
                // A sync runs only for an OK result that reports changed IP images.
                if (result.resultCode != Activity.RESULT_OK || !PelraVikUserIpWorksActivity.isUserIpImagesChanged(result.data)) {
                    return
                }
                activity.handleSyncResult(
                    result = activity.syncUserIpImages(),
                    policy = UserIpPageRefreshPolicy.ALWAYS_WHEN_LIST_CHANGED
                )
            }

            // 其余 action：处理本地选择的模板图片。
            else -> {
                if (result.resultCode != Activity.RESULT_OK) {
                    return
                }
                val imagePath = result.data
                    ?.getStringExtra("path")
                    .orEmpty()
                // Content-scheme paths are parsed as a Uri and passed to UriUtils.uri2File; all other paths go
                // to FileUtils.getFileByPath.
                val croppedImageFile = if (PictureMimeType.isContent(imagePath)) {
                    com.blankj.utilcode.util.UriUtils.uri2File(Uri.parse(imagePath))
                } else {
                    com.blankj.utilcode.util.FileUtils.getFileByPath(imagePath)
                }
                // While an upload job is active, a second pick only shows a toast; no placeholder
                // is added and no upload starts.
                if (activity.viewModel.uploadTemplateJob?.isActive == true) {
                    CommonUtils.showToast("模板上传中，请稍候")
                    return
                }
                activity.reloadPending = true

                // 已有 loading 占位项时复用其位置，
                // 否则在最后一个 type 为 3 的模板之后插入一个 loading 占位项。
                val existingLoadingIndex = activity.mActionTemplateAdapter.items.indexOfFirst { it.showLoading }
                val insertIndex = if (existingLoadingIndex != -1) {
                    existingLoadingIndex
                } else {
                    val lastImageIndex = activity.mActionTemplateAdapter.items.indexOfLast {
                        !it.showLoading && it.type == 3
                    }
                    // Example: with no type-3 template, indexOfLast gives -1 and the placeholder
                    // goes at 0. If the last type-3 template is at 4, it goes at 5.
                    val index = (lastImageIndex + 1).coerceAtLeast(0)
                    activity.mActionTemplateAdapter.add(
                        index,
                        ActionVideoTemplate(showLoading = true)
                    )
                    index
                }

                if (insertIndex >= 0) {
                    ViewUtils.scrollToPosition(
                        position = insertIndex,
                        recyclerView = activity.mBinding.templateList,
                        smooth = false
                    )
                }

                // The upload is tied to the currently selected template id, and the placeholder
                // stays until the template list is replaced.
                activity.viewModel.uploadTemplateImage(croppedImageFile, activity.mActionTemplateAdapter.getSelectedTemplateId())
            }
        }
    }

    private companion object {
        const val ACTION_SYNC_USER_IP_WORKS_RETURN = 1
    }
}
