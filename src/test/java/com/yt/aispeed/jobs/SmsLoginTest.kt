package com.yt.aispeed.jobs

import app.session.AccountManager
import com.tencent.mmkv.MMKV
import com.yt.aispeed.feature.login.LoginViewModel
import com.yt.aispeed.feature.login.sendCode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J08: phone + SMS code login through the login view model signs the user in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SmsLoginTest : BackendTest() {

    @Test
    fun codeFromSmsSignsIn() {
        MMKV.initialize(RuntimeEnvironment.getApplication(), null, null) // as the Application does
        AccountManager.token = null
        val phone = "13800000008"
        val vm = LoginViewModel()
        runBlocking { vm.sendCode(phone) }
        assertFalse(AccountManager.isLogin())

        vm.smsLogin(phone, backend.smsCodeForTests(phone))
        awaitMain { vm.loginResultLive.value != null }

        assertTrue(AccountManager.isLogin())
        assertEquals("Bearer " + vm.loginResultLive.value!!.token, AccountManager.getToken())
    }
}
