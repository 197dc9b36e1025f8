/*
 * Drives the app's startup paths against the test backend: the splash's device report and its OAID
 * re-report, the first-trial guide popup, the release announcement with its download and forced
 * variant, and the maintenance answer that redirects screens. Each test seeds backend or local
 * state, opens a screen through Robolectric, and polls until the asynchronous result lands. The
 * After hook resets the published release, the maintenance notice and the tracker flags, which are
 * shared across tests.
 */
package com.yt.aispeed.jobs

import android.app.Application
import android.app.DownloadManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.session.AccountManager
import com.tencent.mmkv.MMKV
import com.yt.aispeed.ServiceComponentBuilderImpl
import com.yt.aispeed.SplashActivity
import com.yt.aispeed.StartApp
import com.yt.aispeed.feature.main.MainActivity
import com.yt.aispeed.feature.maintenance.ServiceMaintenanceActivity
import com.yt.aispeed.pop.FristOnTrialDialog
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import kotlinx.coroutines.runBlocking
import lifecycle.AppActivityTracker
import org.junit.After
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
import tech.pelromex.lib.updater.DownloadService
import java.net.URL

/** J02/J04/J05/J07: device activation from the splash, the first-trial popup, the update check and download, maintenance. */
@RunWith(RobolectricTestRunner::class)
class StartupJobsTest : BackendTest() {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @After
    fun restore() {
        backend.publishReleaseForTests(null, null, false)
        backend.setMaintenanceForTests(null)
        AppActivityTracker.maintenanceMode = false
        AppActivityTracker.maintenanceLaunched = false
        AppActivityTracker.splashVisible = false
    }

    /**
     * Sets splashVisible as a launch through the splash leaves it, and passes guidePop as the
     * showGuidePop extra, false by default.
     */
    private fun openMain(guidePop: Boolean = false): MainActivity {
        AppActivityTracker.splashVisible = true // started from the splash, as the app does
        val intent = Intent(app, MainActivity::class.java).putExtra("showGuidePop", guidePop)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * Finds a view by its resource name through StartApp.find and returns its text, or null when
     * no such view is found.
     */
    private fun text(root: android.app.Activity, id: String) = (StartApp.find(root, id) as TextView?)?.text?.toString()

    @Test
    fun splashReportsTheDeviceWithItsOaid() {
        // Seeds the agreement flag, a stored OAID and a fixed ANDROID_ID, so this device's report
        // can be picked out among all activations by that id.
        MMKV.defaultMMKV().encode("sp_key_first_agreement", true)
        MMKV.defaultMMKV().encode("sp_key_android_cn_oaid", "oaid-stored")
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "android-id-1")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The lookup finds no OAID here (no provider): the report goes out with the stored one.
        fun report() = backend.deviceActivationsForTests().singleOrNull { it.getAsJsonObject("deviceInfo")["androidId"].asString == "android-id-1" }
        waitReal { report()?.getAsJsonObject("deviceInfo")?.get("oaid")?.asString == "oaid-stored" }
        assertEquals(19, report()!!["productId"].asInt)

        ServiceComponentBuilderImpl(splash).saveOaid("oaid-new") // a lookup that answers: stored and reported again
        assertEquals("oaid-new", MMKV.defaultMMKV().decodeString("sp_key_android_cn_oaid"))
        waitReal { report()!!.getAsJsonObject("deviceInfo")["oaid"].asString == "oaid-new" }
        // reports counts the device's reports, so at least two shows the new OAID went out as a
        // further report.
        assertTrue(report()!!["reports"].asInt >= 2)
    }

    @Test
    fun guidePopShowsTheServersFirstTrialExampleOnce() {
        AccountManager.token = null // a new user, just past the guide: nobody is signed in yet
        // Fetched while signed out, so the popup's tv_name can be compared with the server's own
        // example name.
        val example = runBlocking { RxHttp.get("/api/v1/user-guide/get-example-details").toAwaitResponse<Map<String, Any?>>().await() }
        val main = openMain(guidePop = true)
        waitReal { text(main, "tv_name") == example["name"] }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3)) // the remaining ticks
        // Exactly one showing FristOnTrialDialog remains in the content view after the ticks have
        // run.
        assertEquals(1, popups(main).size)
        assertNull("nothing to update", StartApp.find(main, "tv_update_version"))

        tap(StartApp.find(main, "iv_close"))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(0, popups(main).size)
    }

    /**
     * Lists the direct children of the activity's content frame that are a FristOnTrialDialog and
     * are showing, so a closed popup drops out whether it is removed or hidden.
     */
    private fun popups(main: MainActivity): List<View> {
        val host = main.findViewById<android.view.ViewGroup>(android.R.id.content)
        return (0 until host.childCount).map { host.getChildAt(it) }.filter { it is FristOnTrialDialog && it.isShow }
    }

    @Test
    fun newReleaseIsAnnouncedAndItsApkDownloaded() {
        signIn("13800000072")
        backend.publishReleaseForTests("9.9.9", "修复若干问题", false)
        val main = openMain()
        waitReal { text(main, "tv_update_version") == "v9.9.9" }
        assertEquals(View.VISIBLE, StartApp.find(main, "iv_update_close").visibility)

        StartApp.find(main, "tv_confirm").performClick()
        // The confirm tap hands the APK URL to DownloadService as the started intent's data.
        val start = shadowOf(app).nextStartedService
        assertEquals(DownloadService::class.java.name, start.component?.className)
        val apkUrl = backend.baseUrl() + "files/aispeed-9.9.9.apk"
        assertEquals(apkUrl, start.dataString)
        assertEquals("更新中...", text(main, "tv_confirm"))
        val apk = URL(apkUrl).openStream().use { it.readBytes() }
        assertEquals("PK", String(apk, 0, 2)) // the stand-in serves the package

        // Starting the service queues the download with the system DownloadManager. The shadow's
        // request ids 0 to 5 are probed, and exactly one of them must hold the APK URL.
        Robolectric.buildService(DownloadService::class.java, start).create().startCommand(0, 1)
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        assertEquals(apkUrl, (0L..5L).mapNotNull { downloads.getRequest(it) }.single().let { shadowOf(it).uri.toString() })
        // A progress broadcast of 100 moves the dialog's button from its updating text to its
        // installing text.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent(DownloadService.ACTION_PROGRESS).putExtra(DownloadService.EXTRA_PROGRESS, 100f))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("安装中...", text(main, "tv_confirm"))
    }

    @Test
    fun forcedReleaseCannotBeClosed() {
        signIn("13800000073")
        backend.publishReleaseForTests("9.9.10", "必须更新", true)
        val main = openMain()
        waitReal { text(main, "tv_update_version") == "v9.9.10" }
        // With the forced flag set, the close icon is not visible.
        assertFalse(StartApp.find(main, "iv_update_close").visibility == View.VISIBLE)
    }

    @Test
    fun maintenanceAnswerTurnsEveryScreenToTheMaintenancePage() {
        signIn("13800000074")
        val notice = "尊敬的AiSpeed用户：系统维护中，请稍后再来。"
        backend.setMaintenanceForTests(notice)
        // Clearing the config makes the wait below show that it was loaded again while maintenance
        // is on.
        AccountManager.configLiveData.value = null
        openMain() // its start requests are answered 503; the config still loads, with the notice
        var next: Intent? = null
        waitReal {
            // Keeps the first maintenance intent found, since nextStartedActivity hands out each
            // started intent once and other starts may come before it.
            next = next ?: shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == ServiceMaintenanceActivity::class.java.name }
            next != null && AccountManager.getSystemConfig() != null
        }
        assertTrue(AppActivityTracker.maintenanceMode)
        val page = Robolectric.buildActivity(ServiceMaintenanceActivity::class.java, next).setup().get()
        assertEquals(notice, text(page, "serviceMaintenanceNoticeTv"))

        // Only created, not resumed: with maintenance mode on, a newly created screen finishes
        // itself.
        val later = Robolectric.buildActivity(MainActivity::class.java).create().get() // any screen opened meanwhile gives way
        assertTrue(later.isFinishing)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the buttons' tap guard
        StartApp.find(page, "serviceMaintenanceExitBtn").performClick()
        assertTrue(page.isFinishing)
    }
}
