package com.yt.aispeed.jobs

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.IntentCompat
import app.session.AccountManager
import com.yt.aispeed.AiSpeedApplication
import com.yt.aispeed.SplashActivity
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.feature.create.article.CreateArticleActivity
import com.yt.aispeed.feature.login.BindingType
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.feature.login.LoginMode
import com.yt.aispeed.feature.login.LoginViewModel
import com.yt.aispeed.feature.login.sendCode
import com.yt.aispeed.feature.main.MainViewModel
import com.yt.aispeed.feature.mine.AccountManagementActivity
import com.yt.aispeed.router.FeatureRouter
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.utils.AudioPlayer
import com.yt.aispeed.utils.GlobalCacheManager
import kotlinx.coroutines.runBlocking
import lifecycle.AppActivityTracker
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** J09/J10 account binding and the background jobs J61–J64, in the app's own application (AiSpeedApplication). */
@RunWith(RobolectricTestRunner::class)
class BindingAndBackgroundTest : BackendTest() {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    private val tracker = Triple(AppActivityTracker.splashVisible, AppActivityTracker.restartMode, AppActivityTracker.restartRequested)

    @After
    fun restoreTracker() {
        AppActivityTracker.splashVisible = tracker.first; AppActivityTracker.restartMode = tracker.second; AppActivityTracker.restartRequested = tracker.third
    }

    /** Signs in as [phone] and loads the account and config as the main screen does; screens open as after the splash. */
    private fun signedIn(phone: String) {
        signIn(phone)
        MainViewModel().preloadRequestData()
        waitReal { AccountManager.getAccount()?.mobile == phone && AccountManager.getSystemConfig() != null }
        afterSplash()
    }

    /** As after the splash ran: its creation clears the tracker's restart flags (earlier tests may have left them set). */
    private fun afterSplash() {
        AppActivityTracker.splashVisible = true; AppActivityTracker.restartMode = false; AppActivityTracker.restartRequested = false
    }

    private fun started(): Intent = shadowOf(app).nextStartedActivity.also { assertNotNull("a screen was started", it) }

    /** The app's toasts (blankj ToastUtils) carry their text in the toast's own message view. */
    private fun lastToast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun modeOf(intent: Intent) = IntentCompat.getParcelableExtra(intent, "key_login_mode", LoginMode::class.java)

    /** Signs in as [phone], an account left without a bound mobile (as a WeChat sign-up is) while the config asks for one. */
    private fun unboundAccount(phone: String) {
        signedIn(phone)
        backend.setMobileUnboundForTests(phone)
        runBlocking { AccountManager.refreshUserInfo() }
        assertTrue(AccountManager.shouldBindMobile())
    }

    /** On the binding screen: types [phone], asks for its code, types the code [code] gives and taps "bind"; waits for the screen to close. */
    private fun bind(login: LoginActivity, phone: String, code: (String) -> String) {
        login.mBinding.phoneEdit.setText(phone)
        tap(login.mBinding.smsCodeBtn)
        waitReal { backend.smsCodeForTests(phone) != null }
        login.mBinding.codeEdit.setText(code(backend.smsCodeForTests(phone)))
        tap(login.mBinding.loginBtn)
        waitReal { login.isFinishing }
    }

    /** J09: an account without a bound mobile is sent from "generate" to the binding screen; the SMS code binds the new number. */
    @Test
    fun generateAsksToBindPhoneThenBinds() {
        unboundAccount("13800000609")
        FeatureRouter.route(app, FeatureRouteParam(FeatureType.CREATE_ARTICLE.typeId))
        val article = Robolectric.buildActivity(CreateArticleActivity::class.java, started()).setup().get()
        waitReal { article.templateDetails != null } // its default content has loaded (which empties the field)
        article.mBinding.etContentEt.setText("春天")
        tap(article.mBinding.llBtnCreate)
        waitReal { shadowOf(app).peekNextStartedActivity() != null }
        val bind = started()
        assertEquals(LoginMode.Binding(BindingType.PHONE), modeOf(bind))

        bind(Robolectric.buildActivity(LoginActivity::class.java, bind).setup().get(), "13900000609") { it }
        assertEquals("绑定成功", lastToast())
        assertEquals("13900000609", AccountManager.getAccount()!!.mobile)
        assertFalse(AccountManager.shouldBindMobile())
    }

    /** J09: a wrong SMS code binds nothing: the server's refusal is shown, the screen closes and binding is still required. */
    @Test
    fun wrongCodeBindsNothing() {
        unboundAccount("13800000619")
        val login = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.createIntent(app, LoginMode.Binding(BindingType.PHONE)))
        bind(login.setup().get(), "13900000619") { "0" }
        assertEquals("验证码错误或已失效", lastToast())
        assertTrue(AccountManager.shouldBindMobile())
    }

    /** J10: the account page's WeChat row opens WeChat binding; without the WeChat app the binding stops at its notice. */
    @Test
    fun wechatBindingWithoutWechatShowsNotice() {
        signedIn("13800000610")
        (app as AiSpeedApplication).registerWechatReceiver() // as the splash does after consent
        val page = Robolectric.buildActivity(AccountManagementActivity::class.java).setup().get()
        tap(page.mBinding.tvWechatBind)
        val bind = started()
        assertEquals(LoginMode.Binding(BindingType.WECHAT), modeOf(bind))
        val login = Robolectric.buildActivity(LoginActivity::class.java, bind).setup().get()
        val popup = login.loginPopup!!
        waitReal { popup.isShow }
        popup.binding.ivLoginSelection.isChecked = true
        tap(popup.binding.tvLoginWechat)
        assertEquals("您还未安装微信客户端", lastToast())
        assertFalse(login.isFinishing)
    }

    /** J61: a tracked tap uploads its event to the analytics address of the build settings (this machine's stand-in). */
    @Test
    fun trackedTapUploadsEvent() {
        signedIn("13800000661")
        val page = Robolectric.buildActivity(AccountManagementActivity::class.java).setup().get()
        tap(page.mBinding.llFeedback)
        // Sent with this account's id (other tests' users may report the same tap).
        val mine = { backend.analyticsEventsForTests().lastOrNull { it["event_code"].asString == "speed_my_lreport_click" && it["user_id"].asString == AccountManager.getAccount()!!.id.toString() } }
        waitReal { mine() != null }
        assertTrue(mine()!!["device_identifier"].asString.isNotEmpty())
    }

    /** J62: when the same account signs in elsewhere, the app's next request gets the token error, signs out and restarts at the splash. */
    @Test
    fun signInElsewhereForcesRelogin() {
        val phone = "13800000662"
        val vm = LoginViewModel()
        runBlocking { vm.sendCode(phone) }
        vm.smsLogin(phone, backend.smsCodeForTests(phone))
        waitReal { AccountManager.isLogin() }
        afterSplash()
        Robolectric.buildActivity(AccountManagementActivity::class.java).setup()
        shadowOf(app).clearNextStartedActivities()

        val other = OkHttpClient()
        other.newCall(Request.Builder().url(backend.baseUrl() + "api/v1/postAliSms?mobile=$phone").build()).execute().close()
        other.newCall(Request.Builder().url(backend.baseUrl() + "api/v1/user/user-code-login?mobile=$phone&code=" + backend.smsCodeForTests(phone)).build()).execute().close()
        runBlocking { AccountManager.refreshUserInfo() }
        waitReal { !AccountManager.isLogin() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SplashActivity::class.java.name, started().component?.className)
    }

    /** J63: a flagged account's screens are kept out of screenshots (FLAG_SECURE); after logout they are not. */
    @Test
    fun flaggedAccountBlocksScreenshots() {
        backend.setScreenshotBlockedForTests("13800000663", true)
        signedIn("13800000663")
        val screen = Robolectric.buildActivity(AccountManagementActivity::class.java).setup()
        assertTrue(screen.get().window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        AccountManager.onLogout()
        screen.pause().resume()
        assertEquals(0, screen.get().window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)
    }

    /** J64: streamed audio plays through the shared media cache the app sets up; a missing local file reports an error. */
    @Test
    fun audioPlaysThroughSharedCache() {
        GlobalCacheManager.releaseGlobalCache() // as onTerminate does; this run's application owns a fresh cache folder
        GlobalCacheManager.initGlobalCache(app, 512 * 1024 * 1024L)
        val player = AudioPlayer()
        player.play(app, backend.baseUrl() + "files/placeholder.wav", 1)
        waitReal { GlobalCacheManager.getCacheUsageInfo().keyCount == 1 && player.state != AudioPlayer.PlaybackState.PREPARING }
        assertTrue(player.state.toString(), player.state == AudioPlayer.PlaybackState.PLAYING || player.state == AudioPlayer.PlaybackState.COMPLETED)
        assertTrue(GlobalCacheManager.getGlobalCacheSize() > 0)
        player.destroy()

        val errors = mutableListOf<Exception>()
        val local = AudioPlayer().apply {
            errorListener = object : com.yt.aispeed.utils.CacheMarker { override fun onPlayError(e: Exception) { errors += e }; override fun onPlayComplete() = Unit }
        }
        local.play(app, "/no/such/file.mp3", 1)
        assertEquals(1, errors.size)
        assertEquals(null, local.player)
    }
}
