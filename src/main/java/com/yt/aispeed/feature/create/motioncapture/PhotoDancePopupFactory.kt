/*
 * Builds the photo-dance popups and also acts as the zero-argument callbacks handed into them,
 * with caseId choosing which. The cases chain together: the notice from case 0 opens the gallery
 * for an own action video (PhotoDanceMediaResultListener), the coin popup from case 5 calls case 1 to open recharge, and the dialog from
 * the else case confirms through PhotoDanceDialogHandler case 1. Cases 5, 6 and else return a
 * configured popup without showing it and leave showing to the caller, while cases 1 to 4 return
 * whatever the called method returns.
 */
package com.yt.aispeed.feature.create.motioncapture

import android.graphics.Color
import com.drasalio.android.common.ext.CallbackDispatcher
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.PopupInfo
import com.yt.aispeed.R
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.feature.coin.CoinRechargeActivity
import com.yt.aispeed.pop.PelraVikSaleAnchorTemplateVipDialog
import com.yt.aispeed.pop.AddActionNoticePopup
import com.yt.aispeed.pop.CoinNotEnoughPopup
import com.yt.aispeed.pop.vip.VipProductPopup
import picker.MediaPicker

/** Popup factories and callbacks of [PhotoDanceActivity], selected by [caseId]. */
class PhotoDancePopupFactory(val activity: PhotoDanceActivity, val caseId: Int) : () -> Any {
    override fun invoke(): Any {
        return when (caseId) {
        0 -> {
            // 添加动作说明弹窗
            AnalyticsReporter.reportEvent("speed_dance_AddActionMsg_view")
            XPopup.Builder(activity)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .isDestroyOnDismiss(true)
                    .navigationBarColor(Color.parseColor("#121315"))
                    .asCustom(AddActionNoticePopup(activity, R.raw.photo_dance) {
                        @Suppress("UNCHECKED_CAST")
                        MediaPicker.openGalleryPicker(activity, PhotoDanceMediaResultListener(activity) as OnResultCallbackListener<LocalMedia>)
                    })
                    .show()
            AnalyticsReporter.reportEvent("speed_dance_AddAction_click")
            // Returns Unit, so callers get no popup reference from this case, unlike cases 5
            // onward.
            Unit
        }
        1 -> {
            // 跳转金币充值页
            CoinRechargeActivity.startCoinRecharge(activity)
        }
        2 -> {
            activity.showImageSourceDialog()
        }
        3 -> {
            // The camera result is delivered to a PhotoDanceResultListener bound to the same activity.
            MediaPicker.openCamera(activity, PhotoDanceResultListener(activity))
        }
        4 -> {
            // The album result goes to a PhotoDanceResultListener in the same way.
            MediaPicker.launchPictureSelector(activity, PhotoDanceResultListener(activity))
        }
        5 -> {
            // 余额不足弹窗
            val popup = CoinNotEnoughPopup(activity, activity.analyticsSource, { PhotoDancePopupFactory(activity, 1)() })
            val info = PopupInfo()
            // Unlike the notice popups, this one closes on an outside tap or the back key, and its
            // dim background and navigation bar both use common_black50.
            info.isDismissOnTouchOutside = true
            info.isDismissOnBackPressed = true
            info.shadowBgColor = popup.context.getColor(R.color.common_black50)
            info.navigationBarColor = popup.context.getColor(R.color.common_black50)
            popup.popupInfo = info
            popup
        }
        6 -> {
            val popup = VipProductPopup(activity, true, activity.supportFragmentManager, activity.analyticsSource, false)
            val info = PopupInfo()
            popup.popupInfo = info
            // Not destroyed on dismiss, so one instance can be shown again; outside taps do not
            // close it.
            info.isDestroyOnDismiss = false
            info.isDismissOnTouchOutside = false
            info.navigationBarColor = popup.context.getColor(R.color.windowBackground)
            popup
        }
        else -> {
            // 高光时刻模板 VIP 引导弹窗
            activity.isVipDialogShowing = true
            val dialog = PelraVikSaleAnchorTemplateVipDialog(activity)
            val info = PopupInfo()
            info.isDismissOnTouchOutside = false
            info.isDismissOnBackPressed = false
            info.shadowBgColor = dialog.context.getColor(R.color.common_black50)
            info.navigationBarColor = dialog.context.getColor(R.color.common_black50)
            dialog.popupInfo = info
            dialog.closeCallback = { v, d -> CallbackDispatcher(18)(v, d) }
            // Confirm dismisses the dialog and then runs PhotoDanceTask 0; close and cancel are
            // routed to CallbackDispatcher instead.
            dialog.subscribeCallback = PhotoDanceDialogHandler(activity, 1)
            dialog.templateCallback = { v, d -> CallbackDispatcher(19)(v, d) }
            dialog
        }
    }
}
}
