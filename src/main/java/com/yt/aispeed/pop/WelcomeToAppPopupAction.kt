/*
 * Serves as one callback type for a welcome popup, chosen by branch. Branches 0 and 1 are button
 * clicks forwarded to the popup's callback with codes 1 and 2. Branch 2 and every other value
 * turn a matched agreement text into a highlight span. The return type is Any because the click
 * branches return Unit and the span branches return what handleAgreementLink builds.
 */
package com.yt.aispeed.pop

import android.view.View
import com.drake.spannable.span.HighlightSpan
import com.yt.aispeed.R

/**
 * [WelcomeToAppPopup] 的回调。
 *
 * @param branch 0/1=按钮点击，交给 [WelcomeToAppPopup.callback]（缺失时关闭弹窗）；2/3=协议文字的高亮样式。
 */
class WelcomeToAppPopupAction(
    val popup: WelcomeToAppPopup,
    val branch: Int,
) : (Any?) -> Any {

    override fun invoke(p0: Any?): Any {
        return when (branch) {
            0 -> {
                // p0 must be a View here, and any other argument throws a ClassCastException.
                val view = p0 as View
                val navigator = popup.callback
                if (navigator != null) {
                    navigator(view, 1, popup)
                } else {
                    popup.dismiss()
                }
                Unit
            }
            1 -> {
                val view = p0 as View
                val navigator = popup.callback
                if (navigator != null) {
                    navigator(view, 2, popup)
                } else {
                    popup.dismiss()
                }
                Unit
            }
            2 -> {
                // For the span branches p0 must be a MatchResult. Branch 2 uses link type 4, and
                // every other value, including negative ones, uses link type 5.
                handleAgreementLink(p0 as MatchResult, 4)
            }
            else -> {
                handleAgreementLink(p0 as MatchResult, 5)
            }
        }
    }

    /**
     * Builds a HighlightSpan in colorAgreementBlue whose action is an AgreementPageClick
     * carrying linkType, and passes it through i_2.H. matchResult itself is never read.
     */
    private fun handleAgreementLink(matchResult: MatchResult, linkType: Int): Any {
        return listOf(
            HighlightSpan(
                popup.context, R.color.colorAgreementBlue,
                null, AgreementPageClick(linkType)
            )
        )
    }
}
