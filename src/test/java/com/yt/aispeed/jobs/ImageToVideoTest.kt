package com.yt.aispeed.jobs

import android.content.Intent
import com.yt.aispeed.TestPhone
import android.os.Looper
import android.view.View
import app.databinding.Img2VideoNewBinding
import app.session.AccountManager
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.feature.create.img2videonew.Img2VideoNewActivity
import com.yt.aispeed.pop.panel.Img2VideoPanelDialog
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
import org.robolectric.shadows.ShadowDialog
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.example.ExampleItem
import lifecycle.AppActivityTracker
import org.junit.After
import java.time.Duration
import java.util.concurrent.locks.LockSupport

/** J24: the image-to-video screen takes a picked image and a prompt in its panel and creates the work. */
@RunWith(RobolectricTestRunner::class)
class ImageToVideoTest : BackendTest() {

    /**
     * Opens the screen with the intent startImg2VideoNew builds for FeatureRouter, in a process that
     * has been through its splash (otherwise the app's tracker finishes the screen and restarts).
     */
    private fun open(): Img2VideoNewActivity {
        AppActivityTracker.splashVisible = true
        val ctx = RuntimeEnvironment.getApplication()
        val intent = Intent(ctx, Img2VideoNewActivity::class.java)
            .putExtra("key_feature_route_param", FeatureRouteParam(FeatureType.IMG2VIDEO.typeId))
        return Robolectric.buildActivity(Img2VideoNewActivity::class.java, intent).setup().get()
    }

    @After
    fun leaveSplashState() {
        AppActivityTracker.splashVisible = false
    }

    private fun img2VideoWorks(): List<*> = runBlocking {
        RxHttp.postForm("/api/v1/user/ai-my-words-list").add("template_type", FeatureType.IMG2VIDEO.typeId)
            .toAwaitResponse<Map<String, Any?>>().await()["list"] as List<*>
    }

    /** Opens the panel from the bottom bar, opens the album from its add tile, hands back a picked photo and a prompt, taps generate. */
    private fun createFromPanel(screen: Img2VideoNewActivity): Img2VideoPanelDialog {
        waitReal { screen.getViewModel.loadingState.value == false } // its loading popup covers the screen until then
        tap((screen.mBinding as Img2VideoNewBinding).bottomActionLayout)
        val panel = screen.panelDialog
        assertNotNull(panel)
        waitReal { panel!!.modelAdapter?.getSelectedBean() != null }
        TestPhone.setUp()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        val add = panel!!.gallaVelAdapter.items.indexOf(panel.gallaVelAdapter.addConfig)
        tap(panel.binding.referenceList.findViewHolderForAdapterPosition(add)!!.itemView) // the add tile opens the album
        val album = screen.photoAlbumPopup!!.findViewById<androidx.recyclerview.widget.RecyclerView>(com.yt.aispeed.R.id.rv_album_list)
        waitReal { album.findViewHolderForAdapterPosition(0) != null }
        tap(album.findViewHolderForAdapterPosition(0)!!.itemView) // a picture of the album, then its next button
        tap(screen.photoAlbumPopup!!.findViewById(com.yt.aispeed.R.id.tv_next))
        waitReal { panel!!.gallaVelAdapter.getImageItems().size == 1 }
        panel!!.binding.promptEdit.setText("小猫在草地上奔跑")
        tap(panel!!.binding.generateContainer)
        return panel!!
    }

    @Test
    fun vipCreatesVideoFromPickedImageAndPrompt() {
        signInAs("13800000024", vip = true)
        val screen = open()
        val coins = AccountManager.getAccount()!!.totalGoldCoin
        val panel = createFromPanel(screen)
        waitReal { img2VideoWorks().isNotEmpty() }
        waitReal { screen.mWorkListAdapter.items.isNotEmpty() }
        assertEquals("小猫在草地上奔跑", screen.mWorkListAdapter.items.first().text)
        // The open panel shows the balance after the spend.
        waitReal { AccountManager.getAccount()!!.totalGoldCoin != coins }
        assertEquals(AccountManager.getAccount()!!.totalGoldCoin.toString(), panel.binding.coinText.text.toString())
        assertEquals(coins!! - panel.binding.coinCostText.text.toString().toInt(), AccountManager.getAccount()!!.totalGoldCoin) // charged as shown
    }

    @Test
    fun nonVipWithoutTrialsCreatesNothing() {
        signInAs("13800000124", vip = false)
        // Spend the account's image-to-video trials the server grants.
        runBlocking {
            repeat(5) {
                runCatching {
                    RxHttp.postForm("/api/v1/image2video/create-trial-video").add("text", "试用")
                        .toAwaitResponse<Map<String, Any?>>().await()
                }
            }
            AccountManager.refreshUserInfo()
        }
        waitReal { AccountManager.isTrialExhausted(FeatureType.IMG2VIDEO) }
        val before = img2VideoWorks().size
        val screen = open()
        createFromPanel(screen)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(before, img2VideoWorks().size)
    }

    /** The ratio label shows the model's default ratio; a tapped ratio in the settings becomes the chosen one. */
    @Test
    fun aTappedRatioIsChosen() {
        signInAs("13800000324", vip = true)
        val screen = open()
        waitReal { screen.getViewModel.loadingState.value == false }
        tap((screen.mBinding as Img2VideoNewBinding).bottomActionLayout)
        val panel = screen.panelDialog!!
        waitReal { panel.binding.ratioText.text.toString() == "9:16" }
        tap(panel.binding.ratioText)
        val ratios = panel.findViewById<RecyclerView>(R.id.img2videoConfigRvRatio)
        waitReal { ratios.findViewHolderForAdapterPosition(1) != null }
        tap(ratios.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals("16:9", panel.binding.ratioText.text.toString())
        // The duration, clarity and sound rows start on the model's defaults, which the request carries.
        for (id in listOf(R.id.img2videoConfigRvDuration, R.id.img2videoConfigRvClarity, R.id.img2videoConfigRvOutputSound)) {
            val row = panel.findViewById<RecyclerView>(id)
            assertEquals(1, (0 until row.childCount).count { row.getChildAt(it).isSelected })
        }
    }

    /** An example opens its preview; the preview's create button closes it and fills the panel from the example. */
    @Test
    fun examplePreviewCreateFillsPanel() {
        signInAs("13800000224", vip = true)
        val screen = open()
        fun examples() = screen.findViewById<RecyclerView>(R.id.text2ImgHeaderRvExampleList)
        waitReal { examples()?.findViewHolderForAdapterPosition(0) != null }
        val example = (examples().adapter as BaseQuickAdapter<*, *>).items[0] as ExampleItem
        // The examples show once the works list is in, but the loading popup stays over the screen (and takes a
        // tap) until the account and models are in too: a slow answer there swallowed the example's tap.
        waitReal { screen.getViewModel.loadingState.value == false }
        tap(examples().findViewHolderForAdapterPosition(0)!!.itemView)
        fun create(): View? = screen.window.decorView.findViewById(R.id.text2ImgExamplePreviewBtnCreate)
            ?: ShadowDialog.getLatestDialog()?.window?.decorView?.findViewById(R.id.text2ImgExamplePreviewBtnCreate)
        waitReal { create()?.isShown == true }
        tap(create()!!)
        waitReal { screen.panelDialog?.isShow == true }
        assertEquals(example.description.orEmpty(), screen.panelDialog!!.binding.promptEdit.text.toString())
    }
}
