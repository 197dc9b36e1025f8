/*
 * Covers the one-click story video screen and the talking-head entry screen, both opened from the
 * intent FeatureRouter starts. openStory builds the story screen and waits until its music config,
 * config and style id are all set, so every test acts on a loaded screen. The outcomes are read
 * back from the backend: storyWorks lists the account's story works, and coins reads its coin
 * balance. Popups are found by walking view trees from the activity's window and from the latest
 * dialog's window. An @After hook resets the splash flag, because that static flag outlives each
 * test.
 */
package com.yt.aispeed.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.databinding.ActivityCreateAiOralBroadcastVideoEnterBinding
import app.session.AccountManager
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.feature.create.ai_broadcast_video.AIOralBroadcastVideoEnterActivity
import com.yt.aispeed.feature.create.ai_broadcast_video.AIOralBroadcastVideoNewActivity
import com.yt.aispeed.feature.create.autovideo.CreateStoryVideoNewActivity
import com.yt.aispeed.pop.config.create_story_video.AiExtendPopup
import com.yt.aispeed.router.FeatureRouter
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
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
import java.time.Duration
import java.util.concurrent.locks.LockSupport

/** J29 one-click story video (script -> video, AI extend) and J26's entry screen, opened as the app opens them (FeatureRouter). */
@RunWith(RobolectricTestRunner::class)
class StoryVideoTest : BackendTest() {

    /**
     * This getter fetches the application on every read instead of keeping it in a field.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The tracker's flags outlive a test; later test classes start from a splash that has not run. */
    @After
    fun forgetSplash() {
        lifecycle.AppActivityTracker.splashVisible = false
    }

    /** The intent FeatureRouter starts for [type]. */
    private fun routed(type: FeatureType): Intent {
        FeatureRouter.route(app, FeatureRouteParam(type.typeId))
        val intent = shadowOf(app).nextStartedActivity
        assertNotNull("no screen started for $type", intent)
        return intent
    }

    /** The story screen, once its template text, voices and media options have loaded. */
    private fun openStory(): CreateStoryVideoNewActivity {
        val screen = Robolectric.buildActivity(CreateStoryVideoNewActivity::class.java, routed(FeatureType.AUTO_VIDEO)).setup().get()
        // Reading config throws until it has been set, so runCatching turns that into false while
        // the screen is still loading.
        waitReal { screen.musicConfig != null && runCatching { screen.config }.isSuccess && screen.selectedStyleId.isNotEmpty() }
        return screen
    }

    private fun storyWorks(): List<*> = runBlocking {
        // Only works of the auto-video template type are listed, so these tests see just the story
        // works of the signed-in account.
        RxHttp.postForm("/api/v1/user/ai-my-words-list").add("template_type", FeatureType.AUTO_VIDEO.typeId)
            .toAwaitResponse<Map<String, Any?>>().await()["list"] as List<*>
    }

    /** The account's coins, as the stand-in holds them. */
    private fun coins(): Int = runBlocking {
        (RxHttp.postForm("/api/v1/create-story-video-group/calculating-gold-cost").toAwaitResponse<Map<String, Any?>>().await()["usable_gold_coin"] as Number).toInt()
    }

    /** The AI extend popup, wherever XPopup attached it (the screen's window or a dialog's). */
    private fun extendPopup(screen: CreateStoryVideoNewActivity): AiExtendPopup? =
        find(screen.window.decorView) ?: find(ShadowDialog.getLatestDialog()?.window?.decorView)

    /**
     * This is a depth-first, pre-order search that returns the first AiExtendPopup it meets; a
     * null root or a leaf view that is not the popup gives null.
     */
    private fun find(root: View?): AiExtendPopup? = when (root) {
        is AiExtendPopup -> root
        is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it)) }
        else -> null
    }

    @Test
    fun vipScriptIsCheckedAndSubmittedAndOpensTheNewWork() {
        signInAs("13800000029", vip = true)
        val screen = openStory()
        screen.mBinding.etContentEt.setText("小兔子在森林里找到了一颗会发光的种子")

        tap(screen.mBinding.llBtnCreate)
        // The work first appears on the server, and only then is the details screen started, so
        // the two waits come in that order.
        waitReal { storyWorks().isNotEmpty() }
        waitReal { shadowOf(screen).peekNextStartedActivity() != null }
        // nextStartedActivity removes the details intent from the queue, so the later check of the
        // records link sees only the intent its own tap starts.
        assertEquals("com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity", shadowOf(screen).nextStartedActivity.component?.className)

        // J51: the title bar's "生成记录" link opens the story records.
        val records = screen.mBinding.commonTitleBar.binding.rightText
        assertEquals(View.VISIBLE, records.visibility)
        assertEquals("生成记录", records.text.toString())
        tap(records)
        // The intent may have been started through the activity or through the application, so
        // both queues are checked.
        val next = shadowOf(screen).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals("com.yt.aispeed.feature.generated.records.GeneratedRecordsActivity", next?.component?.className)
    }

    @Test
    fun nonVipScriptGoesToTrialWithTheChosenSettings() {
        signInAs("13800000129", vip = false)
        val screen = openStory()
        screen.mBinding.etContentEt.setText("一只小猫学会了游泳")

        tap(screen.mBinding.llBtnCreate)
        waitReal { shadowOf(screen).peekNextStartedActivity() != null }
        val next = shadowOf(screen).nextStartedActivity
        assertEquals("com.yt.aispeed.feature.generated.trial.TrialDetailsActivity", next.component?.className)
        // The trial screen receives the typed script and the style chosen on the screen through
        // the route param, and no work is created on the server.
        val param = next.getParcelableExtra<FeatureRouteParam>("key_feature_route_param")!!
        assertEquals("一只小猫学会了游泳", param.requestParam?.content)
        assertEquals(screen.selectedStyleId, param.requestParam?.styleId)
        assertTrue(storyWorks().isEmpty())
    }

    @Test
    fun sensitiveScriptIsRefusedAndTheButtonComesBack() {
        signInAs("13800000229", vip = true)
        val screen = openStory()
        screen.mBinding.etContentEt.setText("这里有敏感词")

        tap(screen.mBinding.llBtnCreate)
        // Refusal is seen as the create button coming back, still clickable, with no work saved.
        waitReal { screen.mBinding.btnCreate.visibility == View.VISIBLE }
        assertTrue(screen.mBinding.llBtnCreate.isClickable)
        assertTrue(storyWorks().isEmpty())
    }

    @Test
    fun aiExtendWritesTheScriptBackIntoTheField() {
        signInAs("13800000329", vip = true)
        val screen = openStory()
        // The balance is read before the extend run so it can be compared after the text is used.
        val coins = coins()

        tap(screen.mBinding.aiHelp)
        waitReal { extendPopup(screen) != null }
        val popup = extendPopup(screen)!!
        popup.binding.contentEditText.setText("勇敢的小熊")
        tap(popup.binding.confirmText)
        // The popup's text has to contain the keyword and its generating flag has to be off before
        // its use button is pressed.
        waitReal { popup.binding.contentText.text.contains("勇敢的小熊") && !popup.mIsGeneratingReply }

        tap(popup.binding.useButton)
        // Use copies the popup's generated text into the script field word for word.
        waitReal { screen.mBinding.etContentEt.text.toString() == popup.binding.contentText.text.toString() }
        assertEquals(coins, coins()) // a free prompt helper: the popup shows no price
    }

    @Test
    fun aiExtendCounterShowsTheChosenLength() {
        signInAs("13800000529", vip = true)
        val screen = openStory()
        tap(screen.mBinding.aiHelp)
        waitReal { extendPopup(screen) != null }
        val popup = extendPopup(screen)!!
        tap(popup.binding.countTwoText)
        popup.binding.contentEditText.setText("勇敢的小熊")
        // The counter shows the typed length against the limit: the five characters of the typed
        // text give "5/1000".
        assertEquals("5/1000", popup.binding.countText?.text.toString())
    }

    @Test
    fun entryScreenPicksAnExampleAndOpensTalkingHeadCreation() {
        signInAs("13800000426", vip = true)
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        val screen = Robolectric.buildActivity(AIOralBroadcastVideoEnterActivity::class.java, routed(FeatureType.TALKING_VIDEO)).setup().get()
        waitReal { screen.albums.isNotEmpty() }

        tap((screen.mBinding as ActivityCreateAiOralBroadcastVideoEnterBinding).btnCreateBroadcast)
        waitReal { screen.albumPopup?.isShow == true }
        // The popup hands a picked example to the click action it was given, as a tap on its grid does.
        val example = screen.albums.first()
        val listener = screen.albumPopup!!.onItemClickListener!!
        // The click action is called straight away with a new adapter and the root view, and the
        // first loaded example is passed as the picked item.
        listener(com.yt.aispeed.pop.album.PhotoAlbumAdapter(), screen.mBinding.root, example)

        val next = shadowOf(screen).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(AIOralBroadcastVideoNewActivity::class.java.name, next.component?.className)
        assertEquals(example.example?.videoUrl, next.getParcelableExtra<FeatureRouteParam>("key_feature_route_param")?.videoPath)
        // After the creation screen opens, the entry screen finishes.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun savedVideoSettingsAreKeptAndShown() {
        signInAs("13800000793", vip = true)
        val screen = openStory()
        tap(screen.mBinding.llSetting)
        var popup: com.yt.aispeed.pop.config.create_story_video.CreateStoryVideoPopup? = null
        // The search result is stored in popup inside the wait condition, so it can be used once
        // the wait ends.
        waitReal {
            popup = findSettings(screen.window.decorView) ?: findSettings(ShadowDialog.getLatestDialog()?.window?.decorView)
            popup != null
        }

        val music = screen.musicConfig!!.music!!.last()
        popup!!.mMusic = music
        // Speed is kept tenfold on the seek bar, so 15.0 must reach the screen as the rate "1.5";
        // the intonation of -2 reaches it as the pitch "-2".
        popup!!.seekBarSpeed = 15.0 // tenfold on the seek bar
        popup!!.seekBarIntonation = -2
        // Confirming is what passes the values back to the screen; setting the fields alone
        // changes nothing there.
        tap(popup!!.mViewBinding.tvConfirm) // the popup's save, through SettingsSelectedCallback
        waitReal { screen.speedRate == "1.5" }
        assertEquals("-2", screen.pitch)
        assertEquals(music.name, screen.mBinding.tvBgm.text.toString())
    }

    /**
     * Walks the tree the same way as find, but returns the first CreateStoryVideoPopup it meets.
     */
    private fun findSettings(root: View?): com.yt.aispeed.pop.config.create_story_video.CreateStoryVideoPopup? = when (root) {
        is com.yt.aispeed.pop.config.create_story_video.CreateStoryVideoPopup -> root
        is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findSettings(root.getChildAt(it)) }
        else -> null
    }
}
