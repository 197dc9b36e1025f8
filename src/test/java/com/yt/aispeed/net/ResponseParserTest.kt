/*
 * Checks RxHttp's toAwaitResponse against the test backend: a success reply gives back the
 * envelope's data, and a failure reply throws with the server's code and message. The tests run
 * signed out.
 */
package com.yt.aispeed.net

import com.yt.aispeed.net.entity.ResponseCodeEnum
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import errors.errorCode
import errors.errorMsg
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import app.session.AccountManager
import com.yt.aispeed.jobs.BackendTest
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's request and reply rules against the backend stand-in: data on success, the server's code and message on failure. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResponseParserTest : BackendTest() {
    @Before
    fun signedOut() {
        // Clearing the token before each test makes every call here go out without a session.
        AccountManager.token = null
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
            // errorCode and errorMsg read the failure's server code and text from the thrown
            // exception.
            assertEquals(ResponseCodeEnum.ERROR_TOKEN.code, e.errorCode)
            assertTrue(e.errorMsg.isNotBlank())
        }
    }
}
