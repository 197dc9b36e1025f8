/*
 * Checks that the main view model's start refresh fills the account manager's system config and
 * account. The test signs in, clears both live values, runs the preload, and waits on the main
 * looper until both are set before asserting on them.
 */
package com.yt.aispeed.jobs

import app.session.AccountManager
import com.yt.aispeed.feature.main.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J06: the main screen's start refresh publishes the server's config and the signed-in account. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StartRefreshTest : BackendTest() {
    @Test
    fun startLoadsConfigAndAccount() {
        com.tencent.mmkv.MMKV.initialize(org.robolectric.RuntimeEnvironment.getApplication(), null, null) // as the Application does
        signIn("13800000006")
        // Clearing both values first makes the wait below prove that the refresh set them, rather
        // than an earlier sign-in.
        AccountManager.configLiveData.value = null
        AccountManager.accountLiveData.value = null
        MainViewModel().preloadRequestData()
        awaitMain { AccountManager.getAccount() != null && AccountManager.getSystemConfig() != null }
        assertTrue(AccountManager.getSystemConfig()!!.featureConfigList!!.isNotEmpty())
        assertEquals("13800000006", AccountManager.getAccount()!!.mobile)
    }
}
