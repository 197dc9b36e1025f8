/*
 * Avatar callbacks of the direction page, with the constructor index choosing the action.
 * Index 0 is the avatar-list sheet's confirmed delete (avatar, sheet): the avatar is deleted on
 * the server, dropped from the page's list and from the open sheet; a failure shows a toast.
 */
package com.yt.aispeed.feature.pelravik

import androidx.lifecycle.lifecycleScope
import app.util.CommonUtils
import com.yt.aispeed.data.entity.pelravik.UserIpImage
import com.yt.aispeed.feature.pelravik.repository.PelraVikRepository
import com.yt.aispeed.pop.PelraVikUserIpListDialog
import errors.ErrorMessageUtils
import kotlinx.coroutines.launch

class PelraVikDirectionClickHandler(
    val activity: PelraVikDirectionActivity,
    val action: Int,
) : (UserIpImage, PelraVikUserIpListDialog) -> Unit {

    override fun invoke(image: UserIpImage, dialog: PelraVikUserIpListDialog) {
        val id = image.id ?: return
        activity.lifecycleScope.launch {
            PelraVikRepository.deleteUserIpImage(id)
                .onSuccess {
                    activity.viewModel.setUserIpImages(PelraVikRepository.deleteCachedUserIpImage(id, activity.viewModel.userIpImagesValue))
                    PelraVikUserIpListDialog.refresh(dialog)
                }
                .onFailure { CommonUtils.showToast(ErrorMessageUtils.getErrorMessage(it)) }
        }
    }
}
