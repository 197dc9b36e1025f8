package com.yt.aispeed.jobs

import androidx.core.graphics.ColorUtils
import com.yt.aispeed.TestPhone
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.lxj.xpopup.core.BasePopupView
import com.yt.aispeed.data.entity.GoodsEntity
import com.yt.aispeed.feature.generated.trial.VipProductLauncher
import com.yt.aispeed.feature.pay.PayCenterActivity
import com.yt.aispeed.feature.vip.VipProductActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.concurrent.locks.LockSupport

/**
 * J54: the VIP purchase page, opened the way the paywalls open it, lists the membership goods from the server; a picked
 * plan is paid through the pay centre only once the agreement is ticked, and the order stays unpaid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VipPageTest : BackendTest() {

    @Before
    fun bindUtilsToThisApp() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0.0"
        TestPhone.installPayApps()
    }

    @Test
    fun pickedPlanIsPaidAfterAgreementAndOrderStaysUnpaid() {
        val phone = "13800000054"
        signIn(phone)
        val page = openVipPage()
        val plans = page.mBinding.goodsRecyclerView
        waitReal(Duration.ZERO) { plans.findViewHolderForAdapterPosition(1) != null }

        tap(plans.findViewHolderForAdapterPosition(1)!!.itemView)
        val picked = page.mGoodsAdapter.items.map { it as GoodsEntity }.filter { it.isSelected }.map { it.name }
        assertEquals(listOf("年度会员"), picked)
        tap(page.mBinding.tvWechatPay) // the plan's default is WeChat; a tap on it switches to Alipay
        assertTrue(page.mBinding.tvAlipay.isSelected && !page.mBinding.tvWechatPay.isSelected)

        tap(page.mBinding.btnTransactionsNowPay) // agreement not ticked: nothing is paid
        assertNull(shadowOf(page).nextStartedActivity)
        page.onBackPressedDispatcher.onBackPressed() // the agreement popup it opened asks first: the user closes it
        tap(page.mBinding.ivSelection)
        tap(page.mBinding.btnTransactionsNowPay)
        val pay = shadowOf(page).nextStartedActivity
        assertEquals(PayCenterActivity::class.java.name, pay?.component?.className)

        Robolectric.buildActivity(PayCenterActivity::class.java, pay).setup()
        waitReal(Duration.ZERO) { backend.ordersForTests(phone).isNotEmpty() }
        val order = backend.ordersForTests(phone).single()
        assertEquals(2, order.get("new_goods_id").asInt)
        assertEquals(0, order.get("order_status").asInt)
    }

    @Test
    fun backWithoutRetentionOfferClosesThePage() {
        signIn("13800000154")
        val page = openVipPage()
        page.onBackPressedDispatcher.onBackPressed()
        assertTrue(page.isFinishing)
    }

    private fun openVipPage(): VipProductActivity {
        val app = RuntimeEnvironment.getApplication()
        VipProductLauncher.startVipProduct(app)
        val open = shadowOf(app).nextStartedActivity
        assertEquals(VipProductActivity::class.java.name, open?.component?.className)
        val page = Robolectric.buildActivity(VipProductActivity::class.java, open).setup().get()
        fun popupOpen(v: View): Boolean = v is BasePopupView || (v is ViewGroup && (0 until v.childCount).any { popupOpen(v.getChildAt(it)) })
        // the server's three membership goods, and the loading popup gone (until then it takes a back press)
        waitReal { page.mGoodsAdapter.items.size == 3 && !popupOpen(page.window.decorView) }
        assertEquals(listOf("月度会员", "年度会员", "连续包月"), page.mGoodsAdapter.items.map { (it as GoodsEntity).name })
        // the title 会员中心 reads on the page's dark bar
        val title = page.mBinding.titleBar.binding.titleText
        assertTrue(ColorUtils.calculateContrast(title.currentTextColor, page.getColor(com.yt.aispeed.R.color.color_dialog_nav_bar)) >= 4.5)
        return page
    }

    /** Taps past the debounce the click listeners apply. */

}
