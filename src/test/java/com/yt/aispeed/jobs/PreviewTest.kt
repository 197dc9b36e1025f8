/*
 * Robolectric tests open the full-screen preview activity from the intent that startPreview
 * builds, then check what each mode shows. Mode 1 shows the image and saves it from the test
 * backend's file URL, waiting on the view model's download result and then the toast. Mode 2 shows
 * the video and hides the save button when video download is not allowed. Mode 3 finishes the
 * screen.
 */
package com.yt.aispeed.jobs

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.InspirationEntity
import com.yt.aispeed.feature.preview.PreviewImageOrVideoActivity
import com.yt.aispeed.feature.preview.PreviewImageOrVideoViewModel
import com.yt.aispeed.utils.FileDownloader.DownloadStatus
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.locks.LockSupport

/** J53: the full-screen preview shows a work's image or video and saves it from the stand-in's file. */
@RunWith(RobolectricTestRunner::class)
class PreviewTest : BackendTest() {

    /** The intent the works screens build through startPreview. */
    private fun previewIntent(item: InspirationEntity, mode: Int): Intent {
        // startPreview starts the activity from the application, so the intent Robolectric records
        // is read back from the application's shadow.
        val app: Application = RuntimeEnvironment.getApplication()
        PreviewImageOrVideoActivity.startPreview(app, item, mode)
        // If startPreview started nothing, the test fails here rather than building the activity
        // from a null intent.
        return shadowOf(app).nextStartedActivity.also { assertNotNull("preview started", it) }
    }

    @Test
    fun imagePreviewSavesTheImage() {
        val item = InspirationEntity(imageUrl = backend.baseUrl() + "files/placeholder.png?a=53", canDownloadImage = 1)
        // setup() takes the activity through create, start and resume, so the views already
        // reflect the intent's mode.
        val activity = Robolectric.buildActivity(PreviewImageOrVideoActivity::class.java, previewIntent(item, 1)).setup().get()
        val image = activity.findViewById<View>(R.id.previewIvImage)
        val save = activity.findViewById<View>(R.id.previewIvDownload)
        assertEquals(View.VISIBLE, image.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.previewVideoView).visibility)
        assertEquals(View.VISIBLE, save.visibility)

        // Advancing the main looper's clock by one second moves past the save button's tap
        // debounce, so the click below is not ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the save button ignores taps right after the last one
        save.performClick()
        // With the activity as owner, the provider returns the activity's existing view model, so
        // this is the LiveData the save click updates.
        val result = ViewModelProvider(activity)[PreviewImageOrVideoViewModel::class.java].result
        // The save result can arrive later, so this polls for up to 10 seconds (10_000_000_000
        // ns), idling the main looper each round and pausing 20 ms between rounds. It stops early
        // on SUCCESS or FAILURE.
        val end = System.nanoTime() + 10_000_000_000
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val status = result.value?.status
            if (status == DownloadStatus.SUCCESS || status == DownloadStatus.FAILURE) break
            LockSupport.parkNanos(20_000_000)
        }
        // The assertion message carries the result's error, so a failed save reports its cause.
        assertEquals("saved: ${result.value?.error}", DownloadStatus.SUCCESS, result.value?.status)
        // Idle once more so the toast posted after the success is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val notice = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
        assertEquals("the album folder the media store keeps it in", activity.getString(R.string.save_success) + "Pictures/AISpeed/", notice)
        assertTrue("save button enabled again", save.isEnabled)
    }

    @Test
    fun videoWithoutDownloadRightHidesSave() {
        // canDownloadVideo = 0 means the save button should stay hidden in video mode.
        val item = InspirationEntity(videoUrl = backend.baseUrl() + "files/placeholder.mp4", canDownloadVideo = 0)
        val activity = Robolectric.buildActivity(PreviewImageOrVideoActivity::class.java, previewIntent(item, 2)).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.previewVideoView).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.previewIvImage).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.previewIvDownload).visibility)
    }

    @Test
    fun unknownModeClosesTheScreen() {
        // Mode 3 is neither image nor video, so the activity should finish during setup.
        val activity = Robolectric.buildActivity(PreviewImageOrVideoActivity::class.java, previewIntent(InspirationEntity(), 3)).setup().get()
        assertTrue(activity.isFinishing)
    }
}
