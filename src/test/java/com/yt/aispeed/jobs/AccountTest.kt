package com.yt.aispeed.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.session.AccountManager
import com.yt.aispeed.Finger
import com.yt.aispeed.R
import com.yt.aispeed.SplashActivity
import com.yt.aispeed.feature.mine.AccountManagementActivity
import com.yt.aispeed.feature.mine.UserCancelActivity
import com.yt.aispeed.feature.web.WebViewActivity
import com.lxj.xpopup.core.BasePopupView
import com.tencent.mmkv.MMKV
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** J11–J14 on the account page that the Mine tab's settings button opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountTest : BackendTest() {
    /** As the app's start does: MMKV keeps the account, blankj's ActivityUtils starts screens from this run's application. */
    @Before
    fun initLikeTheApp() {
        MMKV.initialize(RuntimeEnvironment.getApplication(), null, null)
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication())
    }

    /** J11 then J12: the new nickname comes back from the server onto the page; logging out clears the session and restarts at the splash. */
    @Test
    fun editNicknameThenLogOut() {
        signIn("13800000011")
        val page = Robolectric.buildActivity(AccountManagementActivity::class.java).setup().get()
        tap(page.findViewById(R.id.tv_nick_name))
        val popup = page.editNamePopup!!
        popup.findViewById<EditText>(R.id.et_content).setText("小明")
        tap(popup.findViewById(R.id.tv_confirm))
        awaitMain { page.findViewById<TextView>(R.id.tv_nick_name).text.toString() == "小明" }

        tap(page.findViewById(R.id.login_out_btn))
        tap(page.confirmCenterDialog!!.findViewById(R.id.confirmTvLeft)) // "确认要退出吗", which runs the logout
        val started = mutableListOf<Intent>()
        awaitMain { started += generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }; started.isNotEmpty() }
        assertFalse(AccountManager.hasToken())
        assertEquals(SplashActivity::class.java.name, started.last().component?.className)
    }

    /** The gender row's popup: an option tap only marks it, the confirm button sends it and the page shows the server's answer. */
    @Test
    fun genderPopupSendsTheTickedOption() {
        signIn("13800000012")
        val page = Robolectric.buildActivity(AccountManagementActivity::class.java).setup().get()
        tap(page.findViewById(R.id.tv_gender))
        val popup = page.changeGenderPopup!!
        tap(popup.findViewById(R.id.ll_girl_layout))
        assertTrue(popup.findViewById<View>(R.id.ll_girl_layout).isSelected)
        assertEquals("", page.findViewById<TextView>(R.id.tv_gender).text.toString())
        tap(popup.findViewById(R.id.tv_right))
        waitReal { page.findViewById<TextView>(R.id.tv_gender).text.toString() == "女" }
    }

    /** J13: cancelling needs the notice ticked, then a reason; the server deletes the account and the success notice shows. */
    @Test
    fun cancelAccountNeedsConsentThenSucceeds() {
        signIn("13800000013")
        val page = Robolectric.buildActivity(AccountManagementActivity::class.java).setup().get()
        tap(page.findViewById(R.id.ll_account_log_off))
        val open = startedActivities().last()
        assertEquals(UserCancelActivity::class.java.name, open.component?.className)
        val cancel = Robolectric.buildActivity(UserCancelActivity::class.java, open).setup().get()
        tap(cancel.findViewById(R.id.bt_cancel)) // notice not ticked: no reason popup
        assertFalse(popups(cancel.window.decorView).any { it.isShown })
        tap(cancel.findViewById(R.id.ll_agree_layout))
        tap(cancel.findViewById(R.id.bt_cancel))
        val reason = popups(cancel.window.decorView).first { it.isShown }
        reason.findViewById<EditText>(R.id.et_content).setText("不再使用")
        tap(reason.findViewById(R.id.tv_confirm))
        awaitMain { findText(cancel.window.decorView, "注销成功") != null }
        val stillThere = runCatching { runBlocking { RxHttp.get("/api/v1/user/get-user").toAwaitResponse<Any?>().await() } }
        assertTrue(stillThere.isFailure) // the account (and so its session) is gone
    }

    /** J14: the privacy row opens the in-app web page with its address. */
    @Test
    fun privacyRowOpensWebPage() {
        signIn("13800000014")
        val page = Robolectric.buildActivity(AccountManagementActivity::class.java).setup().get()
        tap(page.findViewById(R.id.ll_privacy_policy))
        val open = startedActivities().last()
        assertEquals(WebViewActivity::class.java.name, open.component?.className)
        Robolectric.buildActivity(WebViewActivity::class.java, open).setup()
    }

    /** J14: the cancellation page's agreement link opens the privacy policy. */
    @Test
    fun cancelPageAgreementLinkOpensPrivacyPolicy() {
        signIn("13800000114")
        val cancel = Robolectric.buildActivity(UserCancelActivity::class.java).setup().get()
        tap(cancel.findViewById(R.id.agreement_tv))
        assertEquals("隐私政策", startedActivities().last().getStringExtra("title"))
    }

    /** Five quick taps on the version show the release info (AccountClickListener, ActivityAction mode 0); five seconds on it hides again. */
    @Test
    fun fiveVersionTapsShowReleaseInfo() {
        signIn("13800000015")
        val page = Robolectric.buildActivity(AccountManagementActivity::class.java).setup().get()
        val version = page.findViewById<View>(R.id.tv_version)
        val info = page.findViewById<TextView>(R.id.tv_debug_info)
        repeat(4) { Finger.tap(version) }
        assertFalse(info.isShown)
        Finger.tap(version)
        assertTrue(info.isShown && info.text.startsWith("正式版信息"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertFalse(info.isShown)
    }

    private fun startedActivities(): List<Intent> {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        return generateSequence { app.nextStartedActivity }.toList().also { assertTrue(it.isNotEmpty()) }
    }

    private fun popups(v: View): List<BasePopupView> = when {
        v is BasePopupView -> listOf(v)
        v is android.view.ViewGroup -> (0 until v.childCount).flatMap { popups(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun findText(v: View, text: String): View? {
        if (v is TextView && v.text?.toString() == text) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) findText(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps past the debounce the click listeners apply. */
}
