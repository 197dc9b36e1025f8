package com.yt.aispeed.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import app.network.gson.GsonBodyConverter
import app.session.AccountManager
import com.blankj.utilcode.util.Utils
import com.drasalio.android.base.BaseApplication
import com.hjq.gson.factory.GsonFactory
import com.tencent.mmkv.MMKV
import com.yt.aispeed.Finger
import com.yt.aispeed.feature.pelravik.repository.PelraVikRepository
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import http.NetConstants
import kotlinx.coroutines.runBlocking
import lifecycle.AppActivityTracker
import okhttp3.OkHttpClient
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.locks.LockSupport
import rxhttp.RxHttpPlugins
import stubs.backend.BackendServer
import stubs.backend.TestVip

/** Shared set-up for the job tests: the backend stand-in, RxHttp as the app sets it up, the account's token on every request. */
abstract class BackendTest {
    companion object {
        /** One stand-in for the whole run: the app's RxHttp keeps the first base URL it reads. */
        val backend: BackendServer by lazy { BackendServer.start(0) }

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            runCatching { com.elvishew.xlog.XLog.init() } // as the Application does; the error handlers log through it
            System.setProperty("aispeed.base_url", backend.baseUrl())
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                val t = AccountManager.getToken()
                chain.proceed(if (t == null) chain.request() else chain.request().newBuilder().header("Authorization", t).build())
            }.build()
            RxHttpPlugins.init(client).setConverter(GsonBodyConverter(GsonFactory.getSingletonGson(), NetConstants.DEFAULT_MEDIA_TYPE))
        }
    }

    /** The splash state the test found: signInAs takes the app past its splash, and each test leaves it as it was. */
    private val splashWasVisible = AppActivityTracker.splashVisible

    /**
     * The shared debounce stamps (LoginGuard's, ViewUtils' shouldHandleClick) are static and outlive a test, while each
     * test's clock starts anew: a stamp left by an earlier test could lie ahead of this test's clock and drop its taps.
     * Each test starts from the app's start values. Robolectric's clock starts each test at 100 ms, where a view's first
     * tap (shouldHandleViewClick, measured from 0) would fall inside the 500 ms window and be dropped whenever the network
     * answered fast enough for little looper time to pass; the clock starts a second on, as a device's is long past boot.
     */
    @Before
    fun resetSharedDebounce() {
        com.yt.aispeed.utils.LoginGuard.lastClickTime = 0
        app.ui2.lastClickTime = 0
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1))
    }

    @After
    fun restoreSplashState() {
        AppActivityTracker.splashVisible = splashWasVisible
    }

    /**
     * A screen the test left open keeps its keyboard listener (KeyboardUtils), and an answer arriving after the test lays
     * it out while the next test's application is not yet set, failing that test's setup: each test takes them with it.
     */
    @After
    fun releaseKeyboardListeners() {
        val monitor = androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
        androidx.test.runner.lifecycle.Stage.values().filter { it != androidx.test.runner.lifecycle.Stage.DESTROYED }
            .flatMap { monitor.getActivitiesInStage(it) }
            .forEach { com.blankj.utilcode.util.KeyboardUtils.unregisterSoftInputChangedListener(it.window) }
    }

    /** Signs in by SMS code and puts the token where the app's request headers read it. */
    fun signIn(phone: String) = runBlocking {
        AccountManager.token = null
        RxHttp.get("/api/v1/postAliSms").addQuery("mobile", phone).toAwaitResponse<Any?>().await()
        val login = RxHttp.get("/api/v1/user/user-code-login").addQuery("mobile", phone)
            .addQuery("code", backend.smsCodeForTests(phone)).toAwaitResponse<Map<String, Any?>>().await()
        AccountManager.token = "Bearer " + login["token"]
    }

    /** Runs the main looper until [done] holds (view models publish there), failing after 10 s. */
    fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertTrue("timed out", done())
    }

    /** Runs the main looper, moving its clock by [step] (popup animations, debounce, polling; zero runs only what is due), until [done] holds, waiting in real time for the network (up to 15 s). */
    fun waitReal(step: Duration = Duration.ofMillis(50), done: () -> Boolean) {
        val end = System.nanoTime() + 15_000_000_000
        while (!done() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(step)
            LockSupport.parkNanos(20_000_000)
        }
        assertTrue("timed out", done())
    }

    /**
     * Signs in with the stand-in's VIP state set to [vip] and waits until the app has read it back. The app's start-up
     * set-up is done and the app counts as past its splash, as when a user opens a screen; otherwise the activity
     * tracker sends a screen created first back to the splash and finishes it.
     */
    fun signInAs(phone: String, vip: Boolean) {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, null, null)
        BaseApplication.context = app
        Utils.init(app)
        signIn(phone)
        TestVip.set(backend, phone, vip)
        runBlocking { AccountManager.refreshUserInfo() }
        waitReal { AccountManager.getAccount() != null && AccountManager.isVip() == vip }
        AppActivityTracker.splashVisible = true
    }

    /** Taps [view] as a finger does (Finger) once the screen is past its first second (the app ignores taps in a view's first 500 ms). */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Finger.tap(view)
    }

    /** The screen the app started last, after running the main looper; fails when none was started. */
    fun nextStarted(): Intent {
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertNotNull("a screen was started", next)
        return next
    }

    /** Signs in with an avatar made from the first free template; gives the avatar's id. */
    fun signInWithAvatar(phone: String, vip: Boolean): Int {
        signInAs(phone, vip)
        PelraVikRepository.userIpImages = emptyList()
        return runBlocking {
            val template = PelraVikRepository.requestIpImageTemplates().getOrThrow().first { !it.isVip }
            PelraVikRepository.createUserIpImage(template).getOrThrow().id!!
        }
    }
}
