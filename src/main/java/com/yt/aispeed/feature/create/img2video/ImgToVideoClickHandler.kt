/*
 * Routes single-argument callbacks from several screens through one function object, and the
 * constructor's caseIndex fixes which branch runs for the handler's whole life. Each branch casts
 * the argument to the type it expects (a View, a String or a Throwable). It then shows a toast,
 * logs an error, reports an analytics event or starts another screen from the view's context. The
 * result is always Unit, so callers get nothing back.
 */
package com.yt.aispeed.feature.create.img2video

import android.view.View
import com.elvishew.xlog.XLog
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.feature.generated.records.GeneratedRecordsActivity
import com.yt.aispeed.feature.login.BindingType
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.feature.login.LoginMode
import com.yt.aispeed.feature.mine.ComplaintAndReportActivity
import com.yt.aispeed.feature.mine.UserCancelActivity
import com.yt.aispeed.feature.search.SearchExampleActivity
import com.yt.aispeed.feature.web.WebViewActivity
import com.yt.aispeed.router.FeatureType
import app.session.AccountManager
import errors.ErrorMessageUtils
import toast.ToastUtils.showToast

/** Shared callback for several screens; [caseIndex] selects which one runs. */
class ImgToVideoClickHandler(val caseIndex: Int) : (Any?) -> Any? {
    /**
     * If the argument has the wrong type, such as a String passed to a View case, the cast throws
     * ClassCastException before any side effect happens.
     */
    override fun invoke(value: Any?): Any? {
        // Any index not matched below, including negatives and values above 28, falls to the else
        // branch, which treats the argument as a toast message.
        when (caseIndex) {
            0 -> {
                value as View
            }

            // Turns a failure into a user-facing toast through ErrorMessageUtils; case 9 behaves
            // the same way.
            1 -> {
                val it = value as Throwable
                showToast(ErrorMessageUtils.getErrorMessage(it))
            }

            // An empty message is dropped so that no blank toast appears. Cases 5, 7, 8 and 12
            // follow this rule, while 16, 27, 28 and the fallback show the string even when it is
            // empty.
            2 -> {
                val it = value as String
                if (it.isNotEmpty()) {
                    showToast(it)
                }
            }

            // Cases 3, 4 and 6 open the generated-records list for one feature type, starting it
            // from the clicked view's context.
            3 -> {
                val it = value as View
                GeneratedRecordsActivity.Companion.startGeneratedRecords(
                    it.context,
                    FeatureType.LIP_SYNC
                )
            }

            4 -> {
                val it = value as View
                GeneratedRecordsActivity.Companion.startGeneratedRecords(
                    it.context,
                    FeatureType.PET_DANCE
                )
            }

            5 -> {
                val it = value as String
                if (it.isNotEmpty()) {
                    showToast(it)
                }
            }

            6 -> {
                val it = value as View
                GeneratedRecordsActivity.Companion.startGeneratedRecords(
                    it.context,
                    FeatureType.PHOTO_DANCE
                )
            }

            7 -> {
                val it = value as String
                if (it.isNotEmpty()) {
                    showToast(it)
                }
            }

            8 -> {
                val it = value as String
                if (it.isNotEmpty()) {
                    showToast(it)
                }
            }

            9 -> {
                val it = value as Throwable
                showToast(ErrorMessageUtils.getErrorMessage(it))
            }

            // Cases 10 and 11 only log the failure message with its stack trace; the user sees no
            // toast.
            10 -> {
                val it = value as Throwable
                XLog.e("fun:displayVipUpgradeSuccessView() - refreshUserJob, errorMsg = ${ErrorMessageUtils.getErrorMessage(it)}", it)
            }

            11 -> {
                val it = value as Throwable
                XLog.e("fun:requestTriggerWorkGeneration() - triggerWorkGeneration, errorMsg = ${ErrorMessageUtils.getErrorMessage(it)}", it)
            }

            12 -> {
                val it = value as String
                if (it.isNotEmpty()) {
                    showToast(it)
                }
            }

            13 -> {
                val it = value as View
                SearchExampleActivity.startSearch(it.context)
            }

            // The web-page cases (14, 15 and 21 to 26) each pair a fixed title with a fixed
            // address and open it in WebViewActivity from the view's context.
            14 -> {
                val it = value as View
                WebViewActivity.Companion.startWebView(it.context, "用户协议", "http://www.company.example/agreement/and/user")
            }

            15 -> {
                val it = value as View
                WebViewActivity.Companion.startWebView(it.context, "隐私协议", "http://www.company.example/agreement/and/privacy")
            }

            16 -> {
                val it = value as String
                showToast(it)
            }

            // Binding starts only when no account is loaded or its weixinOpenid is null or empty.
            // An account that already has one makes the click a no-op, and the analytics event is
            // reported only on the path that opens the binding screen.
            17 -> {
                val it = value as View
                val account = AccountManager.getAccount()
                if (account == null || account.weixinOpenid.isNullOrEmpty()) {
                    AnalyticsReporter.reportEvent("speed_my_weChat_click")
                    LoginActivity.Companion.startLogin(LoginMode.Binding(BindingType.WECHAT))
                }
            }

            // Follows the same rule as case 17, but it checks the stored mobile number and opens
            // phone binding instead.
            18 -> {
                val it = value as View
                val account = AccountManager.getAccount()
                if (account == null || account.mobile.isNullOrEmpty()) {
                    AnalyticsReporter.reportEvent("speed_my_phone_click")
                    LoginActivity.Companion.startLogin(LoginMode.Binding(BindingType.PHONE))
                }
            }

            // The report and cancel clicks always report their event before opening their screen,
            // with no account check.
            19 -> {
                val it = value as View
                AnalyticsReporter.reportEvent("speed_my_lreport_click")
                ComplaintAndReportActivity.Companion.startComplaintAndReport(it.context)
            }

            20 -> {
                val it = value as View
                AnalyticsReporter.reportEvent("speed_my_zhuxiao_click")
                UserCancelActivity.Companion.startUserCancel(it.context)
            }

            21 -> {
                val it = value as View
                WebViewActivity.Companion.startWebView(
                    it.context,
                    "隐私政策",
                    "http://www.company.example/agreement/and/privacy"
                )
            }

            22 -> {
                val it = value as View
                WebViewActivity.Companion.startWebView(
                    it.context,
                    "用户服务协议",
                    "http://www.company.example/agreement/and/user"
                )
            }

            23 -> {
                val it = value as View
                WebViewActivity.Companion.startWebView(
                    it.context,
                    "算法名称及备案号",
                    "http://www.company.example/agreement/and/algorithmfiling"
                )
            }

            24 -> {
                val it = value as View
                WebViewActivity.Companion.startWebView(
                    it.context,
                    "第三方信息共享清单",
                    "https://www.company.example/agreement/and/thirdpartyshare"
                )
            }

            25 -> {
                val it = value as View
                WebViewActivity.Companion.startWebView(
                    it.context,
                    "个人信息清单",
                    "https://www.company.example/agreement/and/personalinfo"
                )
            }

            26 -> {
                val it = value as View
                WebViewActivity.Companion.startWebView(
                    it.context,
                    "注销协议",
                    "http://www.company.example/agreement/logout"
                )
            }

            27 -> {
                val it = value as String
                showToast(it)
            }

            28 -> {
                val it = value as String
                showToast(it)
            }

            else -> {
                val it = value as String
                showToast(it)
            }
        }
        // Every case returns Unit, so the object fits the (Any?) -> Any? shape its callers expect.
        return Unit
    }
}
