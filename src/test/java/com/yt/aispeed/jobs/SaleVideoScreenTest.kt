package com.yt.aispeed.jobs

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.databinding.ActivitySaleHotReplicaBinding
import app.databinding.ActivitySaleVideoBinding
import app.session.AccountManager
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.luck.picture.lib.entity.LocalMedia
import com.yt.aispeed.feature.generated.trial.TrialDetailsActivity
import com.yt.aispeed.feature.salevideo.HotReplicaPickCallback
import com.yt.aispeed.feature.salevideo.SaleHotReplicaActivity
import com.yt.aispeed.feature.salevideo.SaleVideoActivity
import com.yt.aispeed.feature.salevideo.SaleVideoDirectionActivity
import com.yt.aispeed.router.FeatureRouter
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration
import java.util.concurrent.locks.LockSupport

/**
 * J40 / J41 from the direction picker: the product sale video screen opens a tapped example's detail, takes an uploaded
 * goods image, has AI write stream a prompt for it and uses it, takes a prompt and a member's tap creates the work; the hot-product replica screen takes a goods image and a reference link and a member's
 * tap creates the replica, while a non-member is sent to the trial page and nothing is created; a picked reference
 * video over 20 MB is refused.
 */
@RunWith(RobolectricTestRunner::class)
class SaleVideoScreenTest : BackendTest() {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** Opens the direction picker as the home entry routes it, taps the card of [type] and returns the screen it starts. */
    private fun openFromDirection(type: FeatureType): Intent {
        FeatureRouter.route(app, FeatureRouteParam(FeatureType.GENERAL_SALE_ENTRY.typeId))
        val direction = Robolectric.buildActivity(SaleVideoDirectionActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val rv = direction.mBinding.sceneRv
        val index = direction.adapter.items.indexOfFirst { (it as app.model.CoverItem).featureType == type }
        rv.measure(0, 0); rv.layout(0, 0, 1080, 2000)
        rv.scrollToPosition(index)
        rv.measure(0, 0); rv.layout(0, 0, 1080, 2000)
        assertTrue(rv.findViewHolderForAdapterPosition(index)!!.itemView.performClick())
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(direction).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertNotNull("screen started", next)
        return next
    }

    private fun goodsFile(): File = File.createTempFile("goods", ".png").apply { writeBytes(ByteArray(64) { it.toByte() }) }

    private fun works(type: FeatureType): List<*> = runBlocking {
        RxHttp.postForm("/api/v1/user/ai-my-words-list").add("template_type", type.typeId)
            .toAwaitResponse<Map<String, Any?>>().await()["list"] as List<*>
    }

    @Test
    fun saleVideoFromGoodsImageAndPromptCreatesTheWork() {
        signInAs("13800000140", vip = true)
        val intent = openFromDirection(FeatureType.SALE_VIDEO)
        assertEquals(SaleVideoActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(SaleVideoActivity::class.java, intent).setup().get()
        val b = screen.mBinding as ActivitySaleVideoBinding
        waitReal { screen.viewModel.getSelectedModel() != null }
        // An example card's tap (SaleVideoItemListener) opens that example's detail dialog.
        waitReal { screen.mExampleGoodsAdapter.items.isNotEmpty() }
        tap(b.exampleRv.getChildAt(0))
        assertEquals(110, screen.mExampleDetailDialog.exampleItem?.id)
        screen.mExampleDetailDialog.dismiss()

        screen.viewModel.onGoodsImagePicked(goodsFile())
        waitReal { !screen.viewModel.getSelectedGoodsImageUrl().isNullOrBlank() }
        // AI write: its start button streams a prompt for the goods image and the first story style; its use button fills the prompt.
        tap(b.aiWriteIv)
        val aiWrite = screen.aiWriteDialog
        waitReal { aiWrite.styleItems.isNotEmpty() }
        tap(aiWrite.binding!!.saleVideoAiWriteSingleBtn)
        waitReal { !aiWrite.isWriting && aiWrite.generatedPrompt.isNotBlank() }
        tap(aiWrite.binding!!.saleVideoAiWriteUseBtn)
        assertTrue(b.promptEt.text.toString().startsWith("镜头一：主角手持商品微笑介绍（风格搞笑）"))
        b.promptEt.setText("  夏季新款运动鞋，轻便透气  ")
        tap(b.createBtnTv)

        waitReal { works(FeatureType.SALE_VIDEO).isNotEmpty() }
        val work = works(FeatureType.SALE_VIDEO).single() as Map<*, *>
        assertTrue(work.values.any { it == "夏季新款运动鞋，轻便透气" })
    }

    /** J40: the story variant (短剧) has a video model of its own, so its settings are set and a member's tap creates the work. */
    @Test
    fun storySaleVideoHasItsModelAndCreatesTheWork() {
        signInAs("13800000139", vip = true)
        val screen = Robolectric.buildActivity(SaleVideoActivity::class.java, openFromDirection(FeatureType.STORY_SALE_VIDEO)).setup().get()
        val b = screen.mBinding as ActivitySaleVideoBinding
        waitReal { screen.viewModel.getSelectedModel() != null }
        screen.viewModel.onGoodsImagePicked(goodsFile())
        waitReal { !screen.viewModel.getSelectedGoodsImageUrl().isNullOrBlank() }
        b.promptEt.setText("加班后的一杯热咖啡")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(b.consumeCoinTv.isShown) // the cost shows as the prompt is typed
        assertEquals("本次消耗${screen.viewModel.getTotalCost()}金币", b.consumeCoinTv.text.toString())
        tap(b.createBtnTv)
        waitReal { works(FeatureType.STORY_SALE_VIDEO).isNotEmpty() }
        // charged the cost the form shows (本次消耗…金币)
        assertEquals(screen.viewModel.getTotalCost(), ((works(FeatureType.STORY_SALE_VIDEO).single() as Map<*, *>)["consume_gold"] as Number).toInt())
    }

    private fun openReplicaWithInputs(): SaleHotReplicaActivity {
        val intent = openFromDirection(FeatureType.SALE_HOT_REPLICA)
        assertEquals(SaleHotReplicaActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(SaleHotReplicaActivity::class.java, intent).setup().get()
        val b = screen.mBinding as ActivitySaleHotReplicaBinding
        waitReal { screen.viewModel.getSelectedModel() != null }
        // The goods image comes back from the picker through the screen's pick callback.
        HotReplicaPickCallback(screen, 0).onResult(arrayListOf(LocalMedia().apply { path = goodsFile().absolutePath }))
        waitReal { screen.viewModel.isGoodsReady() }
        tap(b.shortUrlTabTv)
        b.shortUrlEt.setText("https://v.example.com/hot1")
        screen.viewModel.updateReferenceText(b.shortUrlEt.text.toString())
        return screen
    }

    @Test
    fun hotReplicaFromGoodsImageAndLinkCreatesTheWork() {
        signInAs("13800000141", vip = true)
        val screen = openReplicaWithInputs()
        // With no options held, the region picker loads them itself and lists the regions.
        screen.viewModel.regionAndLangOption = null
        tap((screen.mBinding as ActivitySaleHotReplicaBinding).regionLayout)
        fun find(v: View): View? = if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) } else v.takeIf { (it as? TextView)?.text == "美国" }
        waitReal { find(screen.window.decorView) != null }
        tap(find(screen.window.decorView)!!)
        assertEquals("美国", screen.getRegionText())
        tap((screen.mBinding as ActivitySaleHotReplicaBinding).createBtn)
        waitReal { works(FeatureType.SALE_HOT_REPLICA).isNotEmpty() }
        assertEquals(screen.viewModel.getCoinCost(), ((works(FeatureType.SALE_HOT_REPLICA).single() as Map<*, *>)["consume_gold"] as Number).toInt()) // as shown
    }

    @Test
    fun hotReplicaNonMemberGoesToTrialPageAndNothingIsCreated() {
        signInAs("13800000142", vip = false)
        val screen = openReplicaWithInputs()
        tap((screen.mBinding as ActivitySaleHotReplicaBinding).createBtn)
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(screen as Activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(TrialDetailsActivity::class.java.name, next?.component?.className)
        assertTrue(works(FeatureType.SALE_HOT_REPLICA).isEmpty())
    }

    /** A picked reference video over 20 MB is refused; a smaller one is uploaded by the first 立即生成, which then creates. */
    @Test
    fun hotReplicaRefusesAReferenceVideoOver20MbAndOneTapCreatesFromASmallOne() {
        signInAs("13800000143", vip = true)
        val screen = Robolectric.buildActivity(SaleHotReplicaActivity::class.java, openFromDirection(FeatureType.SALE_HOT_REPLICA)).setup().get()
        val big = File.createTempFile("reference", ".mp4").apply { RandomAccessFile(this, "rw").use { it.setLength(20L * 1024 * 1024 + 1) } }
        HotReplicaPickCallback(screen, 1).onResult(arrayListOf(LocalMedia().apply { path = big.absolutePath }))
        assertTrue(screen.viewModel.getReferenceVideoPath().isNullOrBlank())
        waitReal { screen.viewModel.getSelectedModel() != null }
        HotReplicaPickCallback(screen, 0).onResult(arrayListOf(LocalMedia().apply { path = goodsFile().absolutePath }))
        waitReal { screen.viewModel.isGoodsReady() }
        val small = File.createTempFile("reference", ".mp4").apply { writeBytes(ByteArray(256) { it.toByte() }) }
        HotReplicaPickCallback(screen, 1).onResult(arrayListOf(LocalMedia().apply { path = small.absolutePath }))
        tap((screen.mBinding as ActivitySaleHotReplicaBinding).createBtn)
        waitReal { works(FeatureType.SALE_HOT_REPLICA).isNotEmpty() }
    }
}
