/*
 * Serves two roles, chosen by which interface the caller uses. As an item click listener it handles
 * taps on items from a WorksInspirationPreviewAdapter and opens the preview screen. As OnPermissionCallback it runs a
 * stored no-argument function once permissions are granted. Target must be the type the active
 * role casts to, or the cast throws.
 */
package com.yt.aispeed.feature.generated.works

import android.view.View
import com.hjq.permissions.OnPermissionCallback
import com.yt.aispeed.data.entity.works.WorksInspirationPreview
import com.yt.aispeed.feature.preview.PreviewImageOrVideoActivity
import app.util.CommonUtils
import com.chad.library.adapter4.BaseQuickAdapter

class MyWorksItemClickListener(
    private val target: Any,
) : OnPermissionCallback, BaseQuickAdapter.OnItemClickListener<WorksInspirationPreview> {

    override fun onClick(adapter: BaseQuickAdapter<WorksInspirationPreview, *>, view: View, position: Int) {
        val previewAdapter = target as WorksInspirationPreviewAdapter
        val preview = previewAdapter.getItem(position)
        if (preview == null) return
        // Media type 2 marks a video and 1 anything else.
        val mediaType = if (preview.mediaType == WorksInspirationPreview.MediaType.VIDEO) 2 else 1
        // Inspiration takes priority over effectVideos; with neither present the work is treated
        // as still generating and only a toast is shown.
        if(preview.inspiration != null){
            val context = view.context

            PreviewImageOrVideoActivity.startPreview(context, preview.inspiration, mediaType)
            return
        }

        if(preview.effectVideos != null){
            val context = view.context

            PreviewImageOrVideoActivity.startPreview(context, preview.effectVideos, mediaType)
            return

        }else{
            CommonUtils.showToast("还在生成中,请稍后")
        }
    }

    override fun onGranted(
        permissions: List<String?>,
        allGranted: Boolean,
    ) {
        @Suppress("UNCHECKED_CAST")
        val callback = target as () -> Any?
        if (allGranted) {
            callback()
            return
        }

        CommonUtils.showToast("获取部分权限成功，但部分权限未正常授予")
    }
}
