/*
 * Runs the work detail page against the test backend under Robolectric, from the first play of a
 * video to the save, the menu delete and an empty chat question. finishedWork makes each work over
 * HTTP, reads it until it is done and turns it into the MyWorks the page is started with. open
 * then builds the activity from the intent that startWorksDetail records. Each test signs in with
 * its own phone number, so no test sees the works or session of another.
 */
package com.yt.aispeed.jobs

import android.app.Activity
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.hjq.gson.factory.GsonFactory
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.tencent.mmkv.MMKV
import com.yt.aispeed.AiSpeedApplication
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.feature.create.deepseek.DeepSeekAiActivity
import com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity
import com.yt.aispeed.router.FeatureRouter
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * J52 rest: a finished work's detail page plays its video, saves the AI-marked video to the album and deletes the
 * work from its title-bar menu (the page closes); without a marked URL nothing is saved. Issue 9: an empty chat
 * question gets the screen's message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AiSpeedApplication::class)
class WorkDownloadTest : BackendTest() {
    /**
     * A getter, not a stored value: each use asks Robolectric again, so each test gets the
     * application of its own run.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /** Signs in and makes an image-to-video work; the stand-in finishes it on its second read. */
    private fun finishedWork(phone: String): MyWorks = runBlocking {
        signInAs(phone, vip = false)
        MMKV.defaultMMKV().encode("key_showed_video_guidelines", false) // the one-time guidelines popup is not the subject
        // The reply's data is read as an untyped map; its "ai_my_words" entry holds the new work.
        val made = RxHttp.postForm("/api/v1/image2video").add("text", "海边日落").toAwaitResponse<Map<String, Any?>>().await()
        // The id is cast to Number before toInt because the map's numeric type is decided by the
        // JSON parser, not by this code.
        val id = ((made["ai_my_words"] as Map<*, *>)["id"] as Number).toInt()
        var data: Map<String, Any?> = emptyMap()
        // Each read counts toward finishing the work. After two reads, data holds the reply of the
        // second read, the one that shows the work as done.
        repeat(2) { data = RxHttp.get("/api/v1/user/get-details").addQuery("id", id).toAwaitResponse<Map<String, Any?>>().await() }
        val gson = GsonFactory.getSingletonGson()
        // The map goes back to JSON and then to MyWorks, which gives the typed entity that the
        // works lists pass to the page.
        gson.fromJson(gson.toJson(data["ai_my_words"]), MyWorks::class.java)
    }

    /** Opens the detail page as the works lists do. */
    private fun open(work: MyWorks): MyWorksDetailsActivity {
        // Starting from the application context only records the intent in Robolectric's shadow.
        // The next line takes that intent and runs the activity through setup().
        MyWorksDetailsActivity.startWorksDetail(app, work, false, false)
        return Robolectric.buildActivity(MyWorksDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /**
     * Returns the text of the latest toast. When that toast has no text of its own, the text comes
     * from the message TextView in its view. It is null when neither gives any text.
     */
    private fun lastToast(): String? =
        ShadowToast.getTextOfLatestToast() ?: @Suppress("DEPRECATION") ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun finishedWorkPlaysAndSavesItsMarkedVideo() {
        val work = finishedWork("13800000521")
        val detail = open(work)
        val video = detail.mBinding.videoView
        assertEquals(View.VISIBLE, video.visibility)
        // GSYVideoManager's listener is the page's own video view, so the player was bound to this
        // work.
        assertSame(video, GSYVideoManager.instance().listener()) // the player took the work's video

        tap(detail.mBinding.tvSaveToAlbum)
        val saved = app.getString(R.string.save_success)
        // Reads the download overlay's status line, or "" while the overlay is not on screen.
        val status = { detail.window.decorView.findViewById<TextView?>(R.id.downloadOverlayTvStatus)?.text?.toString() ?: "" }
        // Waiting for either the success text or the failure text ends the wait as soon as the
        // save settles. The next assertion then prints the actual status if the save failed.
        waitReal { status().startsWith(saved) || status() == app.getString(R.string.save_fail) }
        assertTrue(status(), status().startsWith(saved))
        // The video is a media-store row under the app's movies folder, named as the marked variant.
        val row = shadowOf(app.contentResolver).insertStatements.last { it.uri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI }
        assertTrue(row.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith("_ai_mark.mp4"))
        // The relative path checks that the row was filed under the app's movies folder.
        assertEquals("Movies/AISpeed/", row.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertTrue(status(), status().contains("/video/media/")) // the overlay names the saved row
    }

    @Test
    fun withoutAMarkedVideoNothingIsSaved() {
        // Only this copy passed to the page loses its marked URL; the work stored by the backend
        // keeps its own.
        val work = finishedWork("13800000522").apply { watermarkVideoUrl = "" } // the clean videoUrl is still there
        val detail = open(work)
        tap(detail.mBinding.tvSaveToAlbum)
        // The empty-address toast, with no overlay after it, shows that the save stopped before
        // any download began.
        assertEquals("视频地址为空,请稍候重试~", lastToast())
        assertNull(detail.window.decorView.findViewById<View?>(R.id.downloadOverlayTvStatus))
    }

    @Test
    fun deletingFromTheMenuRemovesTheWorkAndClosesThePage() {
        val work = finishedWork("13800000523")
        val detail = open(work)
        // The title bar's right image opens the menu that holds the delete row.
        tap(detail.mBinding.titleBar.rightImageView)
        waitReal { detail.window.decorView.findViewById<View?>(R.id.tv_deletion)?.isShown == true }
        tap(detail.window.decorView.findViewById(R.id.tv_deletion))
        // The page finishing is the signal that the delete round trip is over.
        waitReal { detail.isFinishing }

        assertEquals("删除成功", lastToast())
        val result = shadowOf(detail).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
        // The result carries deleteWork=true and the work's id, so the screen that opened the page
        // can drop that work.
        assertEquals(true, result.getBooleanExtra("deleteWork", false))
        assertEquals(work.id, result.getIntExtra("id", -1))
        // runCatching turns a failing reply into a Result. A failure here means the backend no
        // longer returns the deleted id.
        val gone = runCatching { runBlocking { RxHttp.get("/api/v1/user/get-details").addQuery("id", work.id!!).toAwaitResponse<Map<String, Any?>>().await() } }
        assertTrue("work still served", gone.isFailure)
    }

    @Test
    fun emptyChatQuestionShowsTheMessage() {
        signInAs("13800000524", vip = false)
        // The chat screen is reached through the router, as the app's feature entries reach it,
        // not started directly.
        FeatureRouter.route(app, FeatureRouteParam(FeatureType.DEEP_SEEK.typeId))
        val chat = Robolectric.buildActivity(DeepSeekAiActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // A question of spaces only counts as empty, so the send must be refused with the message
        // below.
        chat.mBinding.etSearch.setText("   ")
        tap(chat.mBinding.ivSeed)
        assertEquals("请输入问题", lastToast())
    }
}
