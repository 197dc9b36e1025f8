/*
 * Opens PhotoDanceActivity through FeatureRouter and drives it. Generate for a VIP leaves a work
 * on the server, opens its detail screen and costs the template's 30 coins; a non-VIP run uploads
 * an album photo and hands it with the template to the trial screen. A slowed network shows that a
 * category tab tapped while another tab loads is dropped, and the back arrow closes the screen.
 * Works are checked by reading the server's list for the photo-dance type.
 */
package com.yt.aispeed.jobs

import android.content.Intent
import android.os.Looper
import android.view.View
import app.session.AccountManager
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.feature.create.motioncapture.PhotoDanceActivity
import com.yt.aispeed.router.FeatureRouter
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import com.yt.aispeed.TestPhone
import com.yt.aispeed.StartApp
import com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertArrayEquals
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
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.LockSupport
import rxhttp.RxHttpPlugins

/** J33 photo dance, opened as "make same" opens it (FeatureRouter, route param with extras: photo + template), driven by its generate button. */
@RunWith(RobolectricTestRunner::class)
class PhotoDanceTest : BackendTest() {

    /**
     * A file on the backend, already a URL.
     */
    private val photoUrl get() = backend.baseUrl() + "files/placeholder.png"

    private fun openPhotoDance(param: FeatureRouteParam): PhotoDanceActivity {
        val app = RuntimeEnvironment.getApplication()
        FeatureRouter.route(app, param)
        val intent: Intent? = shadowOf(app).nextStartedActivity
        assertNotNull("no screen started", intent)
        val screen = Robolectric.buildActivity(PhotoDanceActivity::class.java, intent).setup().get()
        // Waits until a template is selected, which the create and tab tests rely on.
        waitReal { screen.templateAdapter?.items?.any { it.isSelect } == true }
        return screen
    }

    /**
     * Downloads a URL with a fresh OkHttp client; use closes the response after its bytes are
     * read.
     */
    private fun stored(url: String): ByteArray =
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }

    private fun photoDanceWorks(): List<*> = runBlocking {
        RxHttp.postForm("/api/v1/user/ai-my-words-list").add("template_type", FeatureType.PHOTO_DANCE.typeId)
            .toAwaitResponse<Map<String, Any?>>().await()["list"] as List<*>
    }

    @Test
    fun vipGeneratesDanceVideoFromRoutePhotoAndTemplate() {
        signInAs("13800000330", vip = true)
        val screen = openPhotoDance(FeatureRouteParam(FeatureType.PHOTO_DANCE.typeId, imagePath = photoUrl, materialVideoId = 302, hasExtra = true))
        assertEquals(302, screen.materialVideoId)
        // The coin label shows template 302's cost, the same 30 the balance check expects.
        assertEquals("30金币", screen.mBinding.tvRecommendCoin.text.toString())

        tap(screen.mBinding.llBottomCreate)
        waitReal { photoDanceWorks().isNotEmpty() }
        waitReal { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals("com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity",
            shadowOf(screen).peekNextStartedActivity().component?.className)
        // Builds the detail screen from the intent create started, so the work it shows can be
        // inspected.
        val detail = Robolectric.buildActivity(MyWorksDetailsActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // Finds the inspiration strip by its view id name.
        val strip = StartApp.find(detail, "worksDetailInspirationPreviewRv") as RecyclerView
        assertEquals(2, strip.adapter?.itemCount) // the work's inspiration: the photo and the template's video
        runBlocking { AccountManager.refreshUserInfo() }
        assertEquals(70, AccountManager.getAccount()?.totalGoldCoin) // 100 to start, the template's own cost is 30
    }

    @Test
    fun nonVipWithTrialLeftGoesToTrialDetailsWithPhotoAndTemplate() {
        signInAs("13800000331", vip = false)
        val photo = TestPhone.setUp().let { TestPhone.picture(1) }
        val picked = TestPhone.first("image/*").toString() // the album pick's content:// address
        val screen = openPhotoDance(FeatureRouteParam(FeatureType.PHOTO_DANCE.typeId, imagePath = picked, materialVideoId = 302, hasExtra = true))

        tap(screen.mBinding.llBottomCreate)
        waitReal { shadowOf(screen).peekNextStartedActivity() != null }
        val sent = shadowOf(screen).nextStartedActivity
        assertEquals("com.yt.aispeed.feature.generated.trial.TrialDetailsActivity", sent?.component?.className)
        val param = sent.getParcelableExtra<FeatureRouteParam>("key_feature_route_param")
        assertArrayEquals(photo.readBytes(), stored(param!!.imagePath)) // the phone's photo, uploaded
        assertEquals(302, param?.materialVideoId)
        // No work: handing off to the trial screen submits nothing itself.
        assertTrue(photoDanceWorks().isEmpty())
    }

    @Test
    fun tabTappedWhileAnotherTabLoadsLeavesTheLoadingTabShown() {
        signInAs("13800000795", vip = true)
        val screen = openPhotoDance(FeatureRouteParam(FeatureType.PHOTO_DANCE.typeId))
        val tabs = screen.mBinding.rvTemplateCategory
        // Keeps the current client so the finally block can restore it for later requests.
        val plain = RxHttpPlugins.getOkHttpClient()
        val answer = CountDownLatch(1)
        // 经典's templates (category 2) answer only after the next tap, as on a slow network.
        RxHttpPlugins.init(plain.newBuilder().addInterceptor { chain ->
            if (chain.request().url.queryParameter("category_id") == "2") answer.await(10, TimeUnit.SECONDS)
            // For category 2 this runs once the latch opens or after 10 seconds, so the request
            // still completes if the latch is never released.
            chain.proceed(chain.request())
        }.build())
        // The finally block releases the blocked request and restores the plain client even if a
        // tap throws.
        try {
            tap(tabs.findViewHolderForAdapterPosition(1)!!.itemView) // 经典
            tap(tabs.findViewHolderForAdapterPosition(2)!!.itemView) // 我的, while 经典 loads: dropped
        } finally {
            answer.countDown()
            RxHttpPlugins.init(plain)
        }
        waitReal { screen.templateAdapter?.items?.any { it.isSelect } == true }
        // 经典 stays selected with its template 303; the tap on 我的 changed nothing.
        assertEquals(2, screen.categoryAdapter.getSelectedCategory()?.id)
        assertEquals(listOf(303), screen.templateAdapter!!.items.map { it.id })
    }

    @Test
    fun backArrowClosesTheScreen() {
        signInAs("13800000791", vip = true)
        val screen = openPhotoDance(FeatureRouteParam(FeatureType.PHOTO_DANCE.typeId, imagePath = photoUrl, materialVideoId = 302, hasExtra = true))

        tap(screen.mBinding.titleBar.binding.leftImage) // FinishActivityClickListener
        assertTrue(screen.isFinishing)
    }
}
