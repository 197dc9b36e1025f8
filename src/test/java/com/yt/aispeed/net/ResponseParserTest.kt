package com.yt.aispeed.net

import app.network.gson.GsonBodyConverter
import com.hjq.gson.factory.GsonFactory
import com.yt.aispeed.net.entity.ResponseCodeEnum
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import errors.errorCode
import errors.errorMsg
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import okhttp3.OkHttpClient
import http.NetConstants
import rxhttp.RxHttpPlugins
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** The app's request and reply rules against the backend stand-in: data on success, the server's code and message on failure. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResponseParserTest {
    companion object {
        private lateinit var backend: BackendServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = BackendServer.start(0)
            System.setProperty("aispeed.base_url", backend.baseUrl())
            // As AiSpeedApplication sets up the network layer.
            RxHttpPlugins.init(OkHttpClient()).setConverter(GsonBodyConverter(GsonFactory.getSingletonGson(), NetConstants.DEFAULT_MEDIA_TYPE))
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }

    @Test
    fun successGivesTheEnvelopesData() = runBlocking {
        val conf = RxHttp.get("/api/v1/no-login/get-conf").toAwaitResponse<Map<String, Any?>>().await()
        assertTrue(conf.isNotEmpty())
    }

    @Test
    fun aCallWithoutTokenFailsWithTheTokenErrorCode() = runBlocking {
        try {
            RxHttp.get("/api/v1/user/get-user").toAwaitResponse<Map<String, Any?>>().await()
            fail("signed-out call passed")
        } catch (e: Throwable) {
            assertEquals(ResponseCodeEnum.ERROR_TOKEN.code, e.errorCode)
            assertTrue(e.errorMsg.isNotBlank())
        }
    }
}
