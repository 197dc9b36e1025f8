package com.yt.aispeed.jobs

import android.os.Looper
import app.network.gson.GsonBodyConverter
import app.session.AccountManager
import com.hjq.gson.factory.GsonFactory
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import http.NetConstants
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.locks.LockSupport
import rxhttp.RxHttpPlugins
import stubs.backend.BackendServer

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

    /** Runs the main looper, moving its clock (popup animations, debounce), until [done] holds, waiting in real time for the network (up to 10 s). */
    fun waitReal(done: () -> Boolean) {
        val end = System.nanoTime() + 10_000_000_000
        while (!done() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            LockSupport.parkNanos(20_000_000)
        }
        assertTrue("timed out", done())
    }
}
