package com.yt.aispeed.jobs

import android.os.Looper
import android.view.View
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.renewal.RenewalSubscription
import com.yt.aispeed.feature.main.MainViewModel
import com.yt.aispeed.feature.renewal.RenewalManagementActivity
import app.session.AccountManager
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
import lifecycle.AppActivityTracker
import state.ErrorState
import state.SuccessState

/**
 * J59: the auto-renew page of an account that never paid loads an empty list (the empty view shows, the tips stay
 * hidden), and cancelling an unknown agreement from a row's close-service link is refused with the server's message.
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
    fun failedLoadShowsTheEmptyView() {
        signIn("13800000259")
        backend.setMaintenanceForTests("维护中") // the list request is answered 503
        try {
            val app = RuntimeEnvironment.getApplication()
            RenewalManagementActivity.start(app)
            val page = Robolectric.buildActivity(RenewalManagementActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            awaitMain { page.viewModel.listState.value is ErrorState }
            assertTrue(page.adapter.isStateViewEnable)
        } finally {
            backend.setMaintenanceForTests(null)
            AppActivityTracker.maintenanceMode = false
            AppActivityTracker.maintenanceLaunched = false
        }
    }

    @Test
    fun cancelUnknownAgreementIsRefused() {
        signIn("13800000159")
        val app = RuntimeEnvironment.getApplication()
        com.tencent.mmkv.MMKV.initialize(app, null, null) // as the Application does
        MainViewModel().preloadRequestData() // the config, whose renewal setting allows cancelling
        awaitMain { AccountManager.getSystemConfig() != null }
        RenewalManagementActivity.start(app)
        val page = Robolectric.buildActivity(RenewalManagementActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        awaitMain { page.viewModel.listState.value is SuccessState } // the page's own (empty) list has come, so it does not replace the row below
        page.showRenewalList(listOf(RenewalSubscription(agreementId = "agreement-1", subscribeStatus = 1))) // a row's close-service link opens the cancel dialog
        shadowOf(Looper.getMainLooper()).idle()
        tap(page.mBinding.list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.renewalCloseServiceTv))
        awaitMain { page.cancelSubscribeDialog?.isShow == true } // the popup builds its views once shown
        tap(page.cancelSubscribeDialog!!.findViewById(R.id.renewalCancelSubscribeConfirmTv))
        val vm = page.viewModel
        awaitMain { vm.toast.value != null }
        assertEquals("未找到签约记录", vm.toast.value!!.content)
        assertFalse(vm.isCancelling)
    }
}
