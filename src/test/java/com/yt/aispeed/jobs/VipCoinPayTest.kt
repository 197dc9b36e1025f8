package com.yt.aispeed.jobs

import android.app.Activity
import android.content.Intent
import com.yt.aispeed.TestPhone
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.lxj.xpopup.XPopup
import com.yt.aispeed.R
import com.yt.aispeed.analytics.FeatureAnalyticsContext
import com.yt.aispeed.data.entity.GoodsEntity
import com.yt.aispeed.feature.coin.CoinDetailsActivity
import com.yt.aispeed.feature.coin.CoinRechargeActivity
import com.yt.aispeed.feature.pay.PayCenterActivity
import com.yt.aispeed.pop.vip.VipProductPopup
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.locks.LockSupport

/**
 * J55/J57: the VIP popup lists the guide goods from the server; paying asks for the agreement first, then the pay centre
 * creates an order that stays unpaid and shows the failure dialog. J56: the coin page lists the coin goods and buying one
 * (after agreeing) creates a coin order that stays unpaid. J58: its coin-details link opens the account's coin records,
 * and its type tabs filter them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VipCoinPayTest : BackendTest() {

    /** blankj's Utils keeps the first test's Application (its package manager, its activities): point it at this one. */
    @Before
    fun bindUtilsToThisApp() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        // An installed build always has a version name; orders send it.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.0.0"
    }

    @Test
    fun vipPopupPayNeedsAgreementThenOrderStaysUnpaid() {
        val phone = "13800000055"
        signIn(phone)
        TestPhone.installPayApps()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val popup = VipProductPopup(host, true, host.supportFragmentManager, FeatureAnalyticsContext.vipCenter().toFixedSource(), false)
        XPopup.Builder(host).asCustom(popup).show()
        waitReal(Duration.ZERO) { popup.mGoodsAdapter.items.isNotEmpty() }
        assertEquals(listOf("连续包月"), popup.mGoodsAdapter.items.map { it.name }) // the guide package only

        tap(popup.mBinding.tvAlipay) // the server's default is Alipay; switch to WeChat
        assertTrue(popup.mBinding.tvWechatPay.isSelected)
        tap(popup.mBinding.payBtn) // agreement not ticked: no payment
        assertNull(shadowOf(host).nextStartedActivity)
        assertTrue(backend.ordersForTests(phone).isEmpty())

        // The agreement popup it opened (over the hidden agreement row): "同意并继续" ticks the agreement and pays.
        tap(host.findViewById<ViewGroup>(android.R.id.content).let { it.getChildAt(it.childCount - 1) }.findViewById(R.id.tv_right))
        val pay = shadowOf(host).nextStartedActivity
        assertEquals(PayCenterActivity::class.java.name, pay?.component?.className)

        val center = runPayCenter(pay!!)
        waitReal(Duration.ZERO) { backend.ordersForTests(phone).isNotEmpty() && findText(center, "未完成会员购买") != null }
        val order = backend.ordersForTests(phone).single()
        assertEquals(3, order.get("new_goods_id").asInt)
        assertEquals(0, order.get("order_status").asInt)
    }

    @Test
    fun coinRechargeListsCoinGoodsAndOrderStaysUnpaid() {
        val phone = "13800000056"
        signInAs(phone, vip = true)
        TestPhone.installPayApps()
        // 10 coins spent elsewhere since the app last read the account (100): the page shows what is left.
        runBlocking { RxHttp.postJson("/api/v1/prompt-to-image/generate-image").add("prompt", "雪山").toAwaitResponse<String>().await() }
        val app = RuntimeEnvironment.getApplication()
        CoinRechargeActivity.startCoinRecharge(app)
        val open = shadowOf(app).nextStartedActivity
        val page = Robolectric.buildActivity(CoinRechargeActivity::class.java, open).setup().get()
        waitReal(Duration.ZERO) { page.findViewById<TextView>(R.id.tv_my_coins_num).text.toString() == "90" }
        val list = page.findViewById<RecyclerView>(R.id.recycler_coin_packages)
        waitReal(Duration.ZERO) { page.adapter!!.items.size == 3 }
        assertEquals(listOf(100, 500, 1200), page.adapter!!.items.map { it.goldCoin })

        waitReal(Duration.ZERO) { list.findViewHolderForAdapterPosition(0) != null }
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        tap(page.findViewById(R.id.btn_buy_now)) // not agreed yet: the confirm dialog asks
        tap(findText(page, "同意并继续")!!)
        val pay = shadowOf(page).nextStartedActivity
        val why = "toast=" + ShadowToast.getTextOfLatestToast() + " sku=" + page.viewModel.coinSku?.id +
            " ticked=" + page.findViewById<View>(R.id.iv_selection).isSelected + " wechat=" + page.findViewById<View>(R.id.tv_wechat_pay).isSelected
        assertEquals(why, PayCenterActivity::class.java.name, pay?.component?.className)

        runPayCenter(pay!!)
        waitReal(Duration.ZERO) { backend.ordersForTests(phone).isNotEmpty() }
        val order = backend.ordersForTests(phone).single()
        assertEquals(11, order.get("new_goods_id").asInt)
        assertEquals(2, order.get("good_type").asInt)
        assertEquals(0, order.get("order_status").asInt)
    }

    @Test
    fun coinDetailsFromRechargePageListsTheAccountsRecords() {
        signIn("13800000058")
        val app = RuntimeEnvironment.getApplication()
        CoinRechargeActivity.startCoinRecharge(app)
        val page = Robolectric.buildActivity(CoinRechargeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        tap(page.findViewById(R.id.tv_coin_details))
        val open = shadowOf(page).nextStartedActivity
        assertEquals(CoinDetailsActivity::class.java.name, open?.component?.className)

        val details = Robolectric.buildActivity(CoinDetailsActivity::class.java, open).setup().get()
        waitReal(Duration.ZERO) { findText(details, "新用户赠送") != null } // the sign-up gift is the new account's only record
        tap(details.findViewById(R.id.tab_reduce)) // the spent-coins tab asks for type 2: the gift is not among them
        waitReal(Duration.ZERO) { details.findViewById<View>(R.id.empty_view).isShown }
        assertNull(findText(details, "新用户赠送"))
        tap(details.findViewById(R.id.tab_add)) // the earned-coins tab (type 1) lists it again
        waitReal(Duration.ZERO) { findText(details, "新用户赠送") != null }
    }

    private fun runPayCenter(intent: Intent): Activity =
        Robolectric.buildActivity(PayCenterActivity::class.java, intent).setup().get()

    /** Taps past the 500 ms debounce the click listeners apply. */

    private fun findText(a: Activity, text: String): View? = findText(a.window.decorView, text)

    private fun findText(v: View, text: String): View? {
        if (v is TextView && v.text?.toString() == text && v.isShown) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findText(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Real-time wait for network answers, running the main looper meanwhile. */
}
