/*
 * Tests the talking-head creation screen, built from the same intent extra that the route uses,
 * with a video URL and a dub. dubParam creates a dub on the backend and wraps its id and URL in a
 * route param. The tests then tap Create and check the work list on the server, or check where the
 * screen sends a non-VIP user. findView searches a window's view tree depth-first by class, to
 * reach dialogs and popups attached to it. Other tests go through the consent dialogs gated by
 * MMKV flags, and check how the dub card fills and clears from the dub history.
 */
package com.yt.aispeed.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import app.databinding.ActivityCreateAiOralBroadcastVideoNewBinding
import app.databinding.TimbreReproductionStepFiveBinding
import com.yt.aispeed.R
import com.yt.aispeed.pop.ai_broadcast.SoundReproductionNoticePopup
import com.yt.aispeed.pop.ai_broadcast.fragment.TimbreReproductionStepFiveFragment
import app.session.AccountManager
import com.yt.aispeed.data.entity.TimbreDubBean
import com.yt.aispeed.data.entity.UserDubLogsEntity
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.feature.create.ai_broadcast_video.AIOralBroadcastVideoNewActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.concurrent.locks.LockSupport

/** J26/J27: the talking-head video screen takes an uploaded video and a dub, and creates the work; the dub is picked from the history. */
@RunWith(RobolectricTestRunner::class)
class TalkingHeadTest : BackendTest() {

    /**
     * The video file is served by the backend under test, so its URL is built from that backend's
     * base address.
     */
    private val videoUrl get() = backend.baseUrl() + "files/placeholder.mp4"

    /** Opens the creation screen with the intent startOralBroadcastDetail builds. */
    private fun open(param: FeatureRouteParam): ActivityController<AIOralBroadcastVideoNewActivity> {
        val ctx = org.robolectric.RuntimeEnvironment.getApplication()
        val intent = Intent(ctx, AIOralBroadcastVideoNewActivity::class.java).putExtra("key_feature_route_param", param)
        // setup() takes the activity through create, start and resume; the controller is returned
        // so a test can send a new intent or tear the screen down.
        return Robolectric.buildActivity(AIOralBroadcastVideoNewActivity::class.java, intent).setup()
    }

    private fun binding(a: AIOralBroadcastVideoNewActivity) = a.mBinding as ActivityCreateAiOralBroadcastVideoNewBinding

    /**
     * Matches with isInstance, so a subclass of the wanted type matches too; the search is
     * pre-order and stops at the first hit.
     */
    private fun findView(root: View, type: Class<*>): View? = when {
        type.isInstance(root) -> root
        root is android.view.ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findView(root.getChildAt(it), type) }
        else -> null
    }
    private inline fun <reified T : View> findView(root: View): T? = findView(root, T::class.java) as T?


    private fun talkingVideoWorks(): List<*> = runBlocking {
        RxHttp.postForm("/api/v1/user/ai-my-words-list").add("template_type", FeatureType.TALKING_VIDEO.typeId)
            .toAwaitResponse<Map<String, Any?>>().await()["list"] as List<*>
    }

    private fun dubParam(): FeatureRouteParam {
        val dub = runBlocking {
            RxHttp.postForm("/api/v1/broadcast/timbre/dub").add("text", "大家好，欢迎来到直播间").add("name", "开场白")
                .toAwaitResponse<Map<String, Any?>>().await()
        }
        // The param carries the video path and the dub's server id and URL, the parts Create
        // submits.
        return FeatureRouteParam(FeatureType.TALKING_VIDEO.typeId, videoPath = videoUrl,
            userDubLogsEntity = UserDubLogsEntity(id = (dub["id"] as Number).toInt(), url = dub["url"] as String, name = "开场白"))
    }

    @Test
    fun vipCreatesTalkingVideoFromVideoAndDub() {
        signInAs("13800000026", vip = true)
        val screen = open(dubParam()).get()
        assertEquals(View.VISIBLE, binding(screen).musicLayout.visibility)
        val coins = AccountManager.getAccount()!!.totalGoldCoin!!
        assertTrue(coins > 0)
        // The balance is shown a little after the screen opens, so the coin row is polled until it
        // equals the account's totalGoldCoin.
        waitReal { binding(screen).mineCoinText.text.toString() == coins.toString() } // the VIP coin row shows the balance

        tap(binding(screen).bottomCreateLayout)
        waitReal { talkingVideoWorks().isNotEmpty() }
        // J26: the answer opens the work and closes the loading box, so back from the work finds the screen bare.
        waitReal { shadowOf(screen).peekNextStartedActivity() != null }
        // The condition also holds when no loading dialog is found in the tree at all.
        waitReal { findView<com.drasalio.android.common.widget.CommonLoadingDialog>(screen.window.decorView)?.isShow != true }
    }

    /** J26: a new route whose local video is missing drops the video uploaded before, so Create submits nothing. */
    @Test
    fun newRouteWithAMissingVideoDoesNotCreateFromTheEarlierOne() {
        signInAs("13800000427", vip = true)
        val controller = open(dubParam())
        val screen = controller.get()
        val ctx = org.robolectric.RuntimeEnvironment.getApplication()
        // The path points at a file in the cache directory that is never written, so the new
        // route's video is missing.
        val missing = FeatureRouteParam(FeatureType.TALKING_VIDEO.typeId, videoPath = java.io.File(ctx.cacheDir, "gone.mp4").path)
        controller.newIntent(Intent(ctx, AIOralBroadcastVideoNewActivity::class.java).putExtra("key_feature_route_param", missing))

        tap(binding(screen).bottomCreateLayout)
        // The test polls for up to 3 seconds. Each round runs the main looper for 50 ms and then
        // parks for 20 ms, and the loop stops early if a work appears, so the final assert fails
        // as soon as one is created.
        val end = System.nanoTime() + 3_000_000_000
        while (System.nanoTime() < end && talkingVideoWorks().isEmpty()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            LockSupport.parkNanos(20_000_000)
        }
        assertTrue(talkingVideoWorks().isEmpty())
    }

    /** J26/J28: the dubbing block opens the consent, then the voice popup; a text dubbed with an anchor voice becomes the dub, Create makes the work, and back leaves the screen. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the label measures its real text, as on a phone
    fun anchorVoiceDubMakesTheTalkingVideo() {
        signInAs("13800000426", vip = true)
        // The flag is set to false before the screen opens, and the tap on the dubbing block then
        // expects the consent dialog.
        com.tencent.mmkv.MMKV.defaultMMKV().encode("isPeopleAudio", false)
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO")
        val controller = open(FeatureRouteParam(FeatureType.TALKING_VIDEO.typeId, videoPath = videoUrl))
        val screen = controller.get()
        val decor = screen.window.decorView
        tap(screen.findViewById(R.id.ll_peiyin))
        tap(findView<com.yt.aispeed.pop.ConfirmCenterDialog>(decor)!!.findViewById(R.id.confirmTvLeft)) // 同意
        waitReal { findView<SoundReproductionNoticePopup>(decor)?.isShow == true }
        val popup = findView<SoundReproductionNoticePopup>(decor)!!
        tap(popup.findViewById(R.id.ll_2)) // 主播配音
        // The anchor-voice page is the fragment at index 5 of the popup's pages.
        val page = (popup.fragments[5] as TimbreReproductionStepFiveFragment).binding as TimbreReproductionStepFiveBinding
        // Row 1 is tapped later, so the test waits until the voice list has bound it.
        waitReal { page.rvList.findViewHolderForAdapterPosition(1) != null }
        tap(page.etContent) // the text field has a usable height in the popup
        page.etContent.setText("大家好，欢迎来到我的直播间，今天给大家介绍一款好物")
        tap(page.rvList.findViewHolderForAdapterPosition(1)!!.itemView) // 沉稳男声
        tap(page.tvCommit)
        waitReal { binding(screen).musicLayout.visibility == View.VISIBLE }
        // Exactly one dub log must exist, and it must carry the voice of the row that was tapped.
        val dub = runBlocking { RxHttp.get("/api/v1/broadcast/timbre/dub/log").toAwaitResponse<Map<String, Any?>>().await()["data"] as List<*> }.single() as Map<*, *>
        assertEquals("anchor-2", dub["voice_id"])
        // The price label is polled until it ends with the coin unit and is no longer zero.
        waitReal { binding(screen).recommendCoinText.text.toString().let { it.endsWith("金币") && it != "0金币" } }
        val shown = binding(screen).recommendCoinText.text.toString()

        tap(binding(screen).bottomCreateLayout)
        waitReal { talkingVideoWorks().isNotEmpty() }
        // The recorded consume_gold, followed by the coin unit, must match the label captured
        // before Create.
        assertEquals(shown, "${((talkingVideoWorks().single() as Map<*, *>)["consume_gold"] as Number).toInt()}金币") // charged what the button said
        screen.onBackPressedDispatcher.onBackPressed() // back out: the screen goes, and the popup's pages with it
        // The controller takes the activity through pause, stop and destroy, so its popup pages
        // are torn down inside the test.
        controller.pause().stop().destroy()
    }

    @Test
    fun consentedVideoPickOpensTheVideoAlbum() {
        signInAs("13800000326", vip = true)
        // The flag is cleared so that tapping the add-video block shows the consent dialog first.
        com.tencent.mmkv.MMKV.defaultMMKV().encode("isFaceVideo", false)
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_VIDEO")
        val screen = open(FeatureRouteParam(FeatureType.TALKING_VIDEO.typeId)).get()
        tap(binding(screen).addVideoLayout)
        val dialog = findView<com.yt.aispeed.pop.ConfirmCenterDialog>(screen.window.decorView)!!
        // The first commit's wiring: the right view shows cancelText ("同意") and runs confirmListener.
        assertEquals("同意", dialog.findViewById<android.widget.TextView>(com.yt.aispeed.R.id.confirmTvRight).text.toString())
        // The listener is called directly instead of through a tap, and the album popup must then
        // show.
        dialog.confirmListener!!.onClick()
        waitReal { screen.albumPopup?.isShow == true }
    }

    @Test
    fun nonVipIsSentToVipPageAndNothingIsCreated() {
        signInAs("13800000126", vip = false)
        val screen = open(dubParam()).get()
        assertNotNull(binding(screen).titleBar.findViewById<android.widget.ImageView>(R.id.left_image).drawable) // the back arrow is drawn

        tap(binding(screen).bottomCreateLayout)
        // The main looper is run until idle, so the VIP page intent is queued before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("com.yt.aispeed.feature.vip.VipProductActivity", shadowOf(screen).nextStartedActivity?.component?.className)
        assertTrue(talkingVideoWorks().isEmpty())
    }

    @Test
    fun dubPickedFromHistoryFillsTheCardAndDeletingItClearsIt() {
        signInAs("13800000226", vip = true)
        val screen = open(FeatureRouteParam(FeatureType.TALKING_VIDEO.typeId, videoPath = videoUrl)).get()
        tap(binding(screen).addDubLayout)
        val dub = TimbreDubBean(id = 41, name = "开场白", url = backend.baseUrl() + "files/placeholder.mp3", text = "大家好", length = 125.0)
        screen.dubHistoryPopup!!.confirm(dub)
        assertEquals(View.VISIBLE, binding(screen).musicLayout.visibility)
        // The length is in seconds: 125 is 2 minutes and 5 seconds, shown as "02:05".
        assertEquals("02:05", binding(screen).voiceLengthText.text.toString())
        assertEquals(dub.url, screen.recordUrl)

        // delId takes the id as a string; "41" matches the dub in use, so the card empties, the
        // add block shows again and recordUrl becomes empty.
        screen.dubHistoryPopup!!.delId("41") // the dub in use was deleted from the history
        assertEquals(View.VISIBLE, binding(screen).addDubLayout.visibility)
        assertEquals("", screen.recordUrl)
    }
}
