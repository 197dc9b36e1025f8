/*
 * Avatar callbacks of the avatar works page, with the constructor index choosing the action.
 * Index 1 is the edit sheet's delete: the page's view model deletes the avatar (the page closes
 * once the server has deleted it).
 */
package com.yt.aispeed.feature.pelravik

import com.yt.aispeed.data.entity.pelravik.UserIpImage

class PelraVikUserIpWorksHandler(
    val activity: PelraVikUserIpWorksActivity,
    val action: Int,
) : (UserIpImage) -> Unit {

    override fun invoke(image: UserIpImage) {
        when (action) {
            1 -> activity.viewModel.deleteUserIpImage(image.id ?: 0)
        }
    }
}
