/*
 * Drives the photo-crop and video-trim steps of three creation screens under Robolectric, signing
 * a different account into the backend for each test. Each test opens a feature screen, either
 * through FeatureRouter or with a direct intent. It builds the crop or trim activity from the
 * intent that screen starts, confirms it, and passes its result back with deliver, the way the
 * system would. Bytes that reach the server are downloaded with stored and compared with the local
 * file. initApp has to run before any screen is built, and toastText idles the main looper before
 * it reads anything.
 */
package com.yt.aispeed.jobs

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.session.AccountManager
import com.blankj.utilcode.util.Utils
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.mmkv.MMKV
import com.yt.aispeed.data.entity.PhotoAlbum
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.feature.create.creativespecialeffects.AlbumItemClickHandler
import com.yt.aispeed.feature.create.creativespecialeffects.CreativeSpecialEffectsActivity
import com.yt.aispeed.feature.create.creativespecialeffects.crop.UCropActivity
import com.yt.aispeed.feature.create.motioncapture.LipSyncActivity
import com.yt.aispeed.feature.create.motioncapture.LipSyncMediaCallback
import com.yt.aispeed.feature.create.motioncapture.PhotoDanceActivity
import com.yt.aispeed.feature.create.motioncapture.PhotoDanceMediaResultListener
import com.yt.aispeed.R
import com.yt.aispeed.feature.create.motioncapture.VideoCroppingActivity
import com.yt.aispeed.router.FeatureRouter
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import iknow.android.utils.BaseUtils
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.yt.aispeed.TestPhone
import java.io.File
import java.time.Duration

/**
 * J32 through its crop step (album photo -> crop screen -> template -> trial page with the uploaded crop), J36 with
 * lip sync (picked video -> trim screen -> own action video -> VIP creation from it, work page opens) and with photo
 * dance (own-video entry -> notice -> gallery; picked video -> trim screen -> uploaded own template), and the
 * "no photo" messages of both screens.
 */
@RunWith(RobolectricTestRunner::class)
class EffectsCropTrimTest : BackendTest() {

    /**
     * A getter rather than a stored value, so each access returns the Application that Robolectric
     * created for the current test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun initApp() { // as AiSpeedApplication does
        // Robolectric builds a fresh Application for every test, so these initializations run
        // again each time with that instance.
        MMKV.initialize(app, null, null)
        com.drasalio.android.base.BaseApplication.context = app
        Utils.init(app)
        BaseUtils.init(app)
    }

    private fun <T : Activity> open(type: Class<T>, param: FeatureRouteParam): T {
        // The route starts the screen on the application context, so the intent is taken from the
        // application's shadow, which also removes it from that queue.
        FeatureRouter.route(app, param)
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(type, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** Hands [result] of the screen [sent] started back to [caller], as the system does when that screen finishes. */
    private fun deliver(caller: Activity, sent: Intent, result: Activity) =
        shadowOf(caller).receiveResult(sent, shadowOf(result).resultCode, shadowOf(result).resultIntent)

    /** The latest toast's text; the app's Toaster style puts it in a view of its own. */
    private fun toastText(): String? {
        // A toast posted by a tap shows only after the main looper runs, so 100 ms are idled
        // before reading it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // A toast with a custom view is read from that view; without one, the shadow's plain text
        // is returned.
        val view = ShadowToast.getLatestToast()?.view ?: return ShadowToast.getTextOfLatestToast()
        // The custom view may be the TextView itself or may hold one with the id
        // android.R.id.message; if it is neither, the result is null.
        return ((view as? TextView) ?: view.findViewById(android.R.id.message))?.text?.toString()
    }

    /**
     * Blocking download through a new OkHttpClient; use closes the response. An HTTP error status
     * does not throw here, so an error body simply fails the byte comparison.
     */
    private fun stored(url: String): ByteArray =
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }

    @Test
    fun effectPhotoIsCroppedThenGoesWithTheTemplateToTheTrialPage() {
        signInAs("13800000360", vip = false)
        val screen = open(CreativeSpecialEffectsActivity::class.java, FeatureRouteParam(FeatureType.CREATIVE_VIDEO.typeId))
        // The -1 fallback covers both an adapter that is not built yet and one with nothing
        // selected.
        waitReal { (screen.templateAdapter?.getSelectedTemplatePosition() ?: -1) >= 0 }
        val photo = TestPhone.setUp().let { TestPhone.picture(1) }

        // The album click handler is called directly with a single JPEG LocalMedia whose path and
        // realPath are both the test photo. That call is expected to start UCropActivity.
        AlbumItemClickHandler(screen).invoke(screen.templateAdapter!!, screen.mBinding.root,
            PhotoAlbum(LocalMedia().apply { path = photo.path; realPath = photo.path; mimeType = "image/jpeg" }))
        val cropIntent = shadowOf(screen).nextStartedActivity
        assertEquals(UCropActivity::class.java.name, cropIntent.component?.className)
        val crop = Robolectric.buildActivity(UCropActivity::class.java, cropIntent).setup().get()
        // Confirming before the image has loaded into the crop view would leave nothing to crop.
        waitReal { crop.gestureCropImageView.drawable != null }
        val ok = crop.getString(android.R.string.ok)
        // The confirm control is the touchable TextView whose text equals android.R.string.ok;
        // first throws if there is none.
        tap(crop.window.decorView.touchables.first { it is TextView && it.text == ok })
        // The crop activity has to finish so that its result code and intent are set before
        // deliver reads them.
        waitReal { crop.isFinishing }
        deliver(screen, cropIntent, crop)
        // After delivery, the config's imagePathSingle must point at the crop file that was
        // written.
        val cropped = File(screen.configBean.imagePathSingle)
        assertTrue("crop written", cropped.isFile && cropped.length() > 0)
        assertEquals(View.VISIBLE, screen.mBinding.rllImgLayout.visibility)

        tap(screen.mBinding.llBottomCreate)
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it.
        waitReal { shadowOf(screen).peekNextStartedActivity() != null }
        val sent = shadowOf(screen).nextStartedActivity
        assertEquals("com.yt.aispeed.feature.generated.trial.TrialDetailsActivity", sent.component?.className)
        val param = sent.getParcelableExtra<FeatureRouteParam>("key_feature_route_param")!!
        assertEquals(321, param.materialVideoId)
        val uploaded = param.requestParam!!.creativeVideoRequestParam!!.imagePathSingle
        assertArrayEquals(cropped.readBytes(), stored(uploaded)) // the crop, uploaded, is what the trial gets
    }

    @Test
    fun effectWithoutPhotoAsksForOne() {
        signInAs("13800000361", vip = true)
        val screen = open(CreativeSpecialEffectsActivity::class.java, FeatureRouteParam(FeatureType.CREATIVE_VIDEO.typeId))
        waitReal { (screen.templateAdapter?.getSelectedTemplatePosition() ?: -1) >= 0 }
        // The create button is tapped with no photo picked on the screen.
        tap(screen.mBinding.llBottomCreate)
        assertEquals("请上传图片", toastText())
    }

    @Test
    fun lipSyncWithoutPhotoAsksForOne() {
        signInAs("13800000362", vip = true)
        val screen = open(LipSyncActivity::class.java, FeatureRouteParam(FeatureType.LIP_SYNC.typeId))
        // Lip sync counts as ready once any template item is selected, not when a selected
        // position is reported.
        waitReal { screen.templateAdapter?.items?.any { it.isSelect } == true }
        tap(screen.mBinding.createButton)
        assertEquals("请上传图片", toastText())
    }

    /** The phone's 5 s clip (the FFmpeg stand-in cuts with the system's ffmpeg). */
    private fun clip(): File = TestPhone.setUp().let { TestPhone.video() }

    @Test
    fun trimmedVideoBecomesTheLipSyncTemplateTheVipCreatesFrom() {
        signInAs("13800000363", vip = true)
        val photoUrl = backend.baseUrl() + "files/placeholder.png"
        // The route carries a photo URL on the backend as imagePath with hasExtra set, so the
        // screen has a photo without using the album. That is why create later goes ahead.
        val screen = open(LipSyncActivity::class.java, FeatureRouteParam(FeatureType.LIP_SYNC.typeId, hasExtra = true, imagePath = photoUrl))
        waitReal { screen.templateAdapter?.items?.any { it.isSelect } == true }

        // indexOfFirst returns -1 when no own-videos category exists, and the next assertion
        // catches that.
        val mine = screen.categoryAdapter.items.indexOfFirst { it.isMyTemplate() } // the user's own videos
        assertTrue("own-videos tab listed", mine >= 0)
        // The category adapter's click listener is invoked directly with the list view and
        // position, instead of tapping a laid-out item.
        screen.categoryAdapter.onItemClickListener!!(screen.categoryAdapter, screen.mBinding.templateCategoryList, mine)
        // The own-videos list is ready when its first item is the add entry and loading has
        // stopped.
        waitReal { screen.templateAdapter?.items?.firstOrNull()?.isAddTemplateEntry == true && !screen.isLoadingTemplates() }
        // A single MP4 is handed to the media callback as if it had been picked; this starts the
        // trim screen.
        LipSyncMediaCallback(screen).onResult(arrayListOf(LocalMedia().apply { path = clip().path; mimeType = "video/mp4" }))
        val trimIntent = shadowOf(screen).nextStartedActivity
        val trimmer = Robolectric.buildActivity(VideoCroppingActivity::class.java, trimIntent).setup().get()
        TestPhone.showSurfaces() // the phone shows the trim screen's video; its player's length of the clip sets the span
        // An end of 5000 ms means the span covers the whole 5 s clip before it is confirmed.
        waitReal { trimmer.mBinding.trimmerView.endMs == 5000L }
        tap(trimmer.mBinding.tvRightTitle)
        waitReal { trimmer.isFinishing }
        // The trimmed file's path is read from the same result intent that deliver passes back.
        val trimmed = File(shadowOf(trimmer).resultIntent.getStringExtra("path")!!)
        deliver(screen, trimIntent, trimmer)

        // The uploaded own template is recognised by a video URL under the backend's "aispeed/"
        // path, and loading must also have finished.
        waitReal { screen.templateAdapter?.items?.any { it.videoUrl?.startsWith(backend.baseUrl() + "aispeed/") == true } == true && !screen.isLoadingTemplates() }
        val own = screen.templateAdapter!!.items.first { it.videoUrl?.startsWith(backend.baseUrl() + "aispeed/") == true }
        assertArrayEquals(trimmed.readBytes(), stored(own.videoUrl!!)) // the own template is the trimmed cut
        assertTrue("the new own video is the one selected", own.isSelect)
        assertEquals(own.id, screen.selectedTemplateId)

        tap(screen.mBinding.createButton)
        waitReal { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals("com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity", shadowOf(screen).nextStartedActivity.component?.className)
        // The works list is filtered to lip sync, and single() fails unless this fresh account has
        // exactly one such work.
        val work = runBlocking {
            RxHttp.postForm("/api/v1/user/ai-my-words-list").add("template_type", FeatureType.LIP_SYNC.typeId)
                .toAwaitResponse<Map<String, Any?>>().await()["list"] as List<*>
        }.single() as Map<*, *>
        // Both ids are compared as doubles, because the parsed map may hold the JSON number as any
        // Number type.
        assertEquals(own.id!!.toDouble(), (work["video_material_id"] as Number).toDouble(), 0.0)
    }

    @Test
    fun photoDanceOwnVideoIsPickedTrimmedAndUploadedAsATemplate() {
        signInAs("13800000364", vip = true)
        // These permissions are granted before the add tile is tapped, because that tap asks for
        // permission first.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.WRITE_EXTERNAL_STORAGE")
        val screen = open(PhotoDanceActivity::class.java, FeatureRouteParam(FeatureType.PHOTO_DANCE.typeId))
        waitReal { screen.templateAdapter?.items?.any { it.isSelect } == true }
        val mine = screen.categoryAdapter.items.indexOfFirst { it.isMyTemplate() } // the user's own videos, as lip sync has
        // findViewHolderForAdapterPosition gives null for an item that is not laid out, which
        // makes the !! throw.
        tap(screen.mBinding.rvTemplateCategory.findViewHolderForAdapterPosition(mine)!!.itemView)
        waitReal { screen.templateAdapter?.items?.firstOrNull()?.isAddTemplateEntry == true && !screen.hasLoadingTemplate() }
        tap(screen.mBinding.rvActionTemplate.findViewHolderForAdapterPosition(0)!!.itemView) // permission, then the own video's notice
        // The notice is taken as open once its save control is shown.
        waitReal { screen.window.decorView.findViewById<View?>(R.id.save)?.isShown == true }
        // This resets PictureSelector's DoubleUtils click timestamp, so the save tap is not
        // dropped as a second click that came too fast.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.luck.picture.lib.utils.DoubleUtils::class.java, "lastClickTime", 0L)
        tap(screen.window.decorView.findViewById(R.id.save))
        // The gallery may be started from either the screen or the application context, so both
        // queues are checked.
        waitReal { shadowOf(app).peekNextStartedActivity() != null || shadowOf(screen).peekNextStartedActivity() != null }
        val picker = shadowOf(screen).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertTrue(picker?.component?.className.orEmpty().contains("PictureSelector")) // the video gallery

        // The gallery is skipped: the clip is handed straight to the result listener, which starts
        // the trim screen.
        PhotoDanceMediaResultListener(screen).onResult(arrayListOf(LocalMedia().apply { path = clip().path; mimeType = "video/mp4" }))
        val trimIntent = shadowOf(screen).nextStartedActivity
        val trimmer = Robolectric.buildActivity(VideoCroppingActivity::class.java, trimIntent).setup().get()
        // Setting 500 to 4500 ms keeps 4 s out of the 5 s clip, so the cut differs from the
        // source.
        trimmer.mBinding.trimmerView.startMs = 500
        trimmer.mBinding.trimmerView.endMs = 4500
        tap(trimmer.mBinding.tvRightTitle)
        waitReal { trimmer.isFinishing }
        val trimmed = File(shadowOf(trimmer).resultIntent.getStringExtra("path")!!)
        deliver(screen, trimIntent, trimmer)

        // A lambda, so every call reads the adapter's current items after the upload has replaced
        // the list.
        val uploaded = { screen.templateAdapter!!.items.firstOrNull { it.videoUrl?.startsWith(backend.baseUrl() + "aispeed/") == true } }
        waitReal { uploaded() != null }
        assertArrayEquals(trimmed.readBytes(), stored(uploaded()!!.videoUrl!!)) // the own template is the trimmed cut
    }

    /** J36: a picked video whose path holds a space is trimmed like any other. */
    @Test
    fun videoWithASpaceInItsPathIsTrimmed() {
        signInAs("13800000365", vip = true)
        val screen = open(LipSyncActivity::class.java, FeatureRouteParam(FeatureType.LIP_SYNC.typeId))
        waitReal { screen.templateAdapter?.items?.any { it.isSelect } == true }
        // copyTo creates the "my videos" directory. overwrite avoids a failure if the file is
        // already there.
        val spaced = clip().copyTo(File(app.cacheDir, "my videos/clip 1.mp4"), overwrite = true)
        // The 5000 ms duration is registered under a data source keyed by the spaced absolute
        // path, so only that exact path reports a length.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(
            org.robolectric.shadows.util.DataSource.toDataSource(spaced.absolutePath),
            android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "5000") // the phone reads its length
        LipSyncMediaCallback(screen).onResult(arrayListOf(LocalMedia().apply { path = spaced.path; mimeType = "video/mp4" }))
        val trimmer = Robolectric.buildActivity(VideoCroppingActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        trimmer.mBinding.trimmerView.startMs = 500
        trimmer.mBinding.trimmerView.endMs = 4500
        tap(trimmer.mBinding.tvRightTitle)
        waitReal { trimmer.isFinishing }
        // resultIntent may be null, so the path is read with a safe call and included in the
        // failure message.
        val trimmed = shadowOf(trimmer).resultIntent?.getStringExtra("path")
        assertTrue("trimmed: $trimmed", trimmed != null && File(trimmed).length() > 0)
    }
}
