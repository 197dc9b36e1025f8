/*
 * Centered notice shown when a feature's templates are for VIPs only: a subscribe button, a
 * template button and a close icon. Each hands the tapped view and the dialog to its callback
 * (subscribeCallback, templateCallback, closeCallback); a button without a callback only dismisses
 * the dialog, so a callback that wants it closed must dismiss it itself.
 */
package com.yt.aispeed.pop

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.yt.aispeed.R
import app.ui2.ViewUtils

class PelraVikSaleAnchorTemplateVipDialog(context: Context) : CenterPopupView(context) {

    var subscribeCallback: ((View, BasePopupView) -> Unit)? = null
    var templateCallback: ((View, BasePopupView) -> Unit)? = null
    var closeCallback: ((View, BasePopupView) -> Unit)? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_sale_anchor_template_vip

    override fun onCreate() {
        super.onCreate()
        bind(R.id.tv_subscribe) { subscribeCallback }
        bind(R.id.tv_template) { templateCallback }
        bind(R.id.iv_close) { closeCallback }
    }

    /** The callback is read at tap time, so one set after the dialog was built still applies. */
    private fun bind(id: Int, callback: () -> ((View, BasePopupView) -> Unit)?) {
        ViewUtils.setDebouncedClickListener(popupImplView.findViewById(id)) { view ->
            callback()?.invoke(view, this) ?: dismiss()
        }
    }
}
