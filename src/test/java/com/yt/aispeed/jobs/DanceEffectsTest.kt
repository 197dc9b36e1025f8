/*
 * Runs the pet-dance screen against the BackendTest server, starting each time from the intent
 * FeatureRouter records, through openPetDance. The route parameter carries either the photo url
 * and template id 331 or neither of them. The tests tap the create, template and tutorial views,
 * then read the next started activity off the screen's shadow and the works list from the server.
 * A VIP sign-in leads to a work that spends coins, and a non-VIP sign-in leads to the trial
 * details screen. The last test goes through the picture selector and uses a picked phone photo.
 */
package com.yt.aispeed.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import app.session.AccountManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.yt.aispeed.TestPhone
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.feature.create.motioncapture.PetDanceActivity
import com.yt.aispeed.router.FeatureRouter
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.locks.LockSupport

/** J35 pet dance, opened as the app opens it (FeatureRouter) with a photo and a template, driven by its create button. */
@RunWith(RobolectricTestRunner::class)
class DanceEffectsTest : BackendTest() {

    /**
     * Url of a placeholder image served by the test backend, used as the photo already given.
     */
    private val photoUrl get() = backend.baseUrl() + "files/placeholder.png"

    /** Routes to pet dance as a home card or example does, and starts the screen with the intent the router sent. */
    private fun openPetDance(param: FeatureRouteParam): PetDanceActivity {
        val app = RuntimeEnvironment.getApplication()
        FeatureRouter.route(app, param)
        // The router records the start on the shadow application; reading nextStartedActivity also
        // removes it from the queue.
        val intent: Intent? = shadowOf(app).nextStartedActivity
        assertNotNull("no screen started", intent)
        val screen = Robolectric.buildActivity(PetDanceActivity::class.java, intent).setup().get()
        // Waits for the template list to load with one item selected, which every test reads.
        waitReal { screen.mActionTemplateAdapter.items.any { it.isSelect } }
        return screen
    }

    /**
     * All pet-dance works the signed-in user has on the server; an empty list means nothing was
     * created.
     */
    private fun petDanceWorks(): List<*> = runBlocking {
        RxHttp.postForm("/api/v1/user/ai-my-words-list").add("template_type", FeatureType.PET_DANCE.typeId)
            .toAwaitResponse<Map<String, Any?>>().await()["list"] as List<*>
    }

    @Test
    fun vipCreatesPetDanceVideoFromPhotoAndTemplate() {
        signInAs("13800000350", vip = true)
        val screen = openPetDance(FeatureRouteParam(FeatureType.PET_DANCE.typeId, imagePath = photoUrl, materialVideoId = 331))
        // Template 331 from the route parameter is the one the adapter selects.
        assertEquals(331, screen.mActionTemplateAdapter.getSelectedTemplateId())
        assertEquals("30金币", screen.mBinding.tvCost.text.toString())

        tap(screen.mBinding.btnCreate)
        waitReal { petDanceWorks().isNotEmpty() }
        waitReal { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals("com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity",
            shadowOf(screen).nextStartedActivity.component?.className)
        runBlocking { AccountManager.refreshUserInfo() }
        assertEquals(70, AccountManager.getAccount()?.totalGoldCoin) // 100 to start, the template's own cost is 30
    }

    @Test
    fun nonVipWithTrialLeftGoesToTrialDetailsWithPhotoAndTemplate() {
        signInAs("13800000351", vip = false)
        val screen = openPetDance(FeatureRouteParam(FeatureType.PET_DANCE.typeId, imagePath = photoUrl, materialVideoId = 331))

        tap(screen.mBinding.btnCreate)
        // Unlike the VIP case, this start is read right after the tap, so it must be recorded
        // synchronously.
        val sent = shadowOf(screen).nextStartedActivity
        assertEquals("com.yt.aispeed.feature.generated.trial.TrialDetailsActivity", sent?.component?.className)
        // The trial screen receives a route parameter that carries the photo and the template id
        // on.
        val param = sent.getParcelableExtra<FeatureRouteParam>("key_feature_route_param")
        assertEquals(photoUrl, param?.imagePath)
        assertEquals(331, param?.materialVideoId)
        // No work is made for a non-VIP user who still has a trial left.
        assertTrue(petDanceWorks().isEmpty())
    }

    @Test
    fun createWithoutPhotoStartsNothing() {
        signInAs("13800000352", vip = true)
        // The parameter has no imagePath, so the screen opens without a photo.
        val screen = openPetDance(FeatureRouteParam(FeatureType.PET_DANCE.typeId))

        assertEquals(0.3f, screen.mBinding.btnCreate.alpha, 0.01f) // dimmed, and no cost line, until a photo is given
        assertEquals(View.GONE, screen.mBinding.layoutCost.visibility)

        tap(screen.mBinding.btnCreate)
        // Null means the tap started no screen.
        assertEquals(null, shadowOf(screen).nextStartedActivity)
        assertTrue(petDanceWorks().isEmpty())
    }

    @Test
    fun tapOnTheChosenTemplateOpensItsPreview() {
        signInAs("13800000795", vip = true)
        val screen = openPetDance(FeatureRouteParam(FeatureType.PET_DANCE.typeId, imagePath = photoUrl, materialVideoId = 331))
        // Adapter position of the selected template, used to find its view holder.
        val chosen = screen.mActionTemplateAdapter.items.indexOfFirst { it.isSelect }

        tap(screen.mBinding.rvActionTemplate.findViewHolderForAdapterPosition(chosen)!!.itemView) // TemplateItemClickListener, pet-dance mode
        // Only the example dialog opens; nothing is created.
        waitReal { screen.exampleDialog?.isShow == true }
    }

    @Test
    fun tutorialAfterConsentOpensThePetPhotoPickerWhosePhotoIsCreatedFrom() {
        signInAs("13800000794", vip = true)
        // Stored as true, so the tutorial goes straight to the permission and picker steps.
        com.tencent.mmkv.MMKV.defaultMMKV().encode("isFaceImage", true) // consent given earlier
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        val screen = openPetDance(FeatureRouteParam(FeatureType.PET_DANCE.typeId, imagePath = photoUrl, materialVideoId = 331))

        // The picker drops an open within 600 ms of its last one, a mark kept from earlier tests' clocks.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.luck.picture.lib.utils.DoubleUtils::class.java, "lastClickTime", 0L)
        tap(screen.mBinding.btnTutorial) // PetDanceTask 1: permission, then the picker
        // The start may be recorded on the screen or on the application, so both shadows are
        // checked.
        val next = shadowOf(screen).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue(next?.component?.className.orEmpty().contains("PictureSelector"))

        // The phone's first picture, picked as a finger does (its check mark, then complete), is the pet photo created from.
        TestPhone.setUp()
        val selector = Robolectric.buildActivity(PictureSelectorSupporterActivity::class.java, next).setup().get()
        // Looks the grid up again on each call, because it may be null until the selector has laid
        // out.
        val grid = { selector.findViewById<RecyclerView>(com.luck.picture.lib.R.id.recycler) }
        waitReal { (grid()?.childCount ?: 0) > 0 }
        tap(grid().getChildAt(0).findViewById(com.luck.picture.lib.R.id.tvCheck))
        tap(selector.findViewById(com.luck.picture.lib.R.id.ps_complete_select))
        // The picked photo replaces the http url with a local path.
        waitReal { !screen.imagePath.startsWith("http") }
        tap(screen.mBinding.btnCreate)
        // Creating with the local photo must leave a pet-dance work on the server.
        waitReal { petDanceWorks().isNotEmpty() }
    }
}
