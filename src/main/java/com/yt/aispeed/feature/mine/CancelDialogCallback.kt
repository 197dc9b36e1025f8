/*
 * Acts as the confirm-click callback for the two popups in the account cancellation flow, and the
 * constructor used decides which one it serves. The reason-popup path passes the entered reason to
 * the activity's submitCancel and then dismisses the popup. The second-confirmation path dismisses
 * the dialog through dismissWith, handing it a LogoutRunnable for the activity.
 */
package com.yt.aispeed.feature.mine

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.core.CenterPopupView
import com.yt.aispeed.pop.AlertCenterDialog
import com.yt.aispeed.pop.ReasonForCancellationPopup
import kotlinx.coroutines.launch

/** 注销流程里两类弹窗确认回调：提交注销理由 / 二次确认。 */
class CancelDialogCallback : (Any?, Any?) -> Any {
    /**
     * 0 marks the reason popup and 1 the confirmation dialog; only the constructors set it, and
     * invoke reads it to pick a branch.
     */
    val type: Int
    val activity: UserCancelActivity
    val popup: CenterPopupView

    /** 提交注销原因弹窗确认回调。 */
    constructor(activity: UserCancelActivity, popup: ReasonForCancellationPopup) {
        this.type = 0
        this.activity = activity
        this.popup = popup
    }

    /** 二次确认弹窗确认回调。 */
    constructor(popup: AlertCenterDialog, activity: UserCancelActivity) {
        this.type = 1
        this.popup = popup
        this.activity = activity
    }

    /**
     * Arguments are cast without checks, so a click that is not a View, or a payload of the wrong
     * type, throws ClassCastException.
     */
    override fun invoke(clicked: Any?, payload: Any?): Any {
        when (this.type) {
            0 -> {
                val view = clicked as View
                val cancellationReason = payload as String
                this.activity.submitCancel(cancellationReason)
                (this.popup as ReasonForCancellationPopup).dismiss()
                return Unit
            }

            else -> {
                val view = clicked as View
                payload as AlertCenterDialog
                (this.popup as AlertCenterDialog).dismissWith(LogoutRunnable(this.activity))
                return Unit
            }
        }
    }
}
