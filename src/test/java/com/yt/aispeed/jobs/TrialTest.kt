package com.yt.aispeed.jobs

import android.app.Application
import android.os.Environment
import android.os.Looper
import android.widget.TextView
import com.yt.aispeed.R
import com.yt.aispeed.TestPhone
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.data.entity.works.CreationStatus
import com.yt.aispeed.data.entity.works.WorksInspirationPreviewBuilder
import com.yt.aispeed.data.request.pelravik.PelraVikSaleVideoCreateParam
import com.yt.aispeed.feature.preview.PreviewImageOrVideoActivity
import com.yt.aispeed.feature.generated.trial.TrialDetailsActivity
import com.yt.aispeed.router.FeatureType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.concurrent.locks.LockSupport

/** J49: a user without VIP gets a trial work from the stand-in; the watermark-free conversion stays locked. */
@RunWith(RobolectricTestRunner::class)
class TrialTest : BackendTest() {

    /** Opens the trial screen with the intent a generator builds through startTrialDetails. */
    private fun start(param: FeatureRouteParam): org.robolectric.android.controller.ActivityController<TrialDetailsActivity> {
        val app: Application = RuntimeEnvironment.getApplication()
        TrialDetailsActivity.startTrialDetails(app, param)
        val intent = shadowOf(app).nextStartedActivity
        assertNotNull("trial screen started", intent)
        return Robolectric.buildActivity(TrialDetailsActivity::class.java, intent).setup()
    }

    /** Moves the fake clock (the 15 s polling) while the network answers arrive in real time. */

    @Test
    fun nonVipTrialIsGeneratedAndStaysLocked() {
        signInAs("13800000049", vip = false) // past the splash, as a user comes; a screen created first is sent back to it
        TestPhone.setUp()
        val screen = start(
            FeatureRouteParam(
                featureTypeId = FeatureType.IMG2VIDEO.typeId,
                description = "一只猫在草地上奔跑",
                imagePath = backend.baseUrl() + "files/placeholder.png?trial=49",
            )
        )
        val activity = screen.get()
        waitReal(Duration.ofSeconds(1)) { activity.viewModel.works.value?.createStatusSupport?.getStatusEnum() == CreationStatus.SUCCESS }
        assertEquals(true, activity.viewModel.trialEntity.value?.generatedSuccess)
        val work = activity.viewModel.works.value!!
        assertEquals(work.templateTypeName, activity.mBinding.tvFeatureType.text.toString()) // the work's card, not the layout's words
        assertEquals("一只猫在草地上奔跑", activity.mBinding.tvContentDescription.text.toString())
        assertEquals(work.createEndTime, activity.mBinding.tvCreateTime.text.toString()) // the work's time, not the generating estimate
        tap(activity.mBinding.tvSaveToAlbum) // Save: the buttons wait while the download overlay saves the trial video
        assertFalse(activity.mBinding.tvSaveToAlbum.isEnabled)
        val status = { activity.window.decorView.findViewById<TextView?>(R.id.downloadOverlayTvStatus)?.text?.toString() ?: "" }
        waitReal { status().startsWith(activity.getString(R.string.save_success)) || status() == activity.getString(R.string.save_fail) }
        assertTrue(status(), status().startsWith(activity.getString(R.string.save_success)))
        val album = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "AISpeed").listFiles()
        assertTrue("the trial video lies in the phone's album", album!!.single().length() > 0)
        screen.pause().resume() // the VIP gate is checked again on return to the screen
        assertFalse("no VIP: the trial is not converted", activity.isVipUpgradeRequested)
    }

    /** J40: a 短剧带货 trial is sent as the general one is and reaches its work; its strip shows the goods and the example, and a tap previews one. */
    @Test
    fun storySaleTrialReachesItsWorkAndItsStripOpensThePreview() {
        signInAs("13800000249", vip = false)
        val goods = backend.baseUrl() + "files/placeholder.png?goods=40"
        val type = FeatureType.STORY_SALE_VIDEO.typeId
        val activity = start(
            FeatureRouteParam(
                featureTypeId = type,
                pelraVikSaleVideoCreateParam = PelraVikSaleVideoCreateParam("运动鞋边走边展示", type, 1, listOf(goods)),
                routePreviewList = WorksInspirationPreviewBuilder.buildSaleVideoPreviewList(goods, null, backend.baseUrl() + "files/placeholder.mp4", null),
            )
        ).get()
        waitReal(Duration.ofSeconds(1)) { activity.viewModel.works.value?.createStatusSupport?.getStatusEnum() == CreationStatus.SUCCESS }
        val strip = activity.mBinding.inspirationPreviewRv
        waitReal { strip.childCount == 2 }
        tap(strip.getChildAt(1))
        assertEquals(PreviewImageOrVideoActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun storyTrialWithoutItsParametersFails() {
        signIn("13800000149")
        val activity = start(FeatureRouteParam(featureTypeId = FeatureType.AUTO_VIDEO.typeId)).get()
        waitReal(Duration.ofSeconds(1)) { activity.viewModel.trialEntity.value != null }
        assertEquals(false, activity.viewModel.trialEntity.value?.generatedSuccess)
    }
}
