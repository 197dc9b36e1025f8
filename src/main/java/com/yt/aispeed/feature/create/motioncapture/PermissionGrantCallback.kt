/*
 * Wraps a callback as a permission result listener that invokes it only when every requested
 * permission was granted. All three caseIndex branches behave the same way.
 */
package com.yt.aispeed.feature.create.motioncapture

import com.hjq.permissions.OnPermissionCallback

class PermissionGrantCallback(
    val caseIndex: Int,
    val callback: () -> Any?,
) : OnPermissionCallback {
    /**
     * 权限允许回调
     *
     * @param permissions 允许权限列表
     * @param allGranted  true，已经全部授权
     */
    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        when (caseIndex){
            0 -> {
                // A partial grant (allGranted false) does nothing, and the value the callback
                // returns is discarded.
                if (allGranted) {
                    callback.invoke()
                }
            }
            1 -> {
                if (allGranted) {
                    callback.invoke()
                }
            }
            else -> {
                if (allGranted) {
                    callback.invoke()
                }
            }
        }
    }
}
