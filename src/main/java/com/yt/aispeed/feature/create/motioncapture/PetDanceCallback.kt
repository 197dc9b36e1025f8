/*
 * Confirm button of the pet-dance upload notice (kind 4): goes on to the photo pick, through the
 * consent dialog and the permission request.
 */
package com.yt.aispeed.feature.create.motioncapture

class PetDanceCallback(
    private val activity: PetDanceActivity,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        if (kind == 4) {
            activity.checkPermissionAndRequest()
        }
    }
}
