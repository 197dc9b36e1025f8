package com.yt.aispeed.jobs

import app.session.AccountManager
import com.yt.aispeed.StartApp
import com.yt.aispeed.feature.login.LoginActivity
import lifecycle.AppActivityTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J08: phone + SMS code login through the login screen's SMS popup (one-click login is unavailable) signs the user in. */
@RunWith(RobolectricTestRunner::class)
class SmsLoginTest : BackendTest() {

    @Test
    fun codeFromSmsSignsIn() {
        val phone = "13800000008"
        val login = openAndRequestCode(phone)
        val popup = login.loginMsgPopup!!
        assertFalse(AccountManager.isLogin())

        popup.binding.etCode.setText(backend.smsCodeForTests(phone))
        popup.binding.ivLoginSelection.isChecked = true
        tap(popup.binding.tvConfirmBtn)
        waitReal { login.viewModel.loginResultLive.value != null }

        assertTrue(AccountManager.isLogin())
        assertEquals("Bearer " + login.viewModel.loginResultLive.value!!.token, AccountManager.getToken())
    }

    /** With the agreement unticked, the confirm opens the agreement prompt; its "同意并继续" ticks it and signs in. */
    @Test
    fun agreeingInThePromptSignsIn() {
        val phone = "13800000081"
        val login = openAndRequestCode(phone)
        val popup = login.loginMsgPopup!!
        popup.binding.etCode.setText(backend.smsCodeForTests(phone))
        tap(popup.binding.tvConfirmBtn)
        tap(StartApp.find(login, "同意并继续"))
        waitReal { login.viewModel.loginResultLive.value != null }

        assertTrue(popup.binding.ivLoginSelection.isChecked)
        assertTrue(AccountManager.isLogin())
    }

    /** Opens the login screen signed out, as after the splash, and has the SMS code sent to [phone]. */
    private fun openAndRequestCode(phone: String): LoginActivity {
        AccountManager.token = null
        AppActivityTracker.splashVisible = true // as after the splash (BackendTest restores it)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val popup = login.loginMsgPopup!!
        waitReal { popup.isShow }
        popup.binding.etPhoneNumber.setText(phone)
        tap(popup.binding.tvGetCode)
        waitReal { backend.smsCodeForTests(phone) != null }
        return login
    }
}
