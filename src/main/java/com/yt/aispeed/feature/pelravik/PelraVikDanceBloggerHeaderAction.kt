/*
 * One click of the dance-blogger screen's avatar header, with the code fixed at construction
 * (PelraVikDanceBloggerActionListener binds the header dispatcher's handlers with codes 2 to 7).
 * The avatar, the add-skin button and a skin open the avatar's skins; the name and the delete
 * part open the avatar's works; replace opens the avatar-list sheet to pick another avatar.
 */
package com.yt.aispeed.feature.pelravik

import com.yt.aispeed.pop.PelraVikUserIpListDialog

class PelraVikDanceBloggerHeaderAction(
    val activity: PelraVikDanceBloggerActivity,
    val action: Int,
) : (Any?, Any?) -> Unit {

    override fun invoke(view: Any?, value: Any?) {
        when (action) {
            // 形象名称、删除：查看当前形象的作品。
            3, 5 -> activity.openUserIpWorks()
            // 更换形象：刷新并打开形象列表。
            4 -> {
                val dialog = activity.userIpListDialog.value
                PelraVikUserIpListDialog.refresh(dialog)
                dialog.show()
            }
            // 头像、添加皮肤、皮肤：打开当前形象的皮肤页。
            else -> activity.openSkins()
        }
    }
}
