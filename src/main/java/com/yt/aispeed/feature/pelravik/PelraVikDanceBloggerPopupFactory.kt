/*
 * Builds and configures one popup, or runs one side action, for the dance blogger activity; the
 * choice is fixed by caseIndex. The popup branches first set a matching "shown" flag on the
 * activity, then set up a PopupInfo and callbacks. They return the popup without showing it. The
 * other branches return Unit. The branches are linked: the coin popup gets a new factory with case
 * 3, and the video setting dialog gets a callback built with index 8.
 */
package com.yt.aispeed.feature.pelravik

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
import picker.MediaPicker

/**
 * PelraVikDanceBloggerActivity 的弹窗创建与回调，按 caseIndex 区分。
 */
class PelraVikDanceBloggerPopupFactory(
    val activity: PelraVikDanceBloggerActivity,
    val caseIndex: Int
) : () -> Any {
    /**
     * Any caseIndex outside 0..8 falls into the else branch. A negative or too-large index
     * therefore builds the user IP list dialog instead of failing.
     */
    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> {
                // The flag is set before the dialog exists. It stays true even if the caller never
                // shows the returned dialog.
                activity.videoSettingDialogShown = true
                val dialog = PelraVikSaleVideoSettingDialog(activity, 0)
                val info = PopupInfo()
                info.isDismissOnBackPressed = true
                info.isDismissOnTouchOutside = true
                info.navigationBarColor = dialog.context.getColor(R.color.color_dialog_nav_bar)
                dialog.popupInfo = info
                // The model list requester and its request both come from the activity. The dialog
                // only holds them.
                dialog.aiModelListRequester = PelraVikDanceBloggerActionListener(activity, 8)
                dialog.modelListLoader = activity.getSaleVideoRequestFrom()
                dialog
            }
            1 -> {
                val intent = Intent()
                intent.putExtra("extra_result_user_ip_images_changed", true)
                // -1 is Activity.RESULT_OK. The activity is not finished here, so this boolean
                // extra is delivered only when the activity later finishes.
                activity.setResult(-1, intent)
                Unit
            }
            2 -> {
                // indexOfFirst gives -1 when no item shows loading. In that case x is skipped and
                // the list is left as is.
                val loadingIndex = activity.mActionTemplateAdapter.items.indexOfFirst { it.showLoading }
                if (loadingIndex != -1) {
                    activity.mActionTemplateAdapter.removeAt(loadingIndex)
                }
                Unit
            }
            3 -> {
                CoinRechargeActivity.startCoinRecharge(activity)
                Unit
            }
            4 -> {
                MediaPicker.openGalleryPicker(activity, PelraVikDanceBloggerVideoResultListener(activity))
                Unit
            }
            5 -> {
                // The skins of the avatar shown, read from the view model at the moment of the
                // call, not cached.
                PelraVikImageSkinActivity.start(
                    activity,
                    activity.viewModel.currentUserIpImage()
                )
                Unit
            }
            6 -> {
                activity.coinPopupShown = true
                val popup = CoinNotEnoughPopup(
                    activity,
                    activity.analyticsSource,
                    PelraVikDanceBloggerPopupFactory(activity, 3)
                )
                val info = PopupInfo()
                info.isDismissOnBackPressed = true
                info.isDismissOnTouchOutside = true
                info.shadowBgColor = popup.context.getColor(R.color.common_black50)
                info.navigationBarColor = popup.context.getColor(R.color.common_black50)
                popup.popupInfo = info
                popup
            }
            7 -> {
                activity.vipPopupShown = true
                val popup = VipProductPopup(activity, true, activity.supportFragmentManager, activity.analyticsSource, false)
                val info = PopupInfo()
                // Only the back key dismisses the VIP popup. A touch outside is ignored.
                info.isDismissOnTouchOutside = false
                info.isDismissOnBackPressed = true
                info.navigationBarColor = popup.context.getColor(R.color.windowBackground)
                popup.popupInfo = info
                popup
            }
            8 -> {
                activity.anchorVipDialogShown = true
                val dialog = PelraVikSaleAnchorTemplateVipDialog(activity)
                val info = PopupInfo()
                // Neither back nor an outside touch closes this dialog, so leaving it depends on
                // its subscribe, template or close callbacks.
                info.isDismissOnBackPressed = false
                info.isDismissOnTouchOutside = false
                info.shadowBgColor = dialog.context.getColor(R.color.common_black50)
                info.navigationBarColor = dialog.context.getColor(R.color.common_black50)
                dialog.popupInfo = info
                // Subscribe and close go to CallbackDispatcher indices 3 and 4. A template choice
                // returns to the activity through dialog callback index 1.
                dialog.onPurchaseAction = CallbackDispatcher(3)
                dialog.templateCallback = PelraVikDanceBloggerDialogCallback(activity, 1)
                dialog.onCloseAction = CallbackDispatcher(4)
                dialog
            }
            else -> {
                activity.userIpDialogShown = true
                val dialog = PelraVikUserIpListDialog(activity, PelraVikUserIpListDialog.EntryType.FEATURE_PAGE)
                // The dismiss flags are left at their PopupInfo defaults. Only the colours are
                // set.
                val info = PopupInfo()
                info.shadowBgColor = dialog.context.getColor(R.color.common_black50)
                info.navigationBarColor = dialog.context.getColor(R.color.color_dialog_nav_bar)
                dialog.popupInfo = info
                // The header callback receives the dialog itself as well as the activity, with
                // index 0.
                dialog.headerCallback = UserIpDialogCallback(dialog, activity, 0)
                dialog.pickCallback = PelraVikDanceBloggerDialogCallback(activity, 0)
                dialog
            }
        }
    }
}
