package com.yt.aispeed.jobs

import com.yt.aispeed.feature.renewal.RenewalManagementViewModel
import com.yt.aispeed.feature.renewal.cancelAlipaySubscription
import com.yt.aispeed.feature.renewal.fetchRenewalList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import com.drasalio.android.common.ui.state.LoadType
import state.SuccessState
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J59: the auto-renew list of an account that never paid is empty, and cancelling an unknown agreement is refused with the server's message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RenewalTest : BackendTest() {
    @Test
    fun listIsEmptyAndCancelIsRefused() {
        signIn("13800000059")
        val vm = RenewalManagementViewModel()
        vm.fetchRenewalList(LoadType.REFRESH, true)
        awaitMain { vm.listState.value is SuccessState }
        assertEquals(emptyList<Any>(), (vm.listState.value as SuccessState).data)
        vm.cancelAlipaySubscription("agreement-1")
        awaitMain { vm.toast.value != null }
        assertEquals("未找到签约记录", vm.toast.value!!.content)
        assertFalse(vm.isCancelling)
    }
}
