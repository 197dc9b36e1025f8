/*
 * Writes the agreement line under the VIP plans ("我已阅读并同意《会员服务协议》", plus
 * "和《连续订阅协议》" for an auto-renewing plan) with tappable titles in the agreement link blue,
 * which reads on both the VIP page's near-black bottom and the VIP sheet's white, and keeps the
 * tick icon in front of it visible so the pay buttons can check it. Used by the VIP page and the
 * VIP bottom sheet whenever the selected plan or gateway changes.
 */
package agreement

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.GoodsEntity
import com.yt.aispeed.pop.MemberAgreementSpan
import com.yt.aispeed.pop.SubscribeAgreementSpan

object AgreementTextHelper {

    /**
     * A plan that renews by itself also names the subscription agreement; alipaySelected tells
     * whether the renewal would be signed through Alipay, whose sign page is opened from the pay
     * centre, so the text is the same for both gateways. No plan gives the member agreement alone.
     */
    @JvmStatic
    fun setupAgreementText(goods: GoodsEntity?, textView: TextView, selectionIcon: ImageView, alipaySelected: Boolean) {
        val isSub = goods?.isSubscriptionRenewal == true
        val builder = SpannableStringBuilder("我已阅读并同意")
        appendTitle(textView, builder, "《会员服务协议》", MemberAgreementSpan())
        if (isSub) {
            builder.append("和")
            appendTitle(textView, builder, "《连续订阅协议》", SubscribeAgreementSpan())
        }
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
        textView.text = SpannedString.valueOf(builder)
        selectionIcon.visibility = View.VISIBLE
    }

    private fun appendTitle(view: TextView, builder: SpannableStringBuilder, title: String, span: ClickableSpan) {
        val start = builder.length
        builder.append(title)
        builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(
            ForegroundColorSpan(view.context.getColor(R.color.colorAgreementBlue)),
            start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
}
