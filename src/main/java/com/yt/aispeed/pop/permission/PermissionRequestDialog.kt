/*
 * A bottom popup asks the user to grant a permission, with a tip text and left and right buttons
 * wired to close the popup and then run the cancel (left) or confirm (right) listener. The message may be set before or after
 * the view is bound. If binding exists, setPermissionMsg writes the message straight to
 * tvPowerTip. Otherwise it marks the message pending, and onCreate or onShow applies it later.
 * Confirm and cancel listeners are only stored here, through their setters.
 */
package com.yt.aispeed.pop.permission

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BottomPopupView
import com.yt.aispeed.R
import app.databinding.PermissionRequestDialogBinding

class PermissionRequestDialog(context: Context) : BottomPopupView(
    context
) {
    var binding: PermissionRequestDialogBinding? = null
        private set

    var confirmListener: View.OnClickListener? = null
        private set
    var cancelListener: View.OnClickListener? = null
        private set
    private var permissionMsg: String? = null
    /**
     * True while a message has been set but not yet written to tvPowerTip because binding was
     * still null.
     */
    private var msgPending = false

    override fun getImplLayoutId(): Int {
        return R.layout.permission_request_dialog
    }

    override fun onCreate() {
        super.onCreate()

        this.binding = PermissionRequestDialogBinding.bind(getPopupImplView())
        if (this.binding != null) {
            this.binding!!.leftTv.setOnClickListener(
                View.OnClickListener { v -> dismiss(); cancelListener?.onClick(v) }
            )
        }
        if (this.binding != null) {
            this.binding!!.rightTv.setOnClickListener(
                View.OnClickListener { v -> dismiss(); confirmListener?.onClick(v) }
            )
        }

        // A null, empty or whitespace-only message never reaches tvPowerTip, and msgPending stays
        // as it was.
        if (permissionMsg != null && permissionMsg!!.isNotEmpty() && !permissionMsg!!.isBlank()) {
            if (this.binding != null) {
                this.binding!!.tvPowerTip.text = permissionMsg
            }
            msgPending = false
        }
    }

    override fun onShow() {
        super.onShow()
        if (permissionMsg != null && permissionMsg!!.isNotEmpty() && !permissionMsg!!.isBlank()) {
            if (msgPending) {
                if (this.binding != null) {
                    this.binding!!.tvPowerTip.text = permissionMsg
                }
                msgPending = false
            }
        }
    }

    fun setOnCancelClickListener(
        listener: View.OnClickListener?
    ) {
        cancelListener = listener
    }

    fun setOnConfirmClickListener(
        listener: View.OnClickListener?
    ) {
        this.confirmListener = listener
    }

    fun setPermissionMsg(msg: String) {
        permissionMsg = msg
        // Set first, so the message stays pending when this is called before onCreate binds the
        // view.
        msgPending = true
        if (this.binding != null) {
            if (this.binding != null && this.binding!!.tvPowerTip != null) {
                this.binding!!.tvPowerTip.text = permissionMsg
            }
            msgPending = false
        }
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
