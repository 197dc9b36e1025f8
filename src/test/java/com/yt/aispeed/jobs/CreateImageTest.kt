/*
 * Drives the in-app album popups and the reference-mode screen under Robolectric, with the phone's
 * pictures and permissions supplied through TestPhone and the shadow application. Each popup test
 * shows its popup on a bare FragmentActivity. It then waits in awaitMain while the image loader
 * answers from another thread, and reads the list through rows(), which forces a layout so that
 * child views exist. Picks come back through the listeners set before show(), and the reference
 * screen's answer is read from its result intent. setUp must run before every test, because the
 * stored account state carries over from earlier tests.
 */
package com.yt.aispeed.jobs

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.tencent.mmkv.MMKV
import com.yt.aispeed.R
import com.yt.aispeed.TestPhone
import com.yt.aispeed.data.entity.PhotoAlbum
import com.yt.aispeed.pop.album.PhotoAlbumMultipleChoicePopup
import com.yt.aispeed.pop.album.PhotoAlbumPopup
import com.yt.aispeed.feature.create.text2img.SelectModelActivity
import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.locks.LockSupport

/**
 * J37: the in-app album popups list the device's images page by page and hand back what the user picks.
 * J23 (reference image): the text-to-image reference screen returns the picked mode for its image slot.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CreateImageTest {

    /**
     * Bare host activity, created and resumed in setUp, that every popup attaches to.
     */
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        TestPhone.setUp()
        MMKV.initialize(RuntimeEnvironment.getApplication(), null, null) // as the Application does
        app.session.AccountManager.accountStateLive.value = null // no account (a VIP left by an earlier test hides the samples)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    /**
     * Grants runtime permissions on the shadow application, so the loaders find media access
     * allowed.
     */
    private fun grant(vararg permissions: String) =
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)

    /** Runs the main looper in real time (the loader answers from its own thread) until [done] holds. */
    private fun awaitMain(done: () -> Boolean) {
        // The deadline is 10 s in nanoseconds; with 20 ms parks that gives at most about 500 polls
        // before the timeout assertion fails.
        val end = System.nanoTime() + 10_000_000_000L
        while (!done() && System.nanoTime() < end) {
            LockSupport.parkNanos(20_000_000)
            // Each poll drains whatever the loader thread has posted to the main looper, so
            // results land before done() is checked again.
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("timed out", done())
    }

    private fun RecyclerView.rows(): List<View> {
        // A RecyclerView that was never measured has no children; an exact 1080 by 4000 pass plus
        // a layout makes it bind enough rows to read.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        // Keeps only image rows: children whose holder reports view type -1, and children without
        // iv_image, are left out.
        return (0 until childCount).map { getChildAt(it) }.filter { getChildViewHolder(it).itemViewType != -1 && it.findViewById<View>(R.id.iv_image) != null }
    }

    @Test
    fun multipleChoicePicksUpToMaxAndHandsBackTheImages() {
        grant("android.permission.READ_MEDIA_IMAGES")
        // The limit is 2 picks while the phone offers 3 pictures, so one of the three taps must be
        // refused.
        val popup = PhotoAlbumMultipleChoicePopup(activity, 2)
        var picked: List<PhotoAlbum>? = null
        popup.setOnItemClickClickListener { picked = it }
        popup.setOnDisMissListener { }
        XPopup.Builder(activity).asCustom(popup).show()
        val list = popup.findViewById<RecyclerView>(R.id.rv_album_list)
        // Three rows means the first page of the phone's pictures has arrived.
        awaitMain { list.rows().size == 3 }

        list.rows().forEach { it.performClick() } // the third tap is over the limit of 2
        val next = popup.findViewById<TextView>(R.id.tv_next)
        assertEquals("下一步(2)", next.text.toString())
        // Clearing row 0 leaves only the second row picked, and the final assertion expects that
        // row to be TestPhone.picture(2).
        list.rows()[0].performClick() // a selected one can be cleared
        assertEquals("下一步(1)", next.text.toString())

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)) // the next button takes taps 500 ms apart
        next.performClick()
        awaitMain { picked != null }
        // A picked item reports realPath when it is set and path otherwise; exactly one path is
        // expected because one pick was cleared.
        assertEquals(listOf(TestPhone.picture(2).absolutePath), picked!!.map { it.local!!.realPath ?: it.local!!.path })
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPageOfSixty() {
        // 75 pictures make two pages: 60 on the first load and 15 more after scrolling.
        TestPhone.pictures = 75
        grant("android.permission.READ_MEDIA_IMAGES")
        val popup = PhotoAlbumMultipleChoicePopup(activity, 1)
        popup.setOnDisMissListener { }
        XPopup.Builder(activity).asCustom(popup).show()
        val list = popup.findViewById<RecyclerView>(R.id.rv_album_list)
        // adapters[0] of the ConcatAdapter holds only the images, so its count leaves out any
        // other rows the concat adds.
        fun images() = (list.adapter as androidx.recyclerview.widget.ConcatAdapter).adapters[0].itemCount
        awaitMain { list.rows().isNotEmpty() && images() == 60 }

        // The scroll and layout are repeated inside the wait because the second page arrives
        // asynchronously; the count reaches 75 only once 60 + 15 are loaded.
        awaitMain {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            list.rows()
            images() == 75
        }
    }

    @Test
    fun nonVipFirstPageLeadsWithTheSampleItems() {
        grant("android.permission.READ_MEDIA_IMAGES")
        val sample = PhotoAlbum(isExample = true)
        // One sample item is passed in, and it leads the list because setUp cleared the account.
        val popup = PhotoAlbumPopup(activity, listOf(sample))
        var tapped: PhotoAlbum? = null
        popup.setOnItemClickClickListener { _, _, item -> tapped = item }
        XPopup.Builder(activity).asCustom(popup).show()
        val list = popup.findViewById<RecyclerView>(R.id.album_list)
        // Four rows are the one sample plus the 3 pictures of the default phone.
        awaitMain { list.rows().size == 4 }

        list.rows()[0].performClick()
        awaitMain { tapped != null }
        // Identity check: the tap hands back the very sample object, not a copy built from it.
        assertTrue(tapped === sample)
    }

    @Test
    fun referenceModeScreenReturnsTheChosenModeForTheSlot() {
        com.drasalio.android.base.BaseApplication.context = RuntimeEnvironment.getApplication() // as the Application does
        // Opens with mode "1" for image slot 2; the slot index and path must come back unchanged,
        // while the mode follows the user's pick.
        val intent = Intent(RuntimeEnvironment.getApplication(), SelectModelActivity::class.java)
            .putExtra(SelectModelActivity.ARGS_PATH, "/sdcard/DCIM/ref.jpg")
            .putExtra(SelectModelActivity.ARGS_MODEL, "1")
            .putExtra(SelectModelActivity.ARGS_SHOW_REFERENCE, false)
            .putExtra(SelectModelActivity.ARGS_INDEX, 2)
        val screen = Robolectric.buildActivity(SelectModelActivity::class.java, intent).setup().get()
        val clock = shadowOf(Looper.getMainLooper())
        // The main looper's clock is advanced 600 ms before each tap, as the popup test does for
        // its 500 ms tap gap.
        clock.idleFor(java.time.Duration.ofMillis(600))
        screen.findViewById<View>(R.id.ll_keep_face).performClick()
        assertEquals("保持人脸", screen.findViewById<TextView>(R.id.tv_mode).text.toString())
        clock.idleFor(java.time.Duration.ofMillis(600))
        screen.findViewById<View>(R.id.tv_submit).performClick()

        val result = shadowOf(screen).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Choosing keep-face, whose label is asserted above, is expected to return mode "2" in
        // place of the "1" passed in.
        assertEquals("2", result.getStringExtra("model"))
        assertEquals("/sdcard/DCIM/ref.jpg", result.getStringExtra("path"))
        assertEquals(2, result.getIntExtra("index", -1))
        // The screen finishes itself after setting its result.
        assertTrue(screen.isFinishing)
    }
}
