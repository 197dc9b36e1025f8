/*
 * Drives ImgToVideoActivity under Robolectric against the backend: each test signs in, opens the
 * screen from the intent startImgToVideo records on the application, taps a control and then
 * checks what followed. The outcome checked may be a work on the server, a started activity, a
 * toast or a view's state. The works helper reads the server's works list for the image-to-video
 * type, so an empty list shows that nothing was submitted. Sign-in and the consent flag are set
 * before the screen is opened.
 */
package com.yt.aispeed.jobs

import android.content.Intent
import com.yt.aispeed.TestPhone
import android.os.Looper
import android.view.View
import app.session.AccountManager
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.mmkv.MMKV
import com.yt.aispeed.StartApp
import com.yt.aispeed.data.entity.PhotoAlbum
import com.yt.aispeed.feature.create.img2video.ImgToVideoAlbumSelectListener
import com.yt.aispeed.pop.album.PhotoAlbumPopup
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.feature.create.img2video.ImgToVideoActivity
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * J25 legacy image-to-video screen, opened with the intent its startImgToVideo builds: the BGM list loads, and
 * generate submits for a VIP (a local photo is uploaded first) or hands the request to the trial screen otherwise.
 */
@RunWith(RobolectricTestRunner::class)
class LegacyImgToVideoTest : BackendTest() {

    /**
     * A getter, so each use reads the application Robolectric set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Signs in and stores the consent flag that generate checks; with it false, tapping generate
     * only shows the consent dialog, as the consent test below shows.
     */
    private fun signInConsented(phone: String, vip: Boolean) {
        signInAs(phone, vip)
        MMKV.defaultMMKV().encode("isFaceImage", true) // personal-info consent given earlier
    }

    /**
     * Under Robolectric startImgToVideo only records the intent, so it is popped and the activity
     * is built from it with the app's own extras; the wait lasts until the BGM list has loaded,
     * which the preselected-track and musicId checks rely on.
     */
    private fun open(param: FeatureRouteParam): ImgToVideoActivity {
        ImgToVideoActivity.startImgToVideo(app, param)
        val intent: Intent = shadowOf(app).nextStartedActivity
        val screen = Robolectric.buildActivity(ImgToVideoActivity::class.java, intent).setup().get()
        waitReal { screen.musicList.isNotEmpty() }
        return screen
    }

    /**
     * Blocks on a form post to the works-list endpoint filtered by the image-to-video type and
     * returns its list; the cast throws if the answer has no list.
     */
    private fun works(): List<*> = runBlocking {
        RxHttp.postForm("/api/v1/user/ai-my-words-list").add("template_type", FeatureType.IMG2VIDEO.typeId)
            .toAwaitResponse<Map<String, Any?>>().await()["list"] as List<*>
    }

    /**
     * hasExtra marks the param as carrying a photo and a prompt; the description reappears in the
     * trial request asserted below.
     */
    private fun routed(image: String) = FeatureRouteParam(
        FeatureType.IMG2VIDEO.typeId, hasExtra = true, imagePath = image, description = "小猫在草地上奔跑"
    )

    @Test
    fun vipUploadsLocalPhotoAndCreatesVideo() {
        signInConsented("13800000250", vip = true)
        // A file on the phone, not a URL, so generate has to upload it before submitting.
        val photo = TestPhone.setUp().let { TestPhone.picture(1) }
        val screen = open(routed(photo.path))
        assertTrue(screen.selectedMusic != null) // a track is preselected once the list is in

        tap(screen.mBinding.bottomContainer)
        // First the work appears on the server, then the screen closes; each poll idles the main
        // looper 100 ms so posted callbacks run.
        waitReal { works().isNotEmpty() }
        waitReal {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            screen.isFinishing
        }
        runBlocking { AccountManager.refreshUserInfo() }
        // With no account the fallback 100 fails the check, as does a balance still at 100.
        assertTrue((AccountManager.getAccount()?.totalGoldCoin ?: 100) < 100) // the video cost coins
    }

    @Test
    fun nonVipWithTrialGoesToTrialDetailsWithTheRequest() {
        signInConsented("13800000251", vip = false)
        val photo = TestPhone.setUp().let { TestPhone.picture(2) }
        val screen = open(routed(photo.path))

        tap(screen.mBinding.bottomContainer)
        waitReal { shadowOf(screen).peekNextStartedActivity() != null }
        val sent = shadowOf(screen).nextStartedActivity
        assertEquals("com.yt.aispeed.feature.generated.trial.TrialDetailsActivity", sent?.component?.className)
        val request = sent.getParcelableExtra<FeatureRouteParam>("key_feature_route_param")?.requestParam
        val uploaded = (request?.fileList as List<*>).single().toString() // the phone's photo, uploaded
        // Downloads the file URL with a fresh client and compares its bytes with the local photo.
        assertArrayEquals(photo.readBytes(), okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(uploaded).build()).execute().body!!.bytes())
        assertEquals("小猫在草地上奔跑", request?.description)
        assertEquals("0", request?.matchType) // not an example
        assertEquals(screen.selectedMusic?.id?.toString(), request?.musicId)
        assertTrue(works().isEmpty())
    }

    @Test
    fun generateWithoutImageStartsNothing() {
        signInConsented("13800000252", vip = true)
        // No imagePath, so the screen has no photo even though text is typed below.
        val screen = open(FeatureRouteParam(FeatureType.IMG2VIDEO.typeId))
        screen.mBinding.contentEdit.setText("小猫")

        tap(screen.mBinding.bottomContainer)
        // Two seconds of idling lets delayed callbacks run before checking that nothing started
        // and nothing was submitted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(shadowOf(screen).nextStartedActivity)
        assertTrue(works().isEmpty())
    }

    @Test
    fun failedPhotoUploadLeavesGenerateUsable() {
        signInConsented("13800000256", vip = true)
        val screen = open(routed(java.io.File(app.cacheDir, "gone.jpg").path)) // the photo is no longer on the phone

        tap(screen.mBinding.bottomContainer)
        // Reads the toast's message TextView; the wait ends once its text starts with 上传失败.
        waitReal { ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.startsWith("上传失败") == true }
        assertEquals(View.VISIBLE, screen.mBinding.btnCreate.visibility) // the button is back, not the loading view
        // A clickable container means generate can be tapped again.
        assertTrue(screen.mBinding.bottomContainer.isClickable)
        assertTrue(works().isEmpty())
    }

    @Test
    fun randomButtonFillsAFetchedKeyword() {
        signInConsented("13800000255", vip = true)
        val screen = open(FeatureRouteParam(FeatureType.IMG2VIDEO.typeId))
        waitReal { screen.mBinding.randomLayout.hasOnClickListeners() } // FetchKeyWords answered

        tap(screen.mBinding.randomLayout) // ImgToVideoActionHandler kind 1
        // The wait ends once any of the three keywords is in the edit box.
        waitReal { screen.mBinding.contentEdit.text.toString() in listOf("海边日落", "城市夜景", "森林晨雾") }
        assertTrue(screen.mBinding.contentEdit.text.toString() in listOf("海边日落", "城市夜景", "森林晨雾"))
    }

    @Test
    fun albumPickShowsThePhotoInsteadOfTheAddButton() {
        signInConsented("13800000253", vip = true)
        val screen = open(FeatureRouteParam(FeatureType.IMG2VIDEO.typeId))
        assertTrue(screen.mBinding.selectImgsLayout.visibility == View.VISIBLE)

        val photo = "/sdcard/DCIM/cat.png"
        // Calls the album listener directly instead of going through the picker, with a LocalMedia
        // whose path and realPath are both the given file.
        ImgToVideoAlbumSelectListener(screen, PhotoAlbumPopup(screen))
            .invoke(adapter.BgmAdapter(), screen.mBinding.img, PhotoAlbum(LocalMedia().apply { path = photo; realPath = photo }))
        assertEquals(photo, screen.imagePath)
        assertEquals(View.GONE, screen.mBinding.selectImgsLayout.visibility)
        assertEquals(View.VISIBLE, screen.mBinding.imgLayout.visibility)
    }

    @Test
    fun firstGenerateAsksForPersonalInfoConsentAndSubmitsNothing() {
        signInConsented("13800000254", vip = true)
        // Turns consent back off after signInConsented, so this run behaves as the first generate.
        MMKV.defaultMMKV().encode("isFaceImage", false)
        val screen = open(routed(backend.baseUrl() + "files/placeholder.png"))

        tap(screen.mBinding.bottomContainer)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Still open, flag still false and no work: the tap stopped at the consent dialog.
        assertFalse(screen.isFinishing)
        assertFalse(MMKV.defaultMMKV().decodeBool("isFaceImage", false))
        assertTrue(works().isEmpty())
        tap(StartApp.find(screen, "同意")) // the consent's left view runs the cancel listener, which stores the consent
        assertTrue(MMKV.defaultMMKV().decodeBool("isFaceImage", false))
    }

    @Test
    fun finishedPlaybackClearsThePlayingMarksAndBackArrowCloses() {
        signInConsented("13800000792", vip = true)
        val screen = open(FeatureRouteParam(FeatureType.IMG2VIDEO.typeId))
        // Every track is marked playing first so the listener's clearing can be seen.
        screen.musicList.forEach { it.isPlaying = true }

        // The screen's player reports a completed track to ImgToVideoPlaybackListener.
        screen.audioPlayer.stateListener!!.onPlaybackStateChange(com.yt.aispeed.utils.AudioPlayer.PlaybackState.COMPLETED)
        assertTrue(screen.musicList.none { it.isPlaying })

        tap(screen.mBinding.titleBar.binding.leftImage) // ImgToVideoClickListener 5
        assertTrue(screen.isFinishing)
    }
}
