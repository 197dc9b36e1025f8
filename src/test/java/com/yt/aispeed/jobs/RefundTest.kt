package com.yt.aispeed.jobs

import com.yt.aispeed.feature.refund.RefundApplyViewModel
import com.yt.aispeed.feature.refund.launchApplyToRefund
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J60: a refund for an order that was never paid is refused with the server's message and the dialog closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RefundTest : BackendTest() {
    @Test
    fun refundOfUnpaidOrderIsRefused() {
        signIn("13800000060")
        val vm = RefundApplyViewModel()
        vm.submitting = true
        vm.launchApplyToRefund(1)
        awaitMain { vm.dialogState.value != null }
        assertEquals("订单不存在或未支付", vm.messageState.value!!.content)
        assertEquals(false, vm.dialogState.value!!.content)
        assertEquals(null, vm.submitState.value)
    }
}
