package com.yt.aispeed.jobs

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.session.AccountManager
import com.tencent.mmkv.MMKV
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.data.entity.pelravik.PelraVikIpImageTemplate
import com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity
import com.yt.aispeed.feature.main.MainViewModel
import com.yt.aispeed.feature.pelravik.PelraVikDirectionActivity
import com.yt.aispeed.feature.pelravik.PelraVikSaleAnchorActivity
import com.yt.aispeed.feature.pelravik.PelraVikSaleAnchorCallback
import com.yt.aispeed.feature.pelravik.repository.PelraVikRepository
import com.yt.aispeed.router.FeatureRouter
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * J45: the sale-anchor entry opens the avatar direction page, whose next button opens the sale-anchor screen; a VIP's
 * goods image and script there (an example goods' tap fills both) become a sale-anchor work of the avatar (no goods
 * image: refused); a female avatar's clothing video costs, and is gold-checked at, the template price the button shows.
 * Without VIP the VIP popup opens and nothing is created.
 */
@RunWith(RobolectricTestRunner::class)
class SaleAnchorTest : BackendTest() {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** Routes the sale-anchor entry: direction page, then its next button with the avatar in place. */
    private fun openSaleAnchor(): PelraVikSaleAnchorActivity {
        FeatureRouter.route(app, FeatureRouteParam(FeatureType.AI_STAR_SALE_ANCHOR.typeId))
        val directionIntent = nextStarted()
        assertEquals(PelraVikDirectionActivity::class.java.name, directionIntent.component?.className)
        val direction = Robolectric.buildActivity(PelraVikDirectionActivity::class.java, directionIntent).setup().get()
        waitReal { direction.viewModel.refreshJob == null && direction.viewModel.getCurrentImage() != null }
        assertTrue(direction.mBinding.nextTv.performClick())
        val intent = nextStarted()
        assertEquals(PelraVikSaleAnchorActivity::class.java.name, intent.component?.className)
        assertEquals(FeatureType.AI_STAR_SALE_ANCHOR.typeId, FeatureRouter.getFeatureRouteParam(intent)?.featureTypeId)
        val screen = Robolectric.buildActivity(PelraVikSaleAnchorActivity::class.java, intent).setup().get()
        waitReal { screen.pendingId != null && screen.viewModel.pageDataLoaded && screen.viewModel.pendingRefresh == null }
        if (screen.mBinding.saleAnchorGoodsTypeContainer.isShown) assertTrue(screen.mBinding.generalTypeTv.performClick())
        waitReal { screen.viewModel.pendingRefresh == null }
        screen.mBinding.promptEt.setText("这款保温杯一整天都不凉")
        return screen
    }

    private fun uploadGoods(screen: PelraVikSaleAnchorActivity) {
        // The picked file goes where the screen's goods image pick (PelraVikSaleAnchorSupplier 8) hands it.
        PelraVikSaleAnchorCallback(screen)(File.createTempFile("goods", ".png").apply { writeBytes(ByteArray(64) { it.toByte() }) })
        waitReal { !screen.viewModel.goodsImageState.value?.selectedGoodsImageUrl.isNullOrBlank() }
    }

    private fun worksOf(ipImageId: Int): List<*> = runBlocking {
        RxHttp.get("/api/v1/user/ai-my-words-list").addQuery("user_ip_image_id", ipImageId)
            .addQuery("template_type", FeatureType.AI_STAR_SALE_ANCHOR.typeId)
            .toAwaitResponse<Map<String, Any?>>().await()["list"] as List<*>
    }

    private fun latestToast(): String? = ShadowToast.getTextOfLatestToast()
        ?: (@Suppress("DEPRECATION") ShadowToast.getLatestToast()?.view)?.let { v ->
            fun text(v: View?): String? = when (v) {
                is TextView -> v.text?.toString()
                is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { text(v.getChildAt(it)) }
                else -> null
            }
            text(v)
        }

    @Test
    fun vipWithAvatarCreatesSaleAnchorVideo() {
        val avatarId = signInWithAvatar("13800000451", vip = true)
        MainViewModel().preloadRequestData() // the config whose feature rules price the button, as the main screen loads it
        awaitMain { AccountManager.getSystemConfig() != null }
        val screen = openSaleAnchor()
        assertTrue(screen.mBinding.createBtn.performClick())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请先上传商品图片", latestToast())
        assertEquals(0, worksOf(avatarId).size)

        // The example goods' tap (PelraVikSaleAnchorClickHandler2 2) fills the goods image and the script.
        waitReal { screen.mBinding.exampleGoodsRv.getChildAt(0) != null }
        tap(screen.mBinding.exampleGoodsRv.getChildAt(0))
        val shown = Regex("（(\\d+)金币）").find(screen.mBinding.createBtn.text)!!.groupValues[1].toInt()
        tap(screen.mBinding.createBtn)
        waitReal { screen.viewModel.worksLiveData.value != null }
        assertEquals(MyWorksDetailsActivity::class.java.name, nextStarted().component?.className)
        val work = worksOf(avatarId).single() as Map<*, *>
        assertEquals("示例保温杯，一整天都不凉", work["text"])
        assertEquals(shown, (work["consume_gold"] as Number).toInt()) // charged what the button says

        // A 230-character script costs two blocks: the button follows the typing, and that is what is charged.
        screen.mBinding.promptEt.setText("这款保温杯双层真空内胆".repeat(23))
        assertEquals("立即生成（4金币）", screen.mBinding.createBtn.text.toString())
        waitReal { screen.viewModel.videoGenerating.value != true }
        tap(screen.mBinding.createBtn)
        waitReal { worksOf(avatarId).size == 2 }
        waitReal { screen.viewModel.videoGenerating.value != true } // the app has its answer, so it opens the work within this test
        assertEquals(4, worksOf(avatarId).map { ((it as Map<*, *>)["consume_gold"] as Number).toInt() }.max())
    }

    /** A female avatar sells clothing: the clothing template's price the button shows is charged, and the gold check asks for it. */
    @Test
    fun clothingChargesAndChecksThePriceTheButtonShows() {
        signInAs("13800000453", vip = true)
        PelraVikRepository.userIpImages = emptyList()
        val avatarId = runBlocking { PelraVikRepository.createUserIpImage(PelraVikIpImageTemplate(id = 503, name = "带货女主播")).getOrThrow().id!! }
        MainViewModel().preloadRequestData()
        awaitMain { AccountManager.getSystemConfig() != null }
        val screen = openSaleAnchor()
        uploadGoods(screen)
        val b = screen.mBinding
        b.promptEt.setText("") // the button's dimming follows the typing
        assertEquals(0.5f, b.createBtn.alpha)
        b.promptEt.setText("这款保温杯一整天都不凉")
        assertEquals(1f, b.createBtn.alpha)
        tap(b.clothingTypeContainer)
        waitReal { b.createBtn.text.toString() == "立即生成（50金币）" }
        tap(b.createBtn)
        waitReal { worksOf(avatarId).isNotEmpty() }
        assertEquals(50, ((worksOf(avatarId).single() as Map<*, *>)["consume_gold"] as Number).toInt())
        waitReal { screen.viewModel.worksLiveData.value != null } // the app's own answer, which opens the work
        nextStarted()
        // The long script's 4 gold leaves 46: enough for the script rule, too little for the 50 the clothing button shows.
        waitReal { screen.viewModel.videoGenerating.value != true }
        tap(b.generalTypeTv)
        waitReal { screen.viewModel.pendingRefresh == null }
        b.promptEt.setText("这款保温杯双层真空内胆".repeat(23))
        assertEquals("立即生成（4金币）", b.createBtn.text.toString())
        tap(b.createBtn)
        waitReal { worksOf(avatarId).size == 2 }
        runBlocking { AccountManager.refreshUserInfo() }
        waitReal { screen.viewModel.videoGenerating.value != true && AccountManager.getAccount()?.totalGoldCoin == 46 }
        tap(b.clothingTypeContainer)
        waitReal { b.createBtn.text.toString() == "立即生成（50金币）" }
        tap(b.createBtn)
        waitReal { screen.coinPopupShown && screen.coinPopup.isShow }
        assertEquals(2, worksOf(avatarId).size)
    }

    @Test
    fun withoutVipOpensVipPopupAndCreatesNothing() {
        val avatarId = signInWithAvatar("13800000452", vip = false)
        val screen = openSaleAnchor()
        uploadGoods(screen)
        assertTrue(screen.mBinding.createBtn.performClick())
        waitReal { screen.vipPopupShown && screen.vipPopup.isShow }
        assertEquals(0, worksOf(avatarId).size)
    }
}
