package com.yt.aispeed.jobs

import android.view.View
import com.yt.aispeed.R
import com.yt.aispeed.feature.renewal.RenewalManagementActivity
import com.yt.aispeed.feature.renewal.RenewalManagementViewModel
import com.yt.aispeed.feature.renewal.cancelAlipaySubscription
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import state.SuccessState

/**
 * J59: the auto-renew page of an account that never paid loads an empty list (the empty view shows, the tips stay
 * hidden), and cancelling an unknown agreement is refused with the server's message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RenewalTest : BackendTest() {
    @Test
    fun pageShowsEmptyListForUnpaidAccount() {
        signIn("13800000059")
        val app = RuntimeEnvironment.getApplication()
        RenewalManagementActivity.start(app)
        val page = Robolectric.buildActivity(RenewalManagementActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        awaitMain { page.viewModel.listState.value is SuccessState && page.adapter.isStateViewEnable }
        assertEquals(0, page.adapter.items.size)
        assertEquals(View.GONE, page.findViewById<View>(R.id.renewalTipsTv).visibility)
    }

    @Test
    fun cancelUnknownAgreementIsRefused() {
        signIn("13800000159")
        val vm = RenewalManagementViewModel()
        vm.cancelAlipaySubscription("agreement-1")
        awaitMain { vm.toast.value != null }
        assertEquals("未找到签约记录", vm.toast.value!!.content)
        assertFalse(vm.isCancelling)
    }
}
