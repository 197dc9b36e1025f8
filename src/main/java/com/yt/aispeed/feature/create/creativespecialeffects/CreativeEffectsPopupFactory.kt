/*
 * Acts on an integer code to move the user toward buying coins, buying VIP or picking a source
 * image for the creative special effects screen. Codes 0 and the default branch act at once and
 * return Unit. Codes 1 and 2 return a configured popup that the caller must show. The coin
 * shortage popup gets a code-0 factory as its follow-up action, so acting on it leads to the
 * recharge page. The album branch passes taps to AlbumItemClickHandler, which feeds the activity's
 * crop and download flow.
 */
package com.yt.aispeed.feature.create.creativespecialeffects

import android.graphics.Color
import com.lxj.xpopup.core.PopupInfo
import com.yt.aispeed.R
import com.yt.aispeed.feature.coin.CoinRechargeActivity
import com.yt.aispeed.pop.CoinNotEnoughPopup
import com.yt.aispeed.pop.album.PhotoAlbumPopup
import com.yt.aispeed.pop.vip.VipProductPopup

/**
 * Chosen by [kind]: 0 opens the coin recharge page, 1 builds the coin shortage popup,
 * 2 builds the VIP popup, any other value shows the photo album popup.
 */
class CreativeEffectsPopupFactory(
    private val activity: CreativeSpecialEffectsActivity,
    private val kind: Int
) : () -> Any {
    /**
     * Returns Any because branches yield either Unit or a popup, so a caller must check the type
     * before showing anything.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                CoinRechargeActivity.startCoinRecharge(activity)
                Unit
            }

            1 -> {
                val popup = CoinNotEnoughPopup(
                    activity,
                    activity.analyticsSource,
                ) { CreativeEffectsPopupFactory(activity, 0).invoke() }
                val info = PopupInfo()
                info.isDismissOnTouchOutside = true
                info.isDismissOnBackPressed = true
                // The shadow and the navigation bar use the same half-black colour.
                info.shadowBgColor = popup.context.getColor(R.color.common_black50)
                info.navigationBarColor = popup.context.getColor(R.color.common_black50)
                popup.popupInfo = info
                popup
            }

            2 -> {
                val popup = VipProductPopup(
                    activity,
                    true,
                    activity.supportFragmentManager,
                    activity.analyticsSource,
                    false
                )
                val info = PopupInfo()
                // The info object is attached before its fields are set. The popup holds the same
                // reference, so the later settings still apply.
                popup.popupInfo = info
                // With destroy-on-dismiss off, the popup instance is kept after dismissal rather
                // than torn down.
                info.isDestroyOnDismiss = false
                info.isDismissOnTouchOutside = false
                info.navigationBarColor = popup.context.getColor(R.color.windowBackground)
                popup
            }

            else -> {
                // Only the exact model "single" uses templateListA; any other model, including an
                // unexpected one, falls back to templateListB.
                val albumAdapter =
                    if (activity.configBean.model == "single") activity.templateListA else activity.templateListB
                val popup = PhotoAlbumPopup(activity, albumAdapter)
                val info = PopupInfo()
                info.isDismissOnTouchOutside = false
                info.isDismissOnBackPressed = true
                info.navigationBarColor = Color.parseColor("#1E1F21")
                popup.popupInfo = info
                popup.setOnItemClickClickListener(AlbumItemClickHandler(activity))
                // Unlike codes 1 and 2, this branch shows the popup itself.
                popup.show()
                Unit
            }
        }
    }
}
