/*
 * Callbacks of the avatar works page's sheets, with the constructor index choosing the action.
 * Index 0 is the edit sheet's save (avatar, new name): the page's view model renames the avatar.
 * Index 1 is the avatar-list sheet's confirmed delete (avatar, sheet): the view model deletes it.
 */
package com.yt.aispeed.feature.pelravik

import com.yt.aispeed.data.entity.pelravik.UserIpImage

class UserIpWorksDialogCallback(
    val activity: PelraVikUserIpWorksActivity,
    val action: Int,
) : (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) {
        val image = first as UserIpImage
        when (action) {
            0 -> activity.viewModel.updateUserIpImage(image.id ?: 0, second as String)
            else -> activity.viewModel.deleteUserIpImage(image.id ?: 0)
        }
    }
}
