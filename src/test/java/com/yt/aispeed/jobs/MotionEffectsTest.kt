package com.yt.aispeed.jobs

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.yt.aispeed.R
import com.yt.aispeed.feature.create.creativespecialeffects.ModelDataActivity
import com.yt.aispeed.feature.create.motioncapture.VideoCroppingActivity
import com.yt.aispeed.router.FeatureType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import com.yt.aispeed.TestPhone
import app.ffmpeg.FfmpegSessionHolder
import iknow.android.utils.BaseUtils
import java.io.File
import java.time.Duration
import java.util.concurrent.locks.LockSupport

/**
 * J33–J36 motion jobs: J36 trims an own action video and hands the cut back to the screen that asked for it; the
 * template page the pet-dance and creative-effects screens open (ModelDataActivity) lists the server's templates by
 * category, previews the tapped one and hands it back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the app's own would send a screen opened without the splash back to it
class MotionEffectsTest : BackendTest() {

    @Before
    fun initUtils() { // as AiSpeedApplication does, for this run's application
        Utils.init(RuntimeEnvironment.getApplication())
        BaseUtils.init(RuntimeEnvironment.getApplication())
    }

    /** The phone's 5 s clip (the FFmpeg stand-in cuts with the system's ffmpeg). */
    private fun clip(): String = TestPhone.setUp().let { TestPhone.video().absolutePath }

    /** Opens the trim screen the way the dance screens do: through its start function, then the intent it sent. */
    private fun openTrimmer(path: String): ActivityController<VideoCroppingActivity> {
        val app: Application = RuntimeEnvironment.getApplication()
        VideoCroppingActivity.startVideoCroppingActivity(app, path, FeatureType.PHOTO_DANCE.typeId)
        val sent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(VideoCroppingActivity::class.java, sent).setup()
    }

    private fun confirm(activity: VideoCroppingActivity, startMs: Long, endMs: Long) {
        val trimmer = activity.mBinding.trimmerView
        trimmer.startMs = startMs
        trimmer.endMs = endMs
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // taps in a view's first 500 ms are ignored
        activity.findViewById<TextView>(R.id.tv_right_title).performClick()
    }

    @Test
    fun trimmedClipGoesBackToTheCaller() {
        val screen = openTrimmer(clip()).get()
        assertEquals("00:05", screen.mBinding.trimmerView.tvDuration.text.toString())

        confirm(screen, 1000, 4500)
        val end = System.nanoTime() + 20_000_000_000
        while (!screen.isFinishing && System.nanoTime() < end) { // ffmpeg runs on its own thread, then a 500 ms delay
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            LockSupport.parkNanos(20_000_000)
        }
        assertTrue("screen closed", screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val result = shadowOf(screen).resultIntent
        assertEquals(3.5, result.getDoubleExtra("duration", 0.0), 0.001)
        val out = File(result.getStringExtra("path")!!)
        assertTrue("trimmed file written", out.isFile && out.length() > 0)
    }

    @Test
    fun spanUnderThreeSecondsIsRefused() {
        val screen = openTrimmer(clip()).get()
        confirm(screen, 1000, 3500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("视频长不足3秒,无法上传", ShadowToast.getTextOfLatestToast())
        assertNull(FfmpegSessionHolder.session)
        assertTrue(!screen.isFinishing)
    }

    /** Opens the template page as the pet-dance screen does and waits until the server's templates are listed. */
    private fun openTemplates(type: FeatureType, categoryId: Int): ModelDataActivity {
        signIn("13800000035")
        val app: Application = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(ModelDataActivity::class.java,
            ModelDataActivity.createIntent(app, type.typeId, categoryId, "跳舞模版")).setup().get()
        awaitMain { screen.templateAdapter.items.isNotEmpty() }
        return screen
    }

    @Test
    fun tappedTemplateGoesBackToThePetDanceScreen() {
        val screen = openTemplates(FeatureType.PET_DANCE, 0)
        assertEquals(listOf(7), screen.categoryAdapter.items.map { it.id })
        assertEquals(listOf(331), screen.templateAdapter.items.map { it.id })
        screen.mBinding.rvActionTemplate.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // taps in a view's first 500 ms are ignored
        screen.previewDialog!!.binding!!.createButton.performClick() // the preview's "use this template"
        awaitMain { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(331, ModelDataActivity.parseResultTemplate(shadowOf(screen).resultIntent)?.id)
    }
}
