/*
 * Opens LipSyncActivity through FeatureRouter, builds it from the intent the router recorded,
 * waits for a template to be selected and then taps create. A VIP run must leave a lip-sync work
 * on the server and open its detail screen. A non-VIP run must hand the photo and template to the
 * trial screen, and a run with no photo must start and submit nothing.
 */
package com.yt.aispeed.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import app.session.AccountManager
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.feature.create.motioncapture.LipSyncActivity
import com.yt.aispeed.router.FeatureRouter
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.locks.LockSupport

/** J34 lip-sync, opened as the app opens it (FeatureRouter) with a face photo and a template, driven by its create button. */
@RunWith(RobolectricTestRunner::class)
class LipSyncTest : BackendTest() {

    /**
     * A file served by the backend, so the photo is already a URL.
     */
    private val photoUrl get() = backend.baseUrl() + "files/placeholder.png"

    private fun openLipSync(param: FeatureRouteParam): LipSyncActivity {
        val app = RuntimeEnvironment.getApplication()
        FeatureRouter.route(app, param)
        val intent: Intent? = shadowOf(app).nextStartedActivity
        // Fails with a message if the router started no screen for the param.
        assertNotNull("no screen started", intent)
        val screen = Robolectric.buildActivity(LipSyncActivity::class.java, intent).setup().get()
        // Waits until a template is selected; with materialVideoId given, the selected one is
        // later checked to be that id.
        waitReal { screen.templateAdapter?.items?.any { it.isSelect } == true }
        return screen
    }

    /**
     * Reads the server's works list for the lip-sync type; empty means nothing was submitted.
     */
    private fun lipSyncWorks(): List<*> = runBlocking {
        RxHttp.postForm("/api/v1/user/ai-my-words-list").add("template_type", FeatureType.LIP_SYNC.typeId)
            .toAwaitResponse<Map<String, Any?>>().await()["list"] as List<*>
    }

    private fun withPhotoAndTemplate() =
        FeatureRouteParam(FeatureType.LIP_SYNC.typeId, hasExtra = true, imagePath = photoUrl, materialVideoId = 312)

    @Test
    fun vipGeneratesLipSyncVideoFromPhotoAndTemplate() {
        signInAs("13800000340", vip = true)
        val screen = openLipSync(withPhotoAndTemplate())
        assertEquals(312, screen.selectedTemplateId)
        // Full alpha is the enabled look; without a photo it is 0.3, as the test below checks.
        assertEquals(1f, screen.mBinding.createButton.alpha, 0.01f)

        tap(screen.mBinding.createButton)
        waitReal { lipSyncWorks().isNotEmpty() }
        waitReal { shadowOf(screen).peekNextStartedActivity() != null } // the app opens the work once create answers
        assertEquals("com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity", shadowOf(screen).nextStartedActivity.component?.className)
        runBlocking { AccountManager.refreshUserInfo() }
        assertEquals(70, AccountManager.getAccount()?.totalGoldCoin) // 100 to start, the template's own cost is 30
    }

    @Test
    fun nonVipWithTrialLeftGoesToTrialDetailsWithPhotoAndTemplate() {
        signInAs("13800000341", vip = false)
        val screen = openLipSync(withPhotoAndTemplate())

        tap(screen.mBinding.createButton)
        // Read right after the tap, without a wait.
        val sent = shadowOf(screen).nextStartedActivity
        assertEquals("com.yt.aispeed.feature.generated.trial.TrialDetailsActivity", sent?.component?.className)
        val param = sent.getParcelableExtra<FeatureRouteParam>("key_feature_route_param")
        // The trial param carries the photo URL unchanged.
        assertEquals(photoUrl, param?.imagePath)
        assertEquals(312, param?.materialVideoId)
        assertTrue(lipSyncWorks().isEmpty())
    }

    @Test
    fun createWithoutPhotoStartsNothing() {
        signInAs("13800000342", vip = true)
        val screen = openLipSync(FeatureRouteParam(FeatureType.LIP_SYNC.typeId))
        assertEquals(0.3f, screen.mBinding.createButton.alpha, 0.01f)

        tap(screen.mBinding.createButton)
        // Nothing started after the tap: create does nothing without a photo.
        assertEquals(null, shadowOf(screen).nextStartedActivity)
        assertTrue(lipSyncWorks().isEmpty())
    }

    @Test
    fun changePhotoAfterConsentOpensThePicturePicker() {
        signInAs("13800000790", vip = true)
        com.tencent.mmkv.MMKV.defaultMMKV().encode("isFaceImage", true) // consent given earlier
        // Granting the permission up front lets the tap go past the permission step to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        val screen = openLipSync(withPhotoAndTemplate())

        // The picker drops an open within 600 ms of its last one, a mark kept from earlier tests' clocks.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.luck.picture.lib.utils.DoubleUtils::class.java, "lastClickTime", 0L)
        tap(screen.mBinding.changeLayout) // LipSyncTask 0: permission, then the picker
        // The picker may be started from the screen or from the application context, so both are
        // checked.
        val next = shadowOf(screen).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue(next?.component?.className.orEmpty().contains("PictureSelector"))
    }
}
