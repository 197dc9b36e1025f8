/*
 * Checks the generated-records screen against the backend. One test creates an image-to-video work
 * through the API and opens the records screen for text-to-image and for image-to-video. Only the
 * image-to-video list shows the work. The test then deletes it in edit mode and confirms that the
 * server's works list is empty. The other test opens the photo dance and lip sync screens and
 * checks that each title-bar link starts the records screen with that screen's FeatureType.
 */
package com.yt.aispeed.jobs

import android.app.Application
import android.os.Looper
import android.view.View
import com.tencent.mmkv.MMKV
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.feature.create.motioncapture.LipSyncActivity
import com.yt.aispeed.feature.create.motioncapture.PhotoDanceActivity
import com.yt.aispeed.feature.generated.records.GeneratedRecordsActivity
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.locks.LockSupport

/**
 * J51: a signed-in user's image-to-video work is listed on that feature's generated-records screen (and not on
 * another feature's); in edit mode the selected work is deleted on the server and the list comes back empty.
 */
@RunWith(RobolectricTestRunner::class)
class GeneratedRecordsTest : BackendTest() {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    private fun open(type: FeatureType): GeneratedRecordsActivity {
        GeneratedRecordsActivity.startGeneratedRecords(app, type)
        // startGeneratedRecords starts on the application context, so the intent is taken from the
        // application's shadow and built with setup().
        return Robolectric.buildActivity(GeneratedRecordsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun recordsOfOneFeatureListItsWorkAndDeleteIt() {
        // This class has no @Before, so MMKV is initialized inside the test, before signing in.
        MMKV.initialize(app, null, null)
        signIn("13800000151")
        lifecycle.AppActivityTracker.splashVisible = true
        val id = runBlocking {
            // The new work's id is read from the response's ai_my_words object, going through
            // Number because the parsed numeric type can vary.
            val data = RxHttp.postForm("/api/v1/image2video").add("text", "海边日落").toAwaitResponse<Map<String, Any?>>().await()
            ((data["ai_my_words"] as Map<*, *>)["id"] as Number).toInt()
        }

        val other = open(FeatureType.TEXT2IMG)
        // A visible empty view means the text-to-image list finished loading with nothing in it.
        waitReal { other.mBinding.emptyView.visibility == View.VISIBLE }
        assertTrue(other.adapter!!.items.isEmpty())

        val records = open(FeatureType.IMG2VIDEO)
        waitReal { records.adapter!!.items.isNotEmpty() }
        // The image-to-video list must hold exactly the one created work, compared by id.
        assertEquals(listOf(id), records.adapter!!.items.map { (it as MyWorks).id })

        // Edit mode, tick the work, delete; the confirm dialog's cancel button runs the delete.
        assertEquals(View.GONE, records.mBinding.tvDelete.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the click debounce
        records.mBinding.rightTitle.performClick()
        assertEquals(View.VISIBLE, records.mBinding.tvDelete.visibility)
        // The RecyclerView gets an exact 1080x1920 size and a layout, so row 0 has a view holder
        // to find.
        records.mBinding.recyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        records.mBinding.recyclerView.layout(0, 0, 1080, 1920)
        val vh = records.mBinding.recyclerView.findViewHolderForAdapterPosition(0)!!
        vh.itemView.findViewById<View>(R.id.iv_selected).performClick()
        // Ticking the row's selection control puts its id, as a string, into the adapter's
        // selection.
        assertEquals(listOf(id.toString()), records.adapter!!.getSelectedIds())
        records.mBinding.tvDelete.performClick()
        val dialog = records.confirmDialog!!
        // The dialog's cancel callback is invoked directly, with the delete view and the dialog.
        dialog.onCancelCallback!!.invoke(records.mBinding.tvDelete, dialog)

        waitReal { records.adapter!!.items.isEmpty() && records.mBinding.emptyView.visibility == View.VISIBLE }
        val left = runBlocking {
            // The server check requests page 1 with no template filter, so it covers every work
            // the account has.
            RxHttp.get("/api/v1/user/ai-my-words-list").addQuery("page", 1).toAwaitResponse<Map<String, Any?>>().await()
        }
        assertTrue((left["list"] as List<*>?).isNullOrEmpty())
    }

    @Test
    fun titleBarLinkOpensTheScreensOwnRecords() {
        signInAs("13800000841", vip = true)
        for ((screen, type) in listOf(PhotoDanceActivity::class.java to FeatureType.PHOTO_DANCE, LipSyncActivity::class.java to FeatureType.LIP_SYNC)) {
            // Each screen is built from a plain intent with no route parameter.
            val page = Robolectric.buildActivity(screen, android.content.Intent(app, screen)).setup().get()
            tap(page.findViewById(R.id.right_text)) // "生成记录", shown by the layout
            val next = nextStarted()
            assertEquals(GeneratedRecordsActivity::class.java.name, next.component?.className)
            // The records screen receives the FeatureType as a parcelable extra under
            // key_template_type, and it must match the screen it was opened from.
            assertEquals(type, next.getParcelableExtra<FeatureType>("key_template_type"))
        }
    }
}
