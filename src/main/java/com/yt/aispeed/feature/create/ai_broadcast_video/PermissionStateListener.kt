/*
 * Acts as both a permission callback and a player state listener, and target is cast differently
 * in each role. For permissions, category 0 treats target as a ConsentOrAlbumAction and other
 * categories treat it as a plain function. That action runs only when every requested permission
 * is granted. State changes require target to be the detail activity.
 */
package com.yt.aispeed.feature.create.ai_broadcast_video

import com.hjq.permissions.OnPermissionCallback
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener

class PermissionStateListener(private val target: Any, private val category: Int) :
    OnPermissionCallback,
    GSYStateUiListener {
    override fun onGranted(permissionsRequested: MutableList<String>, allGranted: Boolean) {
        when (category) {
            0 -> {
                val grantedAction = target as ConsentOrAlbumAction
                if (allGranted) {
                    grantedAction.invoke()
                }
                return
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val grantedAction = target as () -> Any?
                if (allGranted) {
                    grantedAction.invoke()
                }
                return
            }
        }
    }

    override fun onStateChanged(once: Int) {
        val boundActivity = target as AIOralBroadcastVideoNewActivity
        // Only states 1, 2 and 3 pause the dub audio; any other state is ignored.
        if (once == 1 || once == 2 || once == 3) {
            boundActivity.mediaPlayer.pauseBySystem()
        }
    }
}
