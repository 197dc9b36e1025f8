/*
 * Builds, for one fixed case number, either a configured popup for the sale-anchor screen or a
 * one-shot action on it. It returns the popup itself, or Unit for the action cases. Popup cases 0,
 * 2, 3, 4 and 5 first set a "shown" flag on the activity. They then attach a PopupInfo that
 * decides dismissal and bar colours, and the caller must show the returned popup. Instances nest:
 * case 2 passes a case-7 supplier into the coin popup, and PelraVikSaleAnchorTask passes a case-9
 * supplier to its skin guide.
 */
package com.yt.aispeed.feature.pelravik

import android.app.Activity
import android.content.Intent
import com.drasalio.android.common.ext.CallbackDispatcher
import com.lxj.xpopup.core.PopupInfo
import com.yt.aispeed.R
import com.yt.aispeed.feature.coin.CoinRechargeActivity
import com.yt.aispeed.pop.PelraVikSaleAnchorTemplateVipDialog
import com.yt.aispeed.pop.PelraVikSaleVideoSettingDialog
import com.yt.aispeed.pop.PelraVikUserIpListDialog
import com.yt.aispeed.pop.CoinNotEnoughPopup
import com.yt.aispeed.pop.vip.VipProductPopup
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

// 按 caseIndex 构建促销主播页的弹窗，或执行对应的回调动作。
class PelraVikSaleAnchorSupplier(
    private val activity: PelraVikSaleAnchorActivity,
    private val caseIndex: Int,
) : () -> Any {
    /**
     * The result type is Any because popup cases return the view and action cases return Unit, so
     * each caller must know which kind of case it built.
     */
    override fun invoke(): Any {
        val activity = this.activity
        return when (caseIndex) {
            0 -> {
                // The flag is set before construction, so it is already true by the time the
                // dialog is returned.
                activity.videoSettingDialogShown = true
                val dialog = PelraVikSaleVideoSettingDialog(activity, 0)
                val info = PopupInfo()
                info.isDismissOnTouchOutside = true
                info.isDismissOnBackPressed = true
                info.navigationBarColor = dialog.context.getColor(R.color.color_dialog_nav_bar)
                dialog.popupInfo = info
                // Confirm goes to PelraVikSaleAnchorAction case 6, while the model list the dialog
                // opens with is the one the screen's view model holds.
                dialog.onConfirmListener = PelraVikSaleAnchorAction(activity, 6)
                dialog.submitAction = { activity.anchorViewModel.modelList.value.orEmpty() }
                dialog
            }
            1 -> {
                // 找到正在加载的模板并刷新该项
                val index = activity.mActionTemplateAdapter.items
                    .indexOfFirst { it.showLoading }
                    .takeIf { it != -1 }
                // indexOfFirst gives -1 when nothing is loading, and takeIf turns that into null,
                // which skips the update. Only the first loading item is refreshed: for loading
                // flags [false, true, true] only index 1 is updated.
                if (index != null) {
                    activity.mActionTemplateAdapter.updateItem(index)
                }
                Unit
            }
            2 -> {
                activity.coinPopupShown = true
                // The popup gets a case-7 supplier, so it can open coin recharge itself without
                // knowing the activity's flow.
                val popup = CoinNotEnoughPopup(activity, activity.analyticsSource, PelraVikSaleAnchorSupplier(activity, 7))
                val info = PopupInfo()
                info.isDismissOnTouchOutside = true
                info.isDismissOnBackPressed = true
                // The dim shadow and the navigation bar use the same colour, so the bar blends
                // with the overlay.
                info.shadowBgColor = popup.context.getColor(R.color.common_black50)
                info.navigationBarColor = popup.context.getColor(R.color.common_black50)
                popup.popupInfo = info
                popup
            }
            3 -> {
                activity.vipPopupShown = true
                val vipPopup = VipProductPopup(
                    activity,
                    true,
                    activity.supportFragmentManager,
                    activity.analyticsSource,
                    false,
                )
                val info = PopupInfo()
                // Tapping outside does not close the VIP popup; only the back key does.
                info.isDismissOnTouchOutside = false
                info.isDismissOnBackPressed = true
                info.navigationBarColor = vipPopup.context.getColor(R.color.windowBackground)
                vipPopup.popupInfo = info
                vipPopup
            }
            4 -> {
                activity.templateVipShown = true
                val dialog = PelraVikSaleAnchorTemplateVipDialog(activity)
                val info = PopupInfo()
                info.isDismissOnTouchOutside = false
                // Neither an outside tap nor the back key closes this dialog, so it can only close
                // through its own close, purchase or cancel actions.
                info.isDismissOnBackPressed = false
                info.shadowBgColor = dialog.context.getColor(R.color.common_black50)
                info.navigationBarColor = dialog.context.getColor(R.color.common_black50)
                dialog.popupInfo = info
                // Close and cancel go to CallbackDispatcher with different case numbers, and
                // purchase goes to PelraVikSaleAnchorListener case 1.
                dialog.onCloseAction = CallbackDispatcher(5)
                dialog.onPurchaseAction = PelraVikSaleAnchorListener(activity, 1)
                dialog.onCancelAction = CallbackDispatcher(6)
                dialog
            }
            5 -> {
                activity.userIpDialogShown = true
                val dialog = PelraVikUserIpListDialog(activity, PelraVikUserIpListDialog.EntryType.FEATURE_PAGE)
                // The dismissal flags are left at their PopupInfo defaults, unlike the other
                // popups.
                val info = PopupInfo()
                info.shadowBgColor = dialog.context.getColor(R.color.common_black50)
                info.navigationBarColor = dialog.context.getColor(R.color.color_dialog_nav_bar)
                dialog.popupInfo = info
                // The select callback also receives the dialog, so it can act on the dialog as
                // well as the activity.
                dialog.onSelectListener = UserIpDialogCallback(dialog, activity, 2)
                dialog.onCreateListener = PelraVikSaleAnchorListener(activity, 0)
                dialog
            }
            6 -> {
                val intent = Intent()
                // The extra is always true, so the launching screen learns that the user IP images
                // changed whenever this case runs.
                intent.putExtra("extra_result_user_ip_images_changed", true)
                activity.setResult(Activity.RESULT_OK, intent)
                Unit
            }
            7 -> {
                CoinRechargeActivity.startCoinRecharge(activity)
                Unit
            }
            8 -> {
                // With the image permission granted, PelraVikSaleAnchorClickHandler2 opens the picker,
                // which hands the file to PelraVikSaleAnchorCallback.
                XXPermissions.with(activity).permission(Permission.READ_MEDIA_IMAGES)
                    .request(PelraVikSaleAnchorClickHandler2(activity, 8))
                Unit
            }
            else -> {
                // Every index outside 0–8 lands here, including the case 9 used by the skin guide.
                // It opens the skin screen with the currently selected image.
                PelraVikImageSkinActivity.start(
                    activity,
                    userIpImage = activity.anchorViewModel.currentUserIpImage(),
                    fromSaleAnchor = true,
                )
                Unit
            }
        }
    }
}
