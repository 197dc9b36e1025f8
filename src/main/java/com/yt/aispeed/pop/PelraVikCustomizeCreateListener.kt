/*
 * Bridges list item child clicks and permission results for the star customize dialog. Child
 * clicks go straight to the dialog's static handler. A permission grant opens the picture selector
 * with a MediaPickResultCallback that is bound to the dialog with code 0.
 */
package com.yt.aispeed.pop

import android.app.Activity
import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.yt.aispeed.feature.salevideo.SingleImagePicker
import com.hjq.permissions.OnPermissionCallback

/**
 * [PelraVikCustomizeCreateDialog] 的列表子项点击与权限申请回调。
 */
class PelraVikCustomizeCreateListener(
    val dialog: PelraVikCustomizeCreateDialog,
) : BaseQuickAdapter.OnItemChildClickListener<Any>, OnPermissionCallback {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        PelraVikCustomizeCreateDialog.handleItemChildClick(dialog, adapter, view, position)
    }

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        // A partial grant, where all is false, does nothing. The selector also needs the dialog's
        // context to be an Activity, and otherwise the grant is ignored.
        if (all) {
            dialog.context.also { context ->
                val activity = context as? Activity
                if (activity != null) {
                    SingleImagePicker.launchPictureSelector(
                        activity,
                        MediaPickResultCallback(dialog, 0)
                    )
                }
            }
        }
    }

}
