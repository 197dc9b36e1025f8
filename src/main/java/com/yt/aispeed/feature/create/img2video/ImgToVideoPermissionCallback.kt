/*
 * Receives permission outcomes from two sources and reads target as a different type in each.
 */
package com.yt.aispeed.feature.create.img2video

import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import com.hjq.permissions.OnPermissionCallback

class ImgToVideoPermissionCallback(val target: Any) : OnPermissionCallback, ActivityResultCallback<Any?> {
    /**
     * The Boolean result decides which short toast the activity shows.
     */
    override fun onActivityResult(value: Any?) {
        val activity = target as ImgToVideoActivity
        val it = value as Boolean
        if (it) {
            Toast.makeText(activity, "权限已授予", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(activity, "权限被拒绝", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * The factory is invoked only when every requested permission was granted; a partial grant
     * does nothing.
     */
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        val factory = target as ImgToVideoDialogFactory
        if (allGranted) factory.invoke()
    }
}
