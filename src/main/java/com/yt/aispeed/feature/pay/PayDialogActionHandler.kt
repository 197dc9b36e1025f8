/*
 * Serves as a two-argument dialog button callback. Each constructor fixes a kind and stores a
 * popup, a target, a title and an extra value, and invoke casts them back according to that kind.
 * Kinds 0 and 1 dismiss the center dialog through dismissWith, passing a PayResultTask
 * that holds the activity, the title, the string data and the kind. Kind 2 forwards the stored
 * objects, together with both call arguments, to DubHistoryPopup.onDeleteConfirmed.
 */
package com.yt.aispeed.feature.pay

import android.view.View
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.yt.aispeed.pop.AlertCenterDialog
import com.yt.aispeed.pop.ConfirmBottomDialog
import com.yt.aispeed.pop.ConfirmCenterDialog
import com.yt.aispeed.pop.ai_broadcast.DubHistoryPopup
import java.io.Serializable
import listener.OnDialogClickListener
import kotlin.jvm.internal.Ref

/**
 * 弹窗按钮回调，签名为 (View, 弹窗) -> Unit。
 * kind=0 → ConfirmCenterDialog；kind=1 → AlertCenterDialog（均关闭弹窗后交给 PayCenterActivity 处理）；kind=2 → DubHistoryPopup 的 ConfirmBottomDialog。
 */
internal class PayDialogActionHandler : (Any?, Any?) -> Unit, OnDialogClickListener {
    private val kind: Int
    private val title: String
    /**
     * Holds the String data for kinds 0 and 1 and the Ref.ObjectRef for kind 2, and both of these
     * are Serializable.
     */
    private val extra: Serializable
    private val target: Any
    private val popup: BasePopupView

    /**
     * type must be 0 with a ConfirmCenterDialog or 1 with an AlertCenterDialog, because invoke
     * casts popup to the class that matches the kind.
     */
    constructor(popup: CenterPopupView, target: PayCenterActivity, title: String, data: String, type: Int) {
        kind = type; this@PayDialogActionHandler.popup = popup; this@PayDialogActionHandler.target = target; this@PayDialogActionHandler.extra = data; this@PayDialogActionHandler.title = title
    }

    constructor(popup: DubHistoryPopup, target: ConfirmBottomDialog, popupRef: Ref.ObjectRef<*>, title: String) {
        kind = 2; this@PayDialogActionHandler.popup = popup; this@PayDialogActionHandler.target = target; this@PayDialogActionHandler.extra = popupRef; this@PayDialogActionHandler.title = title
    }

    /**
     * p1 and p2 are ignored for kinds 0 and 1, while kind 2 requires p1 to be a View and p2 a
     * ConfirmBottomDialog.
     */
    /** As a ConfirmCenterDialog button listener: kinds 0 and 1 need no view or dialog argument. */
    override fun onClick() = invoke(null, null)

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val dialog0 = popup as ConfirmCenterDialog
                val act = target as PayCenterActivity
                val mTitle = title
                val type = extra as String
                // The kind number goes to the dismiss action as its last argument, so kinds 0 and
                // 1 differ only in the dialog class and this value.
                dialog0.dismissWith(PayResultTask(act, mTitle, type, 0))
            }
            1 -> {
                val dialog0 = popup as AlertCenterDialog
                val act = target as PayCenterActivity
                val mTitle = title
                val type = extra as String
                dialog0.dismissWith(PayResultTask(act, mTitle, type, 1))
            }
            else -> {
                val outer = popup as DubHistoryPopup
                val dialog0 = target as ConfirmBottomDialog
                val popupRef = extra as Ref.ObjectRef<BasePopupView?>
                val mTitle = title
                val item = p1 as View
                val dialog = p2 as ConfirmBottomDialog
                // The stored bottom dialog and the dialog passed in as p2 are both forwarded,
                // alongside the outer popup, the popup reference and the title.
                DubHistoryPopup.onDeleteConfirmed(outer, dialog0, popupRef, mTitle, item, dialog)
            }
        }
    }
}
