package com.yt.aispeed.jobs

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.tencent.mmkv.MMKV
import com.yt.aispeed.AiSpeedApplication
import com.yt.aispeed.StartApp
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity
import org.robolectric.Robolectric
import app.network.gson.GsonBodyConverter
import com.hjq.gson.factory.GsonFactory
import gson.tokens.StringTypeAdapter
import http.NetConstants
import org.junit.BeforeClass
import rxhttp.RxHttpPlugins
import com.yt.aispeed.data.entity.works.CreationStatus
import com.yt.aispeed.feature.generated.works.MyWorksDetailsViewModel
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import android.view.View
import android.widget.TextView
import android.graphics.drawable.ColorDrawable
import androidx.core.graphics.ColorUtils
import com.yt.aispeed.data.entity.InspirationEntity
import com.yt.aispeed.data.entity.works.WorksInspirationPreview
import com.yt.aispeed.feature.generated.works.MyWorksItemClickListener
import com.yt.aispeed.feature.generated.works.WorksInspirationPreviewAdapter
import com.yt.aispeed.feature.preview.PreviewImageOrVideoActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.concurrent.locks.LockSupport

/**
 * J52: the work detail screen follows a generating work until it is done and saving opens; its view model
 * polls a work from generating to done, and a deleted work ends the polling with pollingFailed; an image work shows its images.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WorksDetailTest : BackendTest() {
    companion object {
        /** The app's Gson reads an object into a String as its JSON text (CommonApplication.gsonInit); the poll relies on it. */
        @JvmStatic
        @BeforeClass
        fun appGson() {
            val gson = GsonFactory.newGsonBuilder().serializeNulls().disableHtmlEscaping()
                .registerTypeAdapter(String::class.java, StringTypeAdapter()).create()
            GsonFactory.setSingletonGson(gson)
            RxHttpPlugins.setConverter(GsonBodyConverter(gson, NetConstants.DEFAULT_MEDIA_TYPE))
        }
    }

    /** Starts an image-to-video work on the server (it is "generating" until polled twice) and returns its id. */
    private fun newWork(): Int = runBlocking {
        val data = RxHttp.postForm("/api/v1/image2video").add("text", "海边日落")
            .toAwaitResponse<Map<String, Any?>>().await()
        ((data["ai_my_words"] as Map<*, *>)["id"] as Number).toInt()
    }

    /** Runs the main looper, moving its clock by [step] (the poll waits between rounds), until [done] holds or 10 s pass. */
    private fun awaitPolled(step: Duration = Duration.ofMillis(100), done: () -> Boolean) {
        val end = System.nanoTime() + 10_000_000_000L
        while (!done() && System.nanoTime() < end) {
            LockSupport.parkNanos(20_000_000)
            shadowOf(Looper.getMainLooper()).idleFor(step)
        }
        assertTrue("timed out", done())
    }

    /** A work as the app's lists hand it to the detail screen (a MyWorks parcel). */
    private fun fetchWork(id: Int): MyWorks = runBlocking {
        val data = RxHttp.get("/api/v1/user/get-details").addQuery("id", id).toAwaitResponse<Map<String, Any?>>().await()
        val gson = GsonFactory.getSingletonGson()
        gson.fromJson(gson.toJson(data["ai_my_words"]), MyWorks::class.java)
    }

    @Test
    @Config(application = AiSpeedApplication::class)
    fun detailScreenPollsAGeneratingWorkUntilItCanBeSaved() {
        signIn("13800000054")
        MMKV.defaultMMKV().encode("key_showed_video_guidelines", false) // the one-time guidelines popup is not this test's subject
        val app: Application = RuntimeEnvironment.getApplication()
        val work = fetchWork(newWork())
        MyWorksDetailsActivity.startWorksDetail(app, work, true, false) // as the creation pages open it
        val detail = Robolectric.buildActivity(MyWorksDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        val save = StartApp.find(detail, "worksDetailTvSaveToAlbum")
        awaitPolled(Duration.ofSeconds(16)) { save.isEnabled } // saving opens once the polled work is done
        assertTrue(StartApp.find(detail, "worksDetailGeneratingState").visibility != android.view.View.VISIBLE)

    }

    /** Signs in as phone, makes an image work and opens its detail, as the works list does once the work is done. */
    private fun openImageWork(phone: String): MyWorksDetailsActivity {
        signIn(phone)
        val app: Application = RuntimeEnvironment.getApplication()
        val id = runBlocking { RxHttp.postForm("/api/v1/prompt-to-image/generate-image").add("prompt", "雪山下的小木屋").toAwaitResponse<String>().await() }
        fetchWork(id.toInt())
        lifecycle.AppActivityTracker.splashVisible = true // opened from the works list, past the splash
        MyWorksDetailsActivity.startWorksDetail(app, fetchWork(id.toInt()), false, false) // done at the second read, as the works list hands it
        return Robolectric.buildActivity(MyWorksDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** A done image work shows its images; the title bar's back arrow, not the menu icon, takes the tap at its place. */
    @Test
    @Config(application = AiSpeedApplication::class)
    fun imageWorkShowsItsImagesAndBackCloses() {
        val detail = openImageWork("13800000057")
        awaitPolled { detail.imagePreviewBanner?.data?.isNotEmpty() == true }
        tap(StartApp.find(detail, "left_image"))
        assertTrue(detail.isFinishing) // not the menu
    }

    /** The title bar's menu shows Report and Delete, each readable on its row. */
    @Test
    @Config(application = AiSpeedApplication::class)
    fun menuShowsReportAndDeleteReadably() {
        val detail = openImageWork("13800001052")
        tap(StartApp.find(detail, "right_image"))
        awaitPolled { StartApp.find(detail, "tv_report")?.isShown == true }
        for (name in listOf("tv_report", "tv_deletion")) {
            val row = StartApp.find(detail, name) as TextView
            assertTrue(name, ColorUtils.calculateContrast(row.currentTextColor, (row.background as ColorDrawable).color) >= 3.0)
        }
    }

    /** A sale video's first save shows the video convention; its 接受并继续 goes on to save. */
    @Test
    @Config(application = AiSpeedApplication::class)
    fun saleVideoSaveShowsTheConventionFirst() {
        signInAs("13800001058", vip = true)
        MMKV.defaultMMKV().encode("key_showed_video_guidelines", true) // not yet shown
        val app: Application = RuntimeEnvironment.getApplication()
        val data = runBlocking { RxHttp.postJson("/api/v1/ai-create-star/generate-sale-video").add("template_type", 11).add("prompt", "蓝牙耳机")
            .toAwaitResponse<Map<String, Any?>>().await() }
        val id = ((data["ai_my_words"] as Map<*, *>)["id"] as Number).toInt()
        fetchWork(id)
        MyWorksDetailsActivity.startWorksDetail(app, fetchWork(id), false, false) // done at the second read
        val detail = Robolectric.buildActivity(MyWorksDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val save = StartApp.find(detail, "worksDetailTvSaveToAlbum")
        awaitPolled { save.isEnabled }
        tap(save)
        tap(StartApp.find(detail, "接受并继续"))
        awaitPolled { StartApp.find(detail, "downloadOverlayTvStatus") != null }
    }

    @Test
    fun pollingFollowsTheWorkFromGeneratingToDone() {
        signIn("13800000052")
        val id = newWork()
        val vm = MyWorksDetailsViewModel()
        val seen = mutableListOf<CreationStatus>()
        vm.myWorksDetails.observeForever { w -> if (w != null) seen += w.createStatusSupport.getStatusEnum() }

        vm.startPollingMyWorksDetails(id, 100L)
        awaitPolled { seen.lastOrNull() == CreationStatus.SUCCESS }

        assertEquals(listOf(CreationStatus.CREATING, CreationStatus.SUCCESS), seen)
        val done = vm.myWorksDetails.value!!
        assertEquals(id, done.id)
        assertTrue(done.watermarkVideoUrl!!.startsWith(backend.baseUrl()))
        vm.stopPolling()
    }

    @Test
    fun deletedWorkEndsPollingAsFailed() {
        signIn("13800000053")
        val id = newWork()
        val vm = MyWorksDetailsViewModel()
        val deleted = mutableListOf<Any?>()
        vm.deleteMyWorks(listOf(id.toString()))
        awaitPolled { vm.state.value?.name == "COMPLETE" }

        vm.pollingFailed.observeForever { deleted += it }
        vm.startPollingMyWorksDetails(id, 100L)
        awaitPolled { deleted.isNotEmpty() }
        assertEquals(true, deleted.single())
        assertEquals(null, vm.myWorksDetails.value)
    }

    /** The detail screen's inspiration strip: a tapped preview opens full screen; one still generating opens nothing. */
    @Test
    @Config(application = AiSpeedApplication::class) // the app's start sets up the screen launcher startPreview uses
    fun tappingAnInspirationPreviewOpensItFullScreen() {
        val app: Application = RuntimeEnvironment.getApplication()
        val adapter = WorksInspirationPreviewAdapter()
        adapter.submitList(listOf(
            WorksInspirationPreview("t.png", WorksInspirationPreview.MediaType.VIDEO, InspirationEntity(videoUrl = "v.mp4")),
            WorksInspirationPreview("g.png")))
        val listener = MyWorksItemClickListener(adapter)
        // The preview starts through utilcode's app: this test's app, not an earlier test's.
        com.blankj.utilcode.util.Utils.init(app)
        listener.onClick(adapter, View(app), 0)
        assertEquals(PreviewImageOrVideoActivity::class.java.name, nextStarted().component?.className)
        listener.onClick(adapter, View(app), 1)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
