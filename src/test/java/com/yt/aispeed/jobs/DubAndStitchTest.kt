/*
 * Tests dubbing and the dub history on the talking-head screen, and the image-stitching screen,
 * with the BackendTest server answering the dub, voice and account calls. initLikeTheApp sets up
 * the key-value store, the base context and the utility library before each test. The dub tests
 * start through vipOnTalkingHeadScreen, find popups in the window by type with find, and compare
 * what the screen shows against dubs() from the server. The stitch tests write real PNG files with
 * ImageIO and read the stitched file back through the result intent.
 */
package com.yt.aispeed.jobs

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.databinding.ActivityCreateAiOralBroadcastVideoNewBinding
import app.session.AccountManager
import com.tencent.mmkv.MMKV
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.feature.create.ai_broadcast_video.AIOralBroadcastVideoNewActivity
import com.yt.aispeed.feature.create.imagestitching.ImageStitchingActivity
import com.yt.aispeed.pop.ConfirmBottomDialog
import com.yt.aispeed.pop.ai_broadcast.EditFlimTitlePop
import com.yt.aispeed.pop.ai_broadcast.SoundReproductionNoticePopup
import com.yt.aispeed.pop.ai_broadcast.fragment.AIBroadcastViewModel
import com.yt.aispeed.pop.ai_broadcast.fragment.TimbreReproductionStepFourFragment
import app.databinding.FragmentTimbreReproductionStepFourBinding
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import stubs.backend.TestVip

/**
 * J27: the talking-head screen's "add dub" opens the dub history, where a recording is renamed, deleted and chosen.
 * J28 (rest): the dubbing block opens the voice popup after the consent; a text is dubbed with the user's cloned voice on its dub-text page, and the dub goes on the screen.
 * J38: two picked images stand side by side on the stitching screen, whose create button returns the stitched picture.
 */
@RunWith(RobolectricTestRunner::class)
class DubAndStitchTest : BackendTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun initLikeTheApp() {
        MMKV.initialize(app, null, null)
        com.drasalio.android.base.BaseApplication.context = app
        com.blankj.utilcode.util.Utils.init(app)
        lifecycle.AppActivityTracker.splashVisible = true
    }

    /**
     * Depth-first search: returns the root when it matches, otherwise the first match among the
     * children in order, otherwise null.
     */
    private fun find(root: View, type: Class<*>): View? = when {
        type.isInstance(root) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), type) }
        else -> null
    }
    /**
     * Typed form of find; any match is an instance of T, so the cast cannot fail.
     */
    private inline fun <reified T : View> find(root: View): T? = find(root, T::class.java) as T?

    private fun dubs(): List<Map<*, *>> = runBlocking {
        (RxHttp.get("/api/v1/broadcast/timbre/dub/log").toAwaitResponse<Map<String, Any?>>().await()["data"] as List<*>).map { it as Map<*, *> }
    }

    /**
     * Creates a dub on the server directly with the given text and name, without going through the
     * UI.
     */
    private fun dub(text: String, name: String) = runBlocking {
        RxHttp.postForm("/api/v1/broadcast/timbre/dub").add("text", text).add("name", name).toAwaitResponse<Map<String, Any?>>().await()
    }

    /**
     * Signs in, makes the user VIP on the backend, refreshes the account and waits for the app to
     * report VIP, and only then builds the screen.
     */
    private fun vipOnTalkingHeadScreen(phone: String): AIOralBroadcastVideoNewActivity {
        signIn(phone)
        TestVip.set(backend, phone, true)
        runBlocking { AccountManager.refreshUserInfo() }
        waitReal { AccountManager.isVip() }
        val intent = Intent(app, AIOralBroadcastVideoNewActivity::class.java)
            .putExtra("key_feature_route_param", FeatureRouteParam(FeatureType.TALKING_VIDEO.typeId))
        return Robolectric.buildActivity(AIOralBroadcastVideoNewActivity::class.java, intent).setup().get()
    }

    @Test
    fun textIsDubbedWithTheClonedVoice() {
        val screen = vipOnTalkingHeadScreen("13800000228")
        // Creates the cloned voice through the view model first; getOrThrow fails the test if the
        // server refuses it.
        val voice = AIBroadcastViewModel().let { runBlocking { it.broadcastTimbreGen(backend.baseUrl() + "files/placeholder.wav").getOrThrow() } }
        // Stored as false, so the dubbing tap leads to the consent dialog found next.
        MMKV.defaultMMKV().encode("isPeopleAudio", false)
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO")
        tap(screen.findViewById(R.id.ll_peiyin)) // the dubbing block: consent, then the voice popup
        val decor = screen.window.decorView
        val consent = find<com.yt.aispeed.pop.ConfirmCenterDialog>(decor)!!
        // The first commit's wiring: the left view shows confirmText ("同意") and runs cancelListener.
        assertEquals("同意", consent.findViewById<android.widget.TextView>(R.id.confirmTvLeft).text.toString())
        // Calls the left view's listener directly, as a tap on the consent would.
        consent.cancelListener!!.onClick()
        waitReal { find<SoundReproductionNoticePopup>(decor)?.isShow == true }
        val popup = find<SoundReproductionNoticePopup>(decor)!!
        // Jumps straight to page 4 with the voice already made, so the earlier clone steps are
        // skipped.
        popup.selectPage(4) // where the clone step goes once the voice is made
        val page = popup.fragments[4] as TimbreReproductionStepFourFragment
        waitReal { page._binding != null }
        val b = page.binding as FragmentTimbreReproductionStepFourBinding
        // The page has loaded the user's voice once it shows the voice's name.
        waitReal { b.tvName.text.toString() == voice.name }

        b.etContentEt.setText("太短的文案")
        // The first, shorter text must not produce a dub: dubs().single() below fails if two
        // exist.
        tap(b.tvCommit)
        b.etContentEt.setText("欢迎来到直播间，今天给大家介绍新品")
        tap(b.tvCommit)
        val screenB = screen.mBinding as ActivityCreateAiOralBroadcastVideoNewBinding
        // The music block becomes visible once the dub is placed on the screen.
        waitReal { screenB.musicLayout.visibility == View.VISIBLE }
        assertEquals("欢迎来到直播间，今天给大家介绍新品", screenB.contentText.text.toString())
        val made = dubs().single()
        val voices = runBlocking { RxHttp.get("/api/v1/broadcast/timbre").toAwaitResponse<Map<String, Any?>>().await()["data"] as List<*> }
        // The dub must use the one voice cloned above.
        assertEquals((voices.single() as Map<*, *>)["voice_id"], made["voice_id"])
        assertEquals("欢迎来到直播间，今天给大家介绍新品", made["text"])
    }

    @Test
    fun dubHistoryRenamesDeletesAndChoosesARecording() {
        val screen = vipOnTalkingHeadScreen("13800000027")
        // Three dubs made through the API: one to rename, one to delete and one to keep.
        dub("第一段配音的文案内容", "旧名字")
        dub("第二段配音的文案内容", "要删的")
        dub("第三段配音的文案内容", "备用")
        val b = screen.mBinding as ActivityCreateAiOralBroadcastVideoNewBinding
        val decor = screen.window.decorView

        tap(b.addDubLayout)
        // dubHistoryPopup is set by the add-dub tap, so it is read only after that tap.
        val popup = screen.dubHistoryPopup!!
        // The sheet is open and has loaded all three server dubs.
        waitReal { popup.isShow && popup.mAudioGenerateAdapter.items.size == 3 }
        /** The row showing [name], scrolled into the sheet's list. */
        fun row(name: String): View {
            // Rows are found by name because positions change after the rename and the delete.
            val pos = popup.mAudioGenerateAdapter.items.indexOfFirst { it.name == name }
            popup.mViewBinding.rv.scrollToPosition(pos)
            // 100 ms of main-looper time lets the scroll lay the row out, so its view holder
            // exists.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            return popup.mViewBinding.rv.findViewHolderForAdapterPosition(pos)!!.itemView
        }

        // Rename the older recording: the pencil opens the name sheet, its confirm saves the name on the server.
        tap(row("旧名字").findViewById(R.id.iv_edit))
        waitReal { find<EditFlimTitlePop>(decor)?.isShow == true }
        val edit = find<EditFlimTitlePop>(decor)!!
        edit.findViewById<EditText>(R.id.et_content).setText("开场白")
        tap(edit.findViewById(R.id.tv_confirm))
        // Both the server and the sheet must show the new name before the test goes on.
        waitReal { dubs().any { it["name"] == "开场白" } && popup.mAudioGenerateAdapter.items.any { it.name == "开场白" } }

        // Delete mode, then the row's delete icon and the sheet's Delete remove the other one.
        tap(popup.mViewBinding.rightTv)
        tap(row("要删的").findViewById(R.id.img_del))
        waitReal { find<ConfirmBottomDialog>(decor)?.isShow == true }
        tap(find<ConfirmBottomDialog>(decor)!!.findViewById(R.id.confirmTvRight)) // the blue Delete
        // Only the renamed dub and the spare one are left on the server.
        waitReal { dubs().map { it["name"] }.toSet() == setOf("开场白", "备用") }

        // The sheet stays open and reloads the server's list; the renamed one is ticked, and committing puts it on the screen.
        waitReal { popup.isShow && popup.mAudioGenerateAdapter.items.size == 2 }
        assertEquals(listOf(false), popup.mAudioGenerateAdapter.items.filter { it.name == "开场白" }.map { it.selected }) // the newest is chosen first
        tap(popup.mViewBinding.rightTv) // out of delete mode
        // Ticking the renamed row and committing places that dub on the screen.
        tap(row("开场白").findViewById(R.id.cb_select))
        tap(popup.mViewBinding.tvCommit)
        waitReal { b.musicLayout.visibility == View.VISIBLE }
        assertEquals("开场白", b.nameText.text.toString())
        // The screen shows the chosen dub's new name together with the first dub's text.
        assertEquals("第一段配音的文案内容", b.contentText.text.toString())
    }

    @Test
    fun emptyDubHistoryStaysOpenWithItsEmptyView() {
        val screen = vipOnTalkingHeadScreen("13800000327")
        tap((screen.mBinding as ActivityCreateAiOralBroadcastVideoNewBinding).addDubLayout)
        val popup = screen.dubHistoryPopup!!
        // With no dubs, the empty view shows and the sheet stays open.
        waitReal { popup.mViewBinding.emptyView.visibility == View.VISIBLE }
        assertTrue(popup.isShow)
    }

    /**
     * Writes a w by h RGB PNG into the cache dir with the JVM's ImageIO and returns its path; the
     * widths later tell the two pictures apart.
     */
    private fun png(name: String, w: Int, h: Int): String {
        val f = File(app.cacheDir, name)
        ImageIO.write(BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", f)
        return f.absolutePath
    }

    @Test
    fun twoPickedImagesAreStitchedIntoOnePicture() {
        // Points the app's cache root at the test cache dir, where the img folder is made next.
        cache.AppCacheDirs.rootPath = app.cacheDir.absolutePath
        File(app.cacheDir, "img").mkdirs() // the app creates it at start
        // The left image is 40 wide and the right one 60, both 30 high.
        val intent = Intent(app, ImageStitchingActivity::class.java)
            .putExtra("firstAvailablePath", png("left.png", 40, 30))
            .putExtra("secondAvailablePath", png("right.png", 60, 30))
        val controller = Robolectric.buildActivity(ImageStitchingActivity::class.java, intent).setup()
        val screen = controller.get()
        val editor = screen.mBinding.imageEditor
        shadowOf(Looper.getMainLooper()).idle()
        // Intrinsic widths of 40 and 60 show that each picture is on its own side.
        assertEquals(40, editor.leftImageView.drawable.intrinsicWidth)
        assertEquals(60, editor.rightImageView.drawable.intrinsicWidth)

        // Long-pressing swaps the two pictures.
        assertTrue(editor.leftImageView.performLongClick())
        // After the swap, the 60-wide picture is on the left.
        assertEquals(60, editor.leftImageView.drawable.intrinsicWidth)

        tap(screen.mBinding.createButton)
        // Create finishes the screen at once, with the result already set.
        assertTrue(screen.isFinishing)
        val result = shadowOf(screen).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The result carries the stitched file's path under "img".
        val stitched = BitmapFactory.decodeFile(result.getStringExtra("img"))
        // The stitched picture is drawn at the editor view's measured size.
        assertEquals(editor.width, stitched.width)
        assertEquals(editor.height, stitched.height)
        // A non-zero width shows that the editor was laid out, so the size checks compare real
        // sizes.
        assertTrue(editor.width > 0)
    }

    @Test
    fun stitchedPictureIsSavedAfterTheImgFolderWasCleared() {
        signIn("13800000239") // the create button asks for a signed-in user
        // The root points to a folder that does not exist, so creating must make the img folder
        // itself.
        cache.AppCacheDirs.rootPath = File(app.cacheDir, "cleared").absolutePath // no img folder in it
        val intent = Intent(app, ImageStitchingActivity::class.java)
            .putExtra("firstAvailablePath", png("left.png", 40, 30))
            .putExtra("secondAvailablePath", png("right.png", 60, 30))
        val screen = Robolectric.buildActivity(ImageStitchingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        tap(screen.mBinding.createButton)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The result names an existing file, so saving worked even though the folder was missing
        // beforehand.
        assertTrue(File(shadowOf(screen).resultIntent.getStringExtra("img")!!).isFile)
    }
}
