/*
 * Drives the complaint-and-report page end to end against the test backend. Each test signs in
 * with its own phone number, then reaches the page either through the account page's feedback row
 * (openFromAccountPage) or through an example preview's action. Outcomes are checked on both
 * sides: what the page shows (the selected type, toasts, whether it finishes) and the reports the
 * backend recorded for that phone. latestToast reads a toast's text from ShadowToast, or else from
 * the first TextView inside the toast's view.
 */
package com.yt.aispeed.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.lxj.xpopup.XPopup
import com.tencent.mmkv.MMKV
import com.yt.aispeed.net.AiServiceApi
import kotlinx.coroutines.runBlocking
import com.yt.aispeed.pop.VideoExamplePreviewDialog
import com.yt.aispeed.R
import com.yt.aispeed.feature.mine.AccountManagementActivity
import com.yt.aispeed.feature.mine.ComplaintAndReportActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** J16: the account page's feedback row opens the complaint page; a chosen type and a description reach the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ComplaintTest : BackendTest() {

    @Before
    fun initLikeTheApp() {
        val app = RuntimeEnvironment.getApplication()
        // Treated as having come through the splash screen, as in the other tests of this package.
        lifecycle.AppActivityTracker.splashVisible = true
        MMKV.initialize(app, null, null)
        com.drasalio.android.base.BaseApplication.context = app
        com.blankj.utilcode.util.Utils.init(app)
    }

    /** Feedback row → complaint page; the second type, a description and a contact are stored by the server; the page closes. */
    @Test
    fun feedbackRowSubmitsReport() {
        // A phone of its own keeps backend.reportsForTests(phone) free of other tests' reports.
        val phone = "13800000161"
        signIn(phone)
        val page = openFromAccountPage()
        // Only checks that the album screen is started; the test then goes on with the complaint
        // page.
        tap(page.findViewById(R.id.iv_add)) // the add-image tile opens the album (ActivityAction mode 2)
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(page).nextStartedActivity?.component?.className)
        val types = page.findViewById<RecyclerView>(R.id.rv_list)
        // The report types load after setup, so this waits until all four rows are laid out.
        waitReal { types.childCount == 4 }
        // Selecting the second row must also unselect the first; the assertions check both
        // isSelected and that the two rows draw different backgrounds.
        tap(types.getChildAt(1))
        assertTrue(types.getChildAt(1).findViewById<TextView>(R.id.tv_content).isSelected)
        assertFalse(types.getChildAt(0).findViewById<TextView>(R.id.tv_content).isSelected)
        assertNotEquals("the chosen type is drawn apart", types.getChildAt(0).findViewById<TextView>(R.id.tv_content).background?.current?.constantState,
            types.getChildAt(1).findViewById<TextView>(R.id.tv_content).background?.current?.constantState)
        page.findViewById<EditText>(R.id.et_content).setText("内容抄袭了我的作品")
        page.findViewById<EditText>(R.id.et_phone).setText("13900001111")
        tap(page.findViewById(R.id.btn_evaluate))
        // Waits for both the stored report and the page closing after a successful send.
        waitReal { backend.reportsForTests(phone).isNotEmpty() && page.isFinishing }
        val report = backend.reportsForTests(phone).single()
        assertEquals("内容抄袭了我的作品", report.get("complain_describe").asString)
        assertEquals("13900001111", report.get("contact").asString)
        // The second row (index 1) is sent as type id 2.
        assertEquals(2, report.getAsJsonArray("report_types_arr").single().asInt) // the second type of data.json
    }

    /** Without a type, or with a type but no description, nothing is sent and the page says what is missing. */
    @Test
    fun missingTypeOrContentIsNotSent() {
        val phone = "13800000162"
        signIn(phone)
        val page = openFromAccountPage()
        val types = page.findViewById<RecyclerView>(R.id.rv_list)
        waitReal { types.childCount == 4 }
        page.findViewById<EditText>(R.id.et_content).setText("有问题")
        // No type is selected yet, so the type check is the one that fails.
        tap(page.findViewById(R.id.btn_evaluate))
        assertEquals("请选择举报类型", latestToast())
        tap(types.getChildAt(0))
        // A description of only spaces counts as empty.
        page.findViewById<EditText>(R.id.et_content).setText("   ")
        tap(page.findViewById(R.id.btn_evaluate))
        assertEquals("请输入投诉内容", latestToast())
        // Lets a second of delayed main-thread work run, so a late send would show up before
        // asserting that nothing arrived.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(backend.reportsForTests(phone).isEmpty())
        assertFalse(page.isFinishing)
    }

    /** The server's example another user made (userCreateType 1): its preview's action reports it on the complaint page. */
    @Test
    fun userExampleReportOpensComplaintPage() {
        signIn("13800000163")
        val host = Robolectric.buildActivity(AccountManagementActivity::class.java).setup().get()
        // Picks the first example with userCreateType 1; first throws if the list has none.
        val example = runBlocking { AiServiceApi.getExampleDetailList(1, 1).await() }.list.first { it.userCreateType == 1 }
        val preview = VideoExamplePreviewDialog(host, example)
        XPopup.Builder(host).asCustom(preview).show()
        waitReal { preview.isShow }
        tap(preview.findViewById(R.id.image_action))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains every started intent and checks only the last, so earlier starts do not matter;
        // last throws if nothing was started.
        assertEquals(ComplaintAndReportActivity::class.java.name, generateSequence { app.nextStartedActivity }.last().component?.className)
    }

    private fun openFromAccountPage(): ComplaintAndReportActivity {
        val account = Robolectric.buildActivity(AccountManagementActivity::class.java).setup().get()
        tap(account.findViewById(R.id.ll_feedback))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Same draining as above: the complaint page must be the last screen started by the tap.
        val open: Intent = generateSequence { app.nextStartedActivity }.toList().last()
        assertEquals(ComplaintAndReportActivity::class.java.name, open.component?.className)
        return Robolectric.buildActivity(ComplaintAndReportActivity::class.java, open).setup().get()
    }

    /** The text of the last toast (blankj's ToastUtils puts it in a view of its own). */
    private fun latestToast(): String? {
        // Depth-first search that returns the text of the first TextView it meets.
        fun text(v: View?): String? = when (v) {
            is TextView -> v.text?.toString()
            is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { text(v.getChildAt(it)) }
            else -> null
        }
        val toast = ShadowToast.getLatestToast() ?: return null
        // ShadowToast's own text comes first; a toast with a custom view has none, so the view is
        // searched.
        return ShadowToast.getTextOfLatestToast() ?: text(@Suppress("DEPRECATION") toast.view)
    }

    /** Taps past the debounce the click listeners apply. */
}
