/*
 * Bundles several confirm dialogs' button handlers into one two-argument callback, and uses typeId
 * to decide how to cast the three stored values. Types 0 and 2 and the default dismiss the dialog
 * and pass a follow-up callback to dismissWith, so the next step is tied to the dialog closing;
 * type 1 reports a pay failure instead. Each cast throws if the stored values do not fit the
 * chosen type.
 */
package com.yt.aispeed.feature.login

import android.view.View
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.data.entity.ExtraParams
import com.yt.aispeed.feature.pay.PayCenterActivity
import com.yt.aispeed.pop.ConfirmBottomDialog
import com.yt.aispeed.pop.ConfirmCenterDialog
import com.yt.aispeed.pop.ai_broadcast.fragment.DeleteTimbreTask
import com.yt.aispeed.pop.ai_broadcast.fragment.TimbreReproductionStepSixFragment
import com.yt.aispeed.pop.login.LoginPopupDialog
import com.yt.aispeed.pop.login.LoginPopupDismissCallback

/**
 * 确认弹窗按钮回调，按 typeId 区分处理
 */
class LoginDialogAction(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val typeId: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(v: Any?, d: Any?): Any? {
        when (typeId) {
            0 -> {
                val dialog = first as ConfirmCenterDialog
                val activity = second as LoginActivity
                val type = third as LoginType
                dialog.dismissWith(LoginDismissCallback(activity, type))
            }
            1 -> {
                val activity = first as PayCenterActivity
                val label = second as String
                val value = third as String
                // The label is embedded in the failure text, and the value and the false flag are
                // passed on to finishAndSendEvent unchanged.
                activity.finishAndSendEvent("点击失败弹窗-> 关闭按钮-> $label", value, false)
            }
            2 -> {
                val dialog = first as ConfirmBottomDialog
                val fragment = second as TimbreReproductionStepSixFragment
                val timbreId = third as String
                dialog.dismissWith(DeleteTimbreTask(fragment, timbreId))
                AnalyticsReporter.reportEvent("speed_koubo_myTimbreDelate_click", ExtraParams(templateType = "确定"))
            }
            else -> {
                // Only this branch reads an invoke argument: v must be the tapped View and is
                // passed on with the popup and mode. The d argument is never used by any branch.
                val dialog = first as ConfirmCenterDialog
                val popup = second as LoginPopupDialog
                val mode = third as LoginMode
                val view = v as View
                dialog.dismissWith(LoginPopupDismissCallback(popup, view, mode))
            }
        }
        return Unit
    }
}
