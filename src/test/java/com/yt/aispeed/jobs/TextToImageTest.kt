package com.yt.aispeed.jobs

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.yt.aispeed.pop.album.PhotoAlbumMultipleChoicePopup
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.yt.aispeed.R
import com.chad.library.adapter4.BaseQuickAdapter
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.TestPhone
import app.session.AccountManager
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.data.request.CreateCommonParam
import com.hjq.gson.factory.GsonFactory
import com.yt.aispeed.feature.create.text2img.Text2ImageActivity
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import kotlinx.coroutines.runBlocking
import lifecycle.AppActivityTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.locks.LockSupport

/** J23: the text-to-image screen sends the prompt typed in its panel to the server, and the new work shows in its list. */
@RunWith(RobolectricTestRunner::class)
class TextToImageTest : BackendTest() {

    /** Opens the screen with the intent FeatureRouter's start function (startTextToImage) builds. */
    private fun open(): Text2ImageActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), Text2ImageActivity::class.java)
            .putExtra("key_feature_route_param", FeatureRouteParam(FeatureType.TEXT2IMG.typeId))
        return Robolectric.buildActivity(Text2ImageActivity::class.java, intent).setup().get()
    }

    private fun imageWorks(): List<*> = runBlocking {
        RxHttp.get("/api/v1/user/ai-my-words-list").addQuery("template_type", FeatureType.TEXT2IMG.typeId)
            .toAwaitResponse<Map<String, Any?>>().await()["list"] as List<*>
    }

    /** Opens the panel from the bottom button, types [prompt] once the models are loaded, and taps generate. */
    private fun generate(screen: Text2ImageActivity, prompt: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(screen.mBinding.bottomActionButton.performClick())
        waitReal { screen.imagePanelDialog?.mAiModelAdapter?.getSelectedBean() != null }
        val panel = screen.imagePanelDialog!!
        panel.mBinding.panelEditText.setText(prompt)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(panel.mBinding.panelFlGeneratedContainer.performClick())
    }

    @Test
    fun promptFromPanelCreatesImageWorkShownInList() {
        signInAs("13800000023", vip = false)
        val screen = open()
        generate(screen, "雪山下的小木屋")

        waitReal { imageWorks().isNotEmpty() }
        assertEquals("雪山下的小木屋", (imageWorks()[0] as Map<*, *>)["text"])
        // the list reloads with the new work and polls it until it is done
        waitReal { screen.mText2ImgAdapter.items.firstOrNull()?.createStatus == 2 }
        assertEquals("雪山下的小木屋", screen.mText2ImgAdapter.items[0].text)
        // the work's "generate again" sends the same prompt once more
        screen.imagePanelDialog!!.dismiss()
        tap(screen.mBinding.guideView) // the first visit's guide lies over the list until tapped
        val list = screen.mBinding.resultList
        waitReal { list.findViewHolderForAdapterPosition(1) != null }
        tap(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.text2ImgTypeImgTvGenerateAgain))
        waitReal { imageWorks().size == 2 }
        assertEquals("雪山下的小木屋", (imageWorks()[0] as Map<*, *>)["text"])
    }

    /** J56: a VIP's image spends 10 of the 100 coins, and the panel's balance shows what is left. */
    @Test
    fun panelBalanceShowsTheCoinsLeftAfterGenerating() {
        signInAs("13800000843", vip = true)
        val screen = open()
        generate(screen, "海边的灯塔")
        waitReal { screen.imagePanelDialog!!.mBinding.panelTvUsableGoldCoin.text.toString() == "90" }
    }

    /** An example opens its preview; the preview's create button closes it and fills the panel from the example. */
    @Test
    fun examplePreviewCreateFillsPanel() {
        signInAs("13800000423", vip = false)
        val screen = open()
        fun examples() = screen.findViewById<RecyclerView>(R.id.text2ImgHeaderRvExampleList)
        waitReal { examples()?.findViewHolderForAdapterPosition(0) != null }
        val example = (examples().adapter as BaseQuickAdapter<*, *>).items[0] as ExampleItem
        tap(screen.mBinding.guideView)
        tap(examples().findViewHolderForAdapterPosition(0)!!.itemView)
        waitReal { screen.examplePreviewDialog?.binding?.text2ImgExamplePreviewBtnCreate?.isShown == true }
        tap(screen.examplePreviewDialog!!.binding!!.text2ImgExamplePreviewBtnCreate)
        waitReal { screen.imagePanelDialog?.isShow == true }
        assertEquals(example.description.orEmpty(), screen.imagePanelDialog!!.mBinding.panelEditText.text.toString())
    }

    /** The reference row's add entry opens the photo album (the photo permission granted); a photo picked there lands in the panel. */
    @Test
    fun referenceAddPicksAPhotoIntoThePanel() {
        TestPhone.setUp()
        signInAs("13800000323", vip = false)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        val screen = open()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(screen.mBinding.bottomActionButton.performClick())
        waitReal { screen.imagePanelDialog?.mAiModelAdapter?.getSelectedBean() != null }
        val row = { screen.imagePanelDialog!!.mBinding.panelRvReference.findViewHolderForAdapterPosition(0) }
        waitReal { row() != null }
        tap(row()!!.itemView)
        fun album(v: View): PhotoAlbumMultipleChoicePopup? = v as? PhotoAlbumMultipleChoicePopup ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull { album(it) }
        waitReal { album(screen.window.decorView) != null }
        val popup = album(screen.window.decorView)!!
        val photos = popup.findViewById<RecyclerView>(R.id.rv_album_list)
        fun firstPhoto(): View? {
            photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            photos.layout(0, 0, 1080, 4000)
            return photos.children.firstOrNull { it.findViewById<View>(R.id.iv_image) != null }
        }
        waitReal { firstPhoto() != null }
        tap(firstPhoto()!!)
        tap(popup.findViewById(R.id.tv_next))
        waitReal { screen.imagePanelDialog!!.mGallaVelAdapter.getImageItems().size == 1 }
    }

    /** The size label shows the model's default size; a tapped size in the settings becomes the chosen one. */
    @Test
    fun aTappedSizeIsChosen() {
        signInAs("13800000523", vip = false)
        val screen = open()
        tap(screen.mBinding.guideView)
        tap(screen.mBinding.bottomActionButton)
        val panel = screen.imagePanelDialog!!
        waitReal { panel.mBinding.panelTvImageSize.text.toString() == "1:1" }
        tap(panel.mBinding.panelTvImageSize)
        val sizes = panel.findViewById<RecyclerView>(R.id.text2ImgPanelRvImgSize)
        waitReal { sizes.findViewHolderForAdapterPosition(1) != null }
        tap(sizes.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals("3:4", panel.mBinding.panelTvImageSize.text.toString())
        assertEquals("3:4", panel.mImgSizeAdapter.getSelectedSize()?.size)
        panel.mBinding.panelEditText.setText("海边的灯塔")
        tap(panel.mBinding.panelFlGeneratedContainer)
        waitReal { screen.mText2ImgAdapter.items.firstOrNull()?.promptToImage?.firstOrNull()?.size == "3:4" } // the new card's size
    }

    @Test
    fun emptyPromptSendsNothing() {
        signInAs("13800000123", vip = false)
        val screen = open()
        generate(screen, "   ")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(imageWorks().isEmpty())
    }

    @Test
    fun usedUpTrialsOpenTheVipPopupAndCreateNothing() {
        signInAs("13800000223", vip = false)
        // the account's free tries of text to image are spent elsewhere
        runBlocking {
            repeat(2) {
                RxHttp.postJson("/api/v1/prompt-to-image/generate-image").add("prompt", "试用$it").add("model_id", 1)
                    .toAwaitResponse<Any?>().await()
            }
            AccountManager.refreshUserInfo()
        }
        val before = imageWorks().size
        val screen = open()
        generate(screen, "海边的灯塔")

        waitReal { screen.getVipProductPopup().isShow }
        assertEquals(before, imageWorks().size)
    }

    /** A new image reloads the first page of works in place of the list, so a work made before shows once. */
    @Test
    fun newImageReloadsTheListWithoutRepeats() {
        signInAs("13800004423", vip = true)
        runBlocking {
            RxHttp.postJson("/api/v1/prompt-to-image/generate-image").add("prompt", "山间的湖").add("model_id", 1)
                .toAwaitResponse<Any?>().await()
        }
        val screen = open()
        waitReal { screen.mText2ImgAdapter.items.size == 1 }
        generate(screen, "海边的灯塔")
        waitReal { screen.mText2ImgAdapter.items.any { it.text == "海边的灯塔" } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("海边的灯塔", "山间的湖"), screen.mText2ImgAdapter.items.map { it.text })
    }

    /** The generate request, built as AiServiceApi.generateImage builds it, sends whole numbers as written (model_id 3, not 3.0). */
    @Test
    fun generateRequestKeepsWholeNumbers() {
        val param = CreateCommonParam(model_render = "1", ratio = "0", prompt = "海边的灯塔", model_id = 3, num = 2)
        val body = RxHttp.postJson("/api/v1/prompt-to-image/generate-image")
            .addAll(GsonFactory.getSingletonGson().toJsonTree(param).asJsonObject).param.getRequestBody()
        val text = okio.Buffer().also { body.writeTo(it) }.readUtf8()
        assertTrue(text, text.contains("\"model_id\":3,") && text.contains("\"num\":2"))
    }
}
