package com.yt.aispeed.jobs

import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV
import com.yt.aispeed.feature.refund.ApplyRefundTask
import com.yt.aispeed.feature.refund.RefundApplyActivity
import com.yt.aispeed.feature.refund.launchCheckRefundOrder
import com.yt.aispeed.feature.renewal.RenewalManagementActivity
import com.yt.aispeed.pop.ConfirmCenterDialog
import com.yt.aispeed.widget.CommonEmptyView
import org.junit.After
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
import org.robolectric.shadows.ShadowLog
import state.SuccessState
import java.time.Duration

/**
 * J60: the refund page, opened from the auto-renew page's refund link, shows no refundable order for an account that
 * never paid, and its title bar's 退款规则 opens the rules; the server's check refuses a refund (the check-failed dialog lists its conditions) and an application is
 * refused with the server's message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RefundTest : BackendTest() {

    @Test
    fun unpaidAccountIsRefusedARefund() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, null, null)
        Utils.init(app)
        signIn("13800000060")
        lifecycle.AppActivityTracker.splashVisible = true

        RenewalManagementActivity.start(app)
        val renewal = Robolectric.buildActivity(RenewalManagementActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The screen is started through ActivityUtils, which first asks the package manager to resolve the intent.
        val resolved = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = app.packageName; name = RefundApplyActivity::class.java.name } }
        shadowOf(app.packageManager).addResolveInfoForIntent(RefundApplyActivity.createIntent(app), resolved)
        assertEquals(android.view.View.VISIBLE, renewal.mBinding.titleBar.binding.rightText.visibility) // the refund link
        assertEquals("申请退款", renewal.mBinding.titleBar.binding.rightText.text.toString())
        tap(renewal.mBinding.titleBar.binding.rightText)
        val intent = shadowOf(app).nextStartedActivity ?: shadowOf(renewal).nextStartedActivity
        assertEquals(ShadowLog.getLogs().filter { it.tag == "ActivityUtils" }.joinToString { it.msg }, RefundApplyActivity::class.java.name, intent?.component?.className)

        val page = Robolectric.buildActivity(RefundApplyActivity::class.java, intent).setup().get()
        awaitMain { page.viewModel.refundListState.value is SuccessState && page.adapter.isStateViewEnable }
        assertEquals(0, page.adapter.items.size)
        assertEquals("暂无可申请退款订单", (page.adapter.stateView as CommonEmptyView).emptyTextView.text.toString())

        // The title bar's 退款规则 opens the rules.
        assertEquals("退款规则", page.mBinding.titleBar.binding.rightText.text.toString())
        tap(page.mBinding.titleBar.binding.rightText)
        waitReal { page.ruleDialog?.isShow == true }
        // The rules dialog shows whole: its right button is not cut by the popup's width.
        val know = page.ruleDialog!!.findViewById<View>(com.yt.aispeed.R.id.confirmTvRight)
        val shown = android.graphics.Rect()
        assertTrue(know.getGlobalVisibleRect(shown) && shown.width() == know.width)
        page.ruleDialog!!.dismiss()
        waitReal { page.ruleDialog?.isShow == false }

        // A white message colour is applied: Color.WHITE is -1, which must not read as "keep the layout's grey".
        val white = ConfirmCenterDialog(page, messageText = "白", messageTextColor = Color.WHITE).apply { popupInfo = page.createPopupInfo(true) }
        white.show()
        waitReal { white.isShow }
        assertEquals(Color.WHITE, white.findViewById<TextView>(com.yt.aispeed.R.id.confirmTvContent).currentTextColor)
        white.dismiss()
        waitReal { !white.isShow }

        // The check the order's status label starts: the server refuses, and the dialog lists its conditions.
        page.viewModel.checking = true
        page.viewModel.launchCheckRefundOrder(1)
        awaitMain { page.checkFailedDialog?.isShow == true }
        val rows = page.checkFailedDialog!!.binding!!.refundCheckConditionLl
        assertEquals(2, rows.childCount)
        assertFalse(page.viewModel.checking)

        // The application the confirm dialog submits is refused with the server's message.
        ApplyRefundTask(page, 1).run()
        awaitMain { !page.viewModel.submitting }
        shadowOf(Looper.getMainLooper()).idle()
        val message = page.viewModel.messageState.value!!
        assertEquals("订单不存在或未支付", message.content)
        assertTrue("the page took the message to show it", message.handled.get())
        assertFalse(page.loadingDialog?.isShow == true)
        assertEquals(null, page.viewModel.submitState.value)
    }

    /** Taps past the debounce the click listeners apply. */
}
