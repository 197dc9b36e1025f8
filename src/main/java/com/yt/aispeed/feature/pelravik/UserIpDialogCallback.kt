/*
 * A button callback of the avatar pages' dialogs, with the constructor index choosing the action.
 * Index 5 is the delete sheet of one work on the avatar works page: target is that page, works the
 * work tapped, and the sheet's delete button asks the page's view model to delete the work (the
 * page reloads its list once the server has deleted it).
 */
package com.yt.aispeed.feature.pelravik

import android.view.View
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.pop.ConfirmBottomDialog

class UserIpDialogCallback(
    val target: Any,
    val works: MyWorks,
    val action: Int,
) : (View, ConfirmBottomDialog) -> Unit {

    override fun invoke(view: View, dialog: ConfirmBottomDialog) {
        when (action) {
            5 -> (target as PelraVikUserIpWorksActivity).viewModel.deleteWork(works)
        }
    }
}
