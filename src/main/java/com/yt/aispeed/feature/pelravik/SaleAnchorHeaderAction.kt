/*
 * One click of the sale-anchor screen's avatar header, with the code fixed at construction
 * (SaleAnchorStateObserver 5 binds the header dispatcher's handlers with codes 2 to 7). The name
 * and the delete part open the avatar's works; replace opens the avatar-list sheet to pick another
 * avatar; the avatar, the add-skin button and a skin open the avatar's skins.
 */
package com.yt.aispeed.feature.pelravik

import com.lxj.xpopup.core.BasePopupView

class SaleAnchorHeaderAction(
    val activity: PelraVikSaleAnchorActivity,
    val action: Int,
) : (Any?, Any?) -> Unit {

    override fun invoke(view: Any?, value: Any?) {
        when (action) {
            // 形象名称、删除：查看当前形象的作品。
            3, 5 -> activity.openUserIpWorks()
            // 更换形象：打开形象列表。
            4 -> (PelraVikSaleAnchorSupplier(activity, 5)() as BasePopupView).show()
            // 头像、添加皮肤、皮肤：打开当前形象的皮肤页。
            else -> PelraVikSaleAnchorSupplier(activity, 9)()
        }
    }
}
