/*
 * Confirm button of the pet-dance screen's consent dialog (kind 1): the user's consent to the
 * processing of the photo is stored under "isFaceImage", and the permission request that the
 * dialog stood in front of runs now.
 */
package com.yt.aispeed.feature.create.motioncapture

import com.tencent.mmkv.MMKV
import listener.OnDialogClickListener

class PetDanceDialogDismissHandler(
    private val activity: PetDanceActivity,
    private val kind: Int
) : OnDialogClickListener {
    override fun onClick() {
        if (kind == 1) {
            MMKV.defaultMMKV().encode("isFaceImage", true)
            activity.checkPermissionAndRequest()
        }
    }
}
