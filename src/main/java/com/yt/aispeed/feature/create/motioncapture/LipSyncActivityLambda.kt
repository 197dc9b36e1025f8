/*
 * Turns a LipSyncActivity reference plus a case number into a no-argument callable, so one class
 * can stand in for several actions of that activity. invoke dispatches on caseIndex. Cases 0 to 4
 * act at once: they open coin recharge, show a notice popup, request a permission or open a
 * picker. Cases 5, 6 and the fallback only build and configure a popup and return it without
 * showing it, so the caller must keep it and call show. Picker results come back through
 * LipSyncMediaCallback and LipSyncImagePickCallback, which write into the same activity.
 */
package com.yt.aispeed.feature.create.motioncapture

import android.graphics.Color
import com.drasalio.android.common.ext.CallbackDispatcher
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

class LipSyncActivityLambda(
    val activity: LipSyncActivity,
    val caseIndex: Int
) : () -> Any {

    override operator fun invoke(): Any {
        return when (caseIndex) {
            // Branches that only act end with Unit, so every branch of the when still yields a
            // value of type Any.
            0 -> {
                CoinRechargeActivity.startCoinRecharge(activity)
                Unit
            }
            1 -> {
                AnalyticsReporter.reportEvent("speed_lipSync_AddActionMsg_view")
                // The "view" event is reported before this popup is built and the "click" event
                // right after show(), so both are sent every time this case runs. Touch-outside
                // and back cannot dismiss the popup, so the user can only leave it through its own
                // controls.
                XPopup.Builder(activity)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .isDestroyOnDismiss(true)
                    .navigationBarColor(Color.parseColor("#121315"))
                    .asCustom(
                        AddActionNoticePopup(
                            activity,
                            R.raw.lip_sync,
                        ) {
                            // Runs when the notice popup's action is taken and opens the same
                            // gallery picker as case 3.
                            MediaPicker.openGalleryPicker(activity, LipSyncMediaCallback(activity))
                        }
                    )
                    .show()
                AnalyticsReporter.reportEvent("speed_lipSync_AddAction_click")
                Unit
            }
            2 -> {
                activity.requestImagePermission()
                Unit
            }
            3 -> {
                MediaPicker.openGalleryPicker(activity, LipSyncMediaCallback(activity))
                Unit
            }
            4 -> {
                MediaPicker.launchPictureSelector(
                    activity,
                    LipSyncImagePickCallback(activity)
                )
                Unit
            }
            5 -> {
                // The popup is returned, not shown. Its own callback opens coin recharge, just as
                // case 0 does.
                CoinNotEnoughPopup(
                    activity,
                    activity.analyticsSource
                ) {
                    CoinRechargeActivity.startCoinRecharge(activity)
                }.apply {
                    popupInfo = PopupInfo().apply {
                        isDismissOnBackPressed = true
                        isDismissOnTouchOutside = true
                        shadowBgColor = context.getColor(R.color.common_black50)
                        navigationBarColor = context.getColor(R.color.common_black50)
                    }
                }
            }
            6 -> {
                VipProductPopup(
                    activity,
                    true,
                    activity.supportFragmentManager,
                    activity.analyticsSource,
                    false
                ).apply {
                    this.popupInfo = PopupInfo().apply {
                        // isDestroyOnDismiss is false, so the returned instance can be shown again
                        // after it is dismissed.
                        isDestroyOnDismiss = false
                        isDismissOnTouchOutside = false
                        navigationBarColor = context.getColor(R.color.windowBackground)
                    }
                }
            }
            else -> {
                // The flag is set while the dialog is being built, so it is already true when this
                // case returns, whether or not the dialog is ever shown.
                activity.isVipDialogShown = true
                PelraVikSaleAnchorTemplateVipDialog(activity).apply {
                    popupInfo = PopupInfo().apply {
                        isDismissOnBackPressed = false
                        isDismissOnTouchOutside = false
                        shadowBgColor = context.getColor(R.color.common_black50)
                        navigationBarColor = context.getColor(R.color.common_black50)
                    }
                    subscribeCallback = LipSyncDialogDismissLambda(this@LipSyncActivityLambda.activity, 0)
                    // Case 1 of LipSyncDialogDismissLambda dismisses this dialog and then runs
                    // nothing more.
                    templateCallback = LipSyncDialogDismissLambda(this@LipSyncActivityLambda.activity, 1)
                }
            }
        }
    }
}
