package com.yt.aispeed.jobs

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import app.session.AccountManager
import com.tencent.mmkv.MMKV
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.feature.create.creativespecialeffects.CreativeSpecialEffectsActivity
import com.yt.aispeed.feature.generated.trial.TrialDetailsActivity
import com.yt.aispeed.router.FeatureRouter
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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

/** J32 creative special effects, opened as the app opens it (FeatureRouter) with a photo, driven by its generate button. */
@RunWith(RobolectricTestRunner::class)
class SpecialEffectsTest : BackendTest() {

    private val photoUrl get() = backend.baseUrl() + "files/placeholder.png"

    /** Routes to the effects screen as a home card with a photo does, starts it with the router's intent, waits for a selected template. */
    private fun openEffects(param: FeatureRouteParam): CreativeSpecialEffectsActivity {
        val app = RuntimeEnvironment.getApplication()
        FeatureRouter.route(app, param)
        val intent: Intent? = shadowOf(app).nextStartedActivity
        assertNotNull("no screen started", intent)
        val screen = Robolectric.buildActivity(CreativeSpecialEffectsActivity::class.java, intent).setup().get()
        waitReal { screen.templateAdapter?.getSelectedTemplatePosition() ?: -1 >= 0 }
        return screen
    }

    private fun effectWorks(): List<*> = runBlocking {
        RxHttp.postForm("/api/v1/user/ai-my-words-list").add("template_type", FeatureType.CREATIVE_VIDEO.typeId)
            .toAwaitResponse<Map<String, Any?>>().await()["list"] as List<*>
    }

    private fun photoRoute() = FeatureRouteParam(FeatureType.CREATIVE_VIDEO.typeId, hasExtra = true, imagePath = photoUrl)

    @Test
    fun vipGeneratesEffectVideoFromPhotoAndTemplate() {
        signInAs("13800000320", vip = true)
        val screen = openEffects(photoRoute())
        assertEquals(321, screen.configBean.templateId) // the single-photo category's first template
        assertEquals("25金币", screen.mBinding.tvRecommendCoin.text.toString())

        tap(screen.mBinding.llBottomCreate)
        waitReal { effectWorks().isNotEmpty() }
        assertEquals(photoUrl, (effectWorks().single() as Map<*, *>)["img"]) // the routed photo went with the request
        waitReal { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals("com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity",
            shadowOf(screen).nextStartedActivity.component?.className)
        runBlocking { AccountManager.refreshUserInfo() }
        assertEquals(75, AccountManager.getAccount()?.totalGoldCoin) // 100 to start, the template costs 25
    }

    /** One pair of mode entries shows, the one in the current mode's container, with that mode's entry drawn chosen. */
    @Test
    fun modeEntriesShowTheCurrentModeChosen() {
        signInAs("13800382002", vip = true)
        com.yt.aispeed.feature.main.MainViewModel().preloadRequestData() // the config that allows 多人, as the main screen loads it
        awaitMain { AccountManager.getSystemConfig() != null }
        val b = openEffects(photoRoute()).mBinding
        fun drawn(v: View) = (v.background?.current as? GradientDrawable)?.color?.defaultColor
        assertTrue(b.rt1.isShown && b.rt2.isShown && !b.rt3.isShown && !b.rt4.isShown)
        assertNotEquals(drawn(b.rt1), drawn(b.rt2)) // 单人 chosen
        tap(b.rt1) // 多人
        assertTrue(b.rt3.isShown && b.rt4.isShown && !b.rt1.isShown && !b.rt2.isShown)
        assertEquals(drawn(b.rt2), drawn(b.rt4)) // 多人 is drawn chosen now, 单人 not
        assertEquals(drawn(b.rt1), drawn(b.rt3))
    }

    @Test
    fun nonVipWithTrialLeftGoesToTrialDetailsWithPhotoAndTemplate() {
        signInAs("13800000321", vip = false)
        val screen = openEffects(photoRoute())

        tap(screen.mBinding.llBottomCreate)
        val sent = shadowOf(screen).nextStartedActivity
        assertEquals("com.yt.aispeed.feature.generated.trial.TrialDetailsActivity", sent?.component?.className)
        val param = sent.getParcelableExtra<FeatureRouteParam>("key_feature_route_param")
        assertEquals(321, param?.materialVideoId)
        assertEquals(photoUrl, param?.requestParam?.creativeVideoRequestParam?.imagePathSingle)
        assertTrue(effectWorks().isEmpty())
        val controller = Robolectric.buildActivity(TrialDetailsActivity::class.java, sent).setup()
        val trial = controller.get() // it makes the trial work
        waitReal { trial.viewModel.trialEntity.value != null }
        assertEquals(true, trial.viewModel.trialEntity.value?.generatedSuccess)
        controller.pause().stop().destroy() // its polling and late layout stay out of the next test
    }

    @Test
    fun generateWithoutPhotoStartsNothing() {
        signInAs("13800000322", vip = true)
        val screen = openEffects(FeatureRouteParam(FeatureType.CREATIVE_VIDEO.typeId))

        assertEquals(0.3f, screen.mBinding.llBottomCreate.alpha, 0.01f) // dimmed until a photo is given
        tap(screen.mBinding.llBottomCreate)
        assertEquals(null, shadowOf(screen).nextStartedActivity)
        assertTrue(effectWorks().isEmpty())
    }
}
