/*
 * Handles the picture selector's result for LipSyncActivity. It stores the first picked image's
 * path, resets materialImageId, previews the image, swaps the empty-picker layout for the image
 * layout and then refreshes the bottom bar.
 */
package com.yt.aispeed.feature.create.motioncapture

import coil3.load
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import app.ui2.ViewUtils
class LipSyncImagePickCallback(
    val activity: LipSyncActivity
) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>?) {
        // A null or empty result is ignored. When several items are returned, only the first is
        // used.
        if (result.isNullOrEmpty()) return
        // The !! throws if the picked media has no available path.
        val path = result.first().availablePath!!
        activity.imagePath = path
        activity.materialImageId = 0
        activity.mBinding.addImageView.load(activity.imagePath)
        ViewUtils.hide(activity.mBinding.selectImgsLayout)
        ViewUtils.show(activity.mBinding.imageLayout)
        activity.updateBottomBar()
    }

    /**
     * Cancelling leaves the earlier selection and layout untouched.
     */
    override fun onCancel() {
    }
}
