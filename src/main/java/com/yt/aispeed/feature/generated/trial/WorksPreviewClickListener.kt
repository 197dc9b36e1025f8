/*
 * Opens a full-screen preview when a works-inspiration item is tapped, and runs a callback once a
 * permission request is fully granted. The same owner object is cast to WorksInspirationPreviewAdapter for
 * clicks and invoked as a () -> Unit for permissions. The owner must therefore satisfy whichever
 * cast the incoming call uses, or that call throws.
 */
package com.yt.aispeed.feature.generated.trial

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.yt.aispeed.feature.generated.works.WorksInspirationPreviewAdapter
import app.util.CommonUtils
import com.hjq.permissions.OnPermissionCallback
import com.yt.aispeed.data.entity.works.WorksInspirationPreview
import com.yt.aispeed.feature.preview.PreviewImageOrVideoActivity

class WorksPreviewClickListener(
    private val owner: Any,
) :
    BaseQuickAdapter.OnItemClickListener<WorksInspirationPreview>,
    OnPermissionCallback {

    override fun onClick(adapter: BaseQuickAdapter<WorksInspirationPreview, *>, view: View, position: Int) {
        // A position with no item yields null, and the click is ignored.
        val inspirationPreview = (owner as WorksInspirationPreviewAdapter).getItem(position) ?: return
        // 2 previews a video, 1 an image
        val viewType = if (inspirationPreview.mediaType == WorksInspirationPreview.MediaType.VIDEO) {
            2
        } else {
            1
        }
        val inspiration = inspirationPreview.inspiration
        // Inspiration takes precedence over effectVideos. When both are null the item is treated
        // as still generating and only a toast is shown.
        if (inspiration != null) {
            PreviewImageOrVideoActivity.startPreview(view.context, inspiration, viewType)
            return
        }
        val effect = inspirationPreview.effectVideos
        if (effect != null) {
            PreviewImageOrVideoActivity.startPreview(view.context, effect, viewType)
            return
        }
        CommonUtils.showToast("还在生成中,请稍后")
    }

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        // On a partial grant the owner callback is not run; only a toast appears.
        if (allGranted) {
            (owner as ()-> Unit)()
        } else {
            CommonUtils.showToast("获取部分权限成功，但部分权限未正常授予")
        }
    }
}
