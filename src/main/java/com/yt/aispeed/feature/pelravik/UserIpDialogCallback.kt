/*
 * A button callback of the avatar pages' dialogs, with the constructor index choosing the action.
 * Index 5 is the delete sheet of one work on the avatar works page: target is that page, arg the
 * work tapped, and the sheet's delete button asks the page's view model to delete the work (the
 * page reloads its list once the server has deleted it).
 * Index 0 is the add row of the dance-blogger page's avatar-list sheet (target the sheet, arg the
 * page; called with the entry type): opened from the feature page, the sheet closes and the
 * customise page opens.
 * Indexes 1 and 4 are the pick of the avatar-list sheet (target the sheet, arg the page; called
 * with the picked avatar): both close the sheet; 1 makes the avatar the direction page's current
 * one, 2 the sale-anchor page's (the page reloads its data for it), 4 shows that avatar's works on
 * the avatar works page.
 */
package com.yt.aispeed.feature.pelravik

import com.yt.aispeed.data.entity.pelravik.UserIpImage
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.pop.PelraVikUserIpListDialog

class UserIpDialogCallback(
    val target: Any,
    val arg: Any,
    val action: Int,
) : (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) {
        when (action) {
            0 -> if (first == PelraVikUserIpListDialog.EntryType.FEATURE_PAGE) {
                (target as PelraVikUserIpListDialog).dismissWith(DanceBloggerActivityTask(arg as PelraVikDanceBloggerActivity, 2))
            }
            1 -> {
                (target as PelraVikUserIpListDialog).dismiss()
                (arg as PelraVikDirectionActivity).selectUserIpImage(first as UserIpImage)
            }
            2 -> {
                (target as PelraVikUserIpListDialog).dismiss()
                (arg as PelraVikSaleAnchorActivity).selectUserIpImage(first as UserIpImage)
            }
            4 -> {
                (target as PelraVikUserIpListDialog).dismiss()
                val page = arg as PelraVikUserIpWorksActivity
                page.userIpImage = first as UserIpImage
                page.refreshUserIp(false)
            }
            5 -> (target as PelraVikUserIpWorksActivity).viewModel.deleteWork(arg as MyWorks)
        }
    }
}
