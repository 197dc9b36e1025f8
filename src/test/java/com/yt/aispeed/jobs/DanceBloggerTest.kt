/*
 * Exercises the dance-blogger flow against the test backend that BackendTest provides, starting
 * from the feature router as the app does. openScreen walks from the router to the direction page
 * and then to the dance-blogger screen in that order. At each hop it takes the started intent with
 * nextStarted and builds the activity by hand, because Robolectric only records starts and never
 * launches them. The tests then drive the screen's views and read its view model, adapter and
 * popups, and they check the server through worksOf. Whether sign-in is VIP decides between the
 * create path and the VIP popups.
 */
package com.yt.aispeed.jobs

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import com.luck.picture.lib.utils.DoubleUtils
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.feature.create.motioncapture.VideoCroppingActivity
import com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity
import com.yt.aispeed.feature.pelravik.PelraVikDanceBloggerActivity
import com.yt.aispeed.feature.pelravik.PelraVikDirectionActivity
import com.yt.aispeed.feature.pelravik.repository.PelraVikRepository
import com.yt.aispeed.router.FeatureRouter
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.router.JumpSource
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
import org.robolectric.util.ReflectionHelpers
import java.io.File

/**
 * J46: the dance-blogger entry opens the direction page with that scene chosen, "next" opens the dance-blogger
 * screen; a VIP with an avatar creates a video from the chosen dance template, or first adds an own dance video
 * that comes back trimmed from the crop screen. Without VIP creating shows the VIP popup, adding the VIP template dialog, and nothing is made.
 */
@RunWith(RobolectricTestRunner::class)
class DanceBloggerTest : BackendTest() {

    /**
     * Application used for routing and for reading started intents off its shadow.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    private fun openScreen(): PelraVikDanceBloggerActivity {
        // Routing records a start of the direction page, not the dance-blogger screen; the asserts
        // below check both hops.
        FeatureRouter.route(app, FeatureRouteParam(FeatureType.AI_STAR_DANCE_BLOGGER.typeId))
        val directionIntent = nextStarted()
        assertEquals(PelraVikDirectionActivity::class.java.name, directionIntent.component?.className)
        val direction = Robolectric.buildActivity(PelraVikDirectionActivity::class.java, directionIntent).setup().get()
        // The direction page must finish loading and have a current image before its next button
        // is tapped.
        waitReal { direction.viewModel.refreshJob == null && direction.viewModel.getCurrentImage() != null }
        assertTrue(direction.mBinding.nextTv.performClick())
        val intent = nextStarted()
        assertEquals(PelraVikDanceBloggerActivity::class.java.name, intent.component?.className)
        // The route parameter must record the direction page as its jump source.
        assertEquals(JumpSource.DIRECTION_TO_AI_STAR_DANCE_BLOGGER, FeatureRouter.getFeatureRouteParam(intent)?.jumpSource)
        val screen = Robolectric.buildActivity(PelraVikDanceBloggerActivity::class.java, intent).setup().get()
        // A selected template id above 0 shows that the template list has loaded with one template
        // chosen.
        waitReal { screen.viewModel.refreshJob == null && screen.viewModel.selectedTemplateId > 0 }
        return screen
    }

    /**
     * Reads the works the server holds for one avatar and this feature type; runBlocking lets
     * plain test code call it, and the response must carry a list.
     */
    private fun worksOf(ipImageId: Int): List<*> = runBlocking {
        RxHttp.get("/api/v1/user/ai-my-words-list").addQuery("user_ip_image_id", ipImageId)
            .addQuery("template_type", FeatureType.AI_STAR_DANCE_BLOGGER.typeId)
            .toAwaitResponse<Map<String, Any?>>().await()["list"] as List<*>
    }

    @Test
    fun vipCreatesDanceVideoOfAvatarWithChosenTemplate() {
        val avatarId = signInWithAvatar("13800000461", vip = true)
        val screen = openScreen()
        // The adapter and the view model must agree on which template is selected.
        assertEquals(screen.mActionTemplateAdapter.items.first { it.isSelect }.id, screen.viewModel.selectedTemplateId)
        screen.mBinding.promptInput.setText("在海边跳一段街舞")
        tap(screen.mBinding.createTv)
        // worksLiveData is set once the work is created; after that the details screen and the
        // single server record are checked.
        waitReal { screen.viewModel.worksLiveData.value != null }
        assertEquals(MyWorksDetailsActivity::class.java.name, nextStarted().component?.className)
        assertEquals(1, worksOf(avatarId).size)
    }

    @Test
    fun ownDanceVideoBackFromCropBecomesTheChosenTemplate() {
        signInWithAvatar("13800000462", vip = true)
        val screen = openScreen()
        // Ids listed before the upload, so that the new own-video template can be told apart from
        // them.
        val before = screen.mActionTemplateAdapter.items.map { it.id }
        // The add button's notice popup (ClickListener2 0) saves into the video gallery (PopupFactory 4).
        ReflectionHelpers.setStaticField(DoubleUtils::class.java, "lastClickTime", 0L)
        tap(screen.mBinding.addActionIv)
        var save: View? = null
        waitReal { screen.window.decorView.findViewById<View>(R.id.save)?.also { save = it }?.isShown == true }
        tap(save!!)
        // Waits until the save tap has started an activity, which must be the gallery picker.
        waitReal { shadowOf(app).peekNextStartedActivity() != null }
        assertTrue(nextStarted().component?.className.orEmpty().contains("PictureSelector"))
        // The picker is not driven here: the test launches the crop screen through the screen's
        // own launcher, so the result goes to that launcher's callback.
        screen.pickerLauncher.launch(Intent(screen, VideoCroppingActivity::class.java))
        val crop = nextStarted()
        // A temp .mp4 of 2048 bytes, counting up through byte values, is the trimmed video the
        // crop screen returns.
        val video = File.createTempFile("dance", ".mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra("path", video.path))
        // Receiving the result only marks a reload as pending; the upload and the list refresh
        // follow asynchronously.
        assertTrue(screen.reloadPending)
        // With the upload finished and no item loading, the uploaded video is in the list.
        waitReal { screen.viewModel.uploadJob == null && screen.mActionTemplateAdapter.items.none { it.showLoading } }
        val chosen = screen.mActionTemplateAdapter.items.single { it.isSelect }
        // Exactly one item is selected, and its id was not among the earlier ones.
        assertTrue(chosen.id !in before)
        assertEquals(chosen.id, screen.viewModel.selectedTemplateId)
        // Tapping the earlier template (PelraVikDanceBloggerTemplateClickListener) chooses it again.
        val earlier = screen.mActionTemplateAdapter.items.indexOfFirst { it.id in before }
        // Taps the first item that came from the earlier list; the assertion expects its id to be
        // before[0].
        tap(screen.mBinding.templateList.findViewHolderForAdapterPosition(earlier)!!.itemView)
        assertEquals(before[0], screen.viewModel.selectedTemplateId)
    }

    @Test
    fun withoutVipCreateAndAddShowVipPopupAndMakeNothing() {
        val avatarId = signInWithAvatar("13800000463", vip = false)
        val screen = openScreen()
        // For a non-VIP user, create shows the VIP popup instead of making a work.
        tap(screen.mBinding.createTv)
        waitReal { screen.vipPopupShown && screen.vipPopup.value.isShow }
        screen.vipPopup.value.dismiss()
        // The popup is dismissed and waited out before the add tap, so the next dialog is checked
        // on its own.
        waitReal { !screen.vipPopup.value.isShow }
        tap(screen.mBinding.addActionIv)
        waitReal { screen.anchorVipDialogShown && screen.anchorVipDialog.value.isShow }
        // Neither path created a work for this avatar.
        assertEquals(0, worksOf(avatarId).size)
        // Opened from the direction page, back only closes the screen.
        screen.anchorVipDialog.value.dismiss()
        assertTrue(screen.mBinding.titleBar.binding.leftImage.performClick())
        assertTrue(screen.isFinishing)
    }
}
