/*
 * Centered popup shown when a user without VIP picks a VIP-only template (sale anchor, dance
 * screens): "open VIP" (subscribeCallback), "pick another template" (templateCallback, a button
 * hidden when the screen shows no template list) and close (closeCallback). Each hook gets the
 * clicked view and the popup and decides itself whether the popup closes; an unset hook just
 * closes it. onDismissCallback runs whenever the popup has gone. analyticsSource names the screen
 * that showed it.
 */
package com.yt.aispeed.pop

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.ui2.LoginGuard
import com.drasalio.android.common.widget.CckRTextView
import com.lxj.xpopup.core.CenterPopupView
import com.yt.aispeed.R

class PelraVikSaleAnchorTemplateVipDialog @JvmOverloads constructor(
    context: Context,
    val analyticsSource: String? = null,
    private val showTemplateList: Boolean = true,
    private val onDismissCallback: (() -> Unit)? = null,
) : CenterPopupView(context) {

    /** 开通会员 */
    @JvmField
    var subscribeCallback: ((View, PelraVikSaleAnchorTemplateVipDialog) -> Unit)? = null

    /** 换个模板 */
    @JvmField
    var templateCallback: ((View, PelraVikSaleAnchorTemplateVipDialog) -> Unit)? = null

    /** 关闭 */
    @JvmField
    var closeCallback: ((View, PelraVikSaleAnchorTemplateVipDialog) -> Unit)? = null

    /** The sale-anchor screen's names for closeCallback, subscribeCallback and templateCallback (cancel). */
    var onCloseAction: ((View, PelraVikSaleAnchorTemplateVipDialog) -> Any)?
        get() = closeCallback
        set(value) { closeCallback = value?.let { action -> { view, dialog -> action(view, dialog) } } }
    var onPurchaseAction: ((View, PelraVikSaleAnchorTemplateVipDialog) -> Any)?
        get() = subscribeCallback
        set(value) { subscribeCallback = value?.let { action -> { view, dialog -> action(view, dialog) } } }
    var onCancelAction: ((View, PelraVikSaleAnchorTemplateVipDialog) -> Any)?
        get() = templateCallback
        set(value) { templateCallback = value?.let { action -> { view, dialog -> action(view, dialog) } } }

    override fun getImplLayoutId(): Int = R.layout.dialog_ai_star_sale_anchor_template_vip

    override fun onCreate() {
        super.onCreate()
        val subscribe = findViewById<CckRTextView>(R.id.anchorTemplateVipSubscribeTv)
        subscribe.setOnClickListener(AnchorTemplateClickListener(subscribe, arrayOf<LoginGuard>(), this, 0))
        val template = findViewById<CckRTextView>(R.id.anchorTemplateVipTemplateTv)
        template.visibility = if (showTemplateList) View.VISIBLE else View.GONE
        template.setOnClickListener(AnchorTemplateVipClickListener(template, arrayOf<LoginGuard>(), this, 0))
        val close = findViewById<ImageView>(R.id.anchorTemplateVipCloseIv)
        close.setOnClickListener(AnchorTemplateVipClickListener(close, arrayOf<LoginGuard>(), this, 1))
    }

    override fun onDismiss() {
        super.onDismiss()
        onDismissCallback?.invoke()
    }
}
