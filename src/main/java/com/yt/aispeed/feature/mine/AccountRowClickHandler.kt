/*
 * Click handler of the account page's rows, chosen by the case number the page gives it (the same
 * numbers as the shared ImgToVideoClickHandler it was taken from): 17 binds WeChat and 18 binds a
 * phone through the login screen (only while none is bound), 19 opens the complaint and report page, 20 opens
 * account cancellation, 21 to 25 open the privacy, user, algorithm, third-party and
 * personal-information agreement pages, and 26 (the cancellation page's agreement link) the privacy page.
 */
package com.yt.aispeed.feature.mine

import android.view.View
import app.session.AccountManager
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.feature.login.BindingType
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.feature.login.LoginMode
import com.yt.aispeed.feature.web.WebViewActivity

class AccountRowClickHandler(val caseIndex: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val view = value as View
        when (caseIndex) {
            17 -> {
                val account = AccountManager.getAccount()
                if (account == null || account.weixinOpenid.isNullOrEmpty()) {
                    AnalyticsReporter.reportEvent("speed_my_weChat_click")
                    LoginActivity.startLogin(LoginMode.Binding(BindingType.WECHAT))
                }
            }

            18 -> {
                val account = AccountManager.getAccount()
                if (account == null || account.mobile.isNullOrEmpty()) {
                    AnalyticsReporter.reportEvent("speed_my_phone_click")
                    LoginActivity.startLogin(LoginMode.Binding(BindingType.PHONE))
                }
            }

            19 -> {
                AnalyticsReporter.reportEvent("speed_my_lreport_click")
                ComplaintAndReportActivity.startComplaintAndReport(view.context)
            }

            20 -> {
                AnalyticsReporter.reportEvent("speed_my_zhuxiao_click")
                UserCancelActivity.startUserCancel(view.context)
            }

            21, 26 -> WebViewActivity.startWebView(view.context, "隐私政策", "http://www.company.example/agreement/and/privacy")
            22 -> WebViewActivity.startWebView(view.context, "用户服务协议", "http://www.company.example/agreement/and/user")
            23 -> WebViewActivity.startWebView(view.context, "算法名称及备案号", "http://www.company.example/agreement/and/algorithmfiling")
            24 -> WebViewActivity.startWebView(view.context, "第三方信息共享清单", "https://www.company.example/agreement/and/thirdpartyshare")
            else -> WebViewActivity.startWebView(view.context, "个人信息清单", "https://www.company.example/agreement/and/personalinfo")
        }
        return Unit
    }
}
