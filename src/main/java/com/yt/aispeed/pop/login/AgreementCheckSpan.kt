/*
 * A clickable span used in the login popups' agreement text. The constructor used fixes both kind
 * and the type of target, and onClick and updateDrawState both branch on that kind.
 */
package com.yt.aispeed.pop.login

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.compose.ui.text.LinkAnnotation
import com.lxj.xpopup.core.BottomPopupView

// 0、1：切换登录弹窗的协议勾选框；2：转发链接点击
class AgreementCheckSpan : ClickableSpan {
    constructor(view: BottomPopupView, kind: Int) : super() {
        this.kind = kind
        this.target = view
    }

    constructor(linkAfter: LinkAnnotation) : super() {
        this.kind = 2
        this.target = linkAfter
    }

    /**
     * The runtime type of target must match kind: LoginPopupDialog for 0, LoginWithMsgPopupDialog
     * for 1, and LinkAnnotation otherwise. Any other pairing makes the cast in onClick throw
     * ClassCastException.
     */
    val kind: Int
    val target: Any
    override fun onClick(view: View) {

        when (kind) {
            0 -> {
                val itemView = (target as LoginPopupDialog).binding
                itemView.ivLoginSelection.isChecked = !itemView.ivLoginSelection.isChecked
            }
            1 -> {
                val itemView = (target as LoginWithMsgPopupDialog).binding
                itemView.ivLoginSelection.isChecked = !itemView.ivLoginSelection.isChecked
            }
            else -> {
                // The tap is forwarded only when the link has an interaction listener; otherwise
                // nothing happens.
                val link = target as LinkAnnotation
                link.linkInteractionListener?.onClick(link)
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // The checkbox spans only remove the underline and keep the paint's current color. The
        // forwarding span keeps ClickableSpan's default link styling.
        when (kind) {
            0 -> {
                ds.isUnderlineText = false
            }
            1 -> {
                ds.isUnderlineText = false
            }
            else -> {
                super.updateDrawState(ds)
            }
        }
    }
}
