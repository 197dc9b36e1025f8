package com.yt.aispeed.jobs

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.session.AccountManager
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.data.entity.pelravik.PelraVikIpImageTemplate
import com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity
import com.yt.aispeed.feature.pelravik.PelraVikCustomizeImageActivity
import com.yt.aispeed.feature.pelravik.PelraVikDirectionActivity
import com.yt.aispeed.feature.pelravik.PelraVikGuideActivity
import com.yt.aispeed.feature.pelravik.PelraVikImageSkinActivity
import com.yt.aispeed.feature.pelravik.PelraVikStoreVisitVideoActivity
import com.yt.aispeed.feature.pelravik.PelraVikSaleAnchorActivity
import com.yt.aispeed.feature.pelravik.PelraVikUserIpWorksActivity
import com.yt.aispeed.feature.pelravik.repository.PelraVikRepository
import com.yt.aispeed.pop.PelraVikSkinCreateDialog
import com.yt.aispeed.router.FeatureRouter
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertFalse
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

/**
 * J42/J43/J47: the AI-avatar entry opens the guide, its start button the direction page; "create avatar" opens the
 * customise screen, whose template becomes the user's avatar on the server; with it the store-visit scene opens its
 * screen, and a VIP's script there becomes a store-visit work of that avatar, listed on the avatar's works page (J48).
 * Without VIP the VIP page opens instead. The avatar on the store-visit screen opens its skins (J44), whose
 * create sheet makes a new skin (VIP; without VIP the VIP popup opens). The custom-entry tile of the customise screen
 * opens the customize-create sheet, whose saved description becomes the new avatar.
 */
@RunWith(RobolectricTestRunner::class)
class AvatarTest : BackendTest() {

    /**
     * A getter rather than a stored value, so it reads the application Robolectric made for the
     * running test each time it is used.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** Signs in with no avatar of the account's own remembered from an earlier test. */
    private fun signInWithoutAvatar(phone: String, vip: Boolean) {
        signInAs(phone, vip)
        // The repository's avatar list is shared state that outlives a test, so it is emptied
        // after each sign-in.
        PelraVikRepository.userIpImages = emptyList()
    }

    private fun layOut(rv: RecyclerView) {
        // Measures the list at exactly 1080 px wide and at most 4000 px tall, then lays it out, so
        // its item views exist and getChildAt can return them for tapping.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, 4000)
    }

    /** Routes the avatar entry as the home page does, taps the guide's start button and opens the direction page. */
    private fun openDirection(): PelraVikDirectionActivity {
        // The router starts the guide from the application context, so nextStarted, which reads
        // the application's started list, finds it.
        FeatureRouter.route(app, FeatureRouteParam(FeatureType.AI_STAR_FACTORY.typeId))
        val guideIntent = nextStarted()
        assertEquals(PelraVikGuideActivity::class.java.name, guideIntent.component?.className)
        val guide = Robolectric.buildActivity(PelraVikGuideActivity::class.java, guideIntent).setup().get()
        assertTrue(guide.mBinding.guideStartButton.performClick())
        val directionIntent = nextStarted()
        assertEquals(PelraVikDirectionActivity::class.java.name, directionIntent.component?.className)
        val direction = Robolectric.buildActivity(PelraVikDirectionActivity::class.java, directionIntent).setup().get()
        // Waits until the view model clears its refresh job, so later reads of the current image
        // see the loaded state.
        waitReal { direction.viewModel.refreshJob == null }
        return direction
    }

    /** Creates the avatar from the first template on the customise screen and hands its result back to [direction]. */
    private fun createAvatar(direction: PelraVikDirectionActivity, customizeIntent: Intent) {
        assertEquals(PelraVikCustomizeImageActivity::class.java.name, customizeIntent.component?.className)
        val customize = Robolectric.buildActivity(PelraVikCustomizeImageActivity::class.java, customizeIntent).setup().get()
        waitReal { customize.templateAdapter.items.isNotEmpty() }
        // The template preselected on arrival, kept so its name can be compared once the avatar is
        // made.
        val template = customize.templateAdapter.selectedTemplate()!!
        assertTrue(customize.mBinding.customizeBottomButton.performClick())
        // The bottom button's request runs off the main thread, and the screen finishes only when
        // its answer arrives.
        waitReal { customize.isFinishing }
        val shadow = shadowOf(customize)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        // Robolectric does not pass a finished screen's result back to its caller, so the result
        // is delivered to the direction page by hand, with the same intent, as onActivityResult
        // would receive it.
        shadowOf(direction).receiveResult(customizeIntent, shadow.resultCode, shadow.resultIntent)
        // Done once the direction page's current avatar carries the chosen template's name.
        waitReal { direction.viewModel.getCurrentImage()?.name == template.name }
    }

    /** Opens the skin screen from the avatar on the store-visit screen. */
    private fun openSkins(direction: PelraVikDirectionActivity): PelraVikImageSkinActivity {
        val screen = openStoreVisit(direction)
        // The add-skin button in the store-visit screen's header opens the skin screen.
        assertTrue(screen.mBinding.headerView.addSkinButtonView.performClick())
        val skinIntent = nextStarted()
        assertEquals(PelraVikImageSkinActivity::class.java.name, skinIntent.component?.className)
        val skins = Robolectric.buildActivity(PelraVikImageSkinActivity::class.java, skinIntent).setup().get()
        waitReal { skins.skinAdapter.items.isNotEmpty() }
        return skins
    }

    /** Opens the skin-create sheet from the title bar and submits a typed style description. */
    private fun submitSkin(skins: PelraVikImageSkinActivity): PelraVikSkinCreateDialog {
        // The title bar's right text opens the create sheet; createDialogLazy is read only after
        // that, so it is the instance being shown.
        tap(skins.mBinding.titleBar.binding.rightText)
        assertTrue(skins.createDialogShowing)
        val dialog = skins.createDialogLazy.value
        dialog.mBinding.promptEdit.setText("红色连衣裙")
        // A tap beside the field ends the edit (DialogTouchListener).
        assertTrue(dialog.mBinding.promptEdit.requestFocus())
        // The coin row lies outside the text field; the tap there must clear the field's focus
        // before submit.
        tap(dialog.mBinding.coinContainer)
        assertFalse(dialog.mBinding.promptEdit.hasFocus())
        tap(dialog.mBinding.submitText)
        return dialog
    }

    private fun openStoreVisit(direction: PelraVikDirectionActivity): PelraVikStoreVisitVideoActivity {
        val rv = direction.mBinding.sceneRv
        // The scene list must be laid out first, or it has no child at index 2 to tap.
        layOut(rv)
        // Index 2 is the tile that the asserts below show leads to the store-visit screen; Next
        // then opens the selected scene.
        assertTrue(rv.getChildAt(2).performClick())
        assertTrue(direction.mBinding.nextTv.performClick())
        val intent = nextStarted()
        assertEquals(PelraVikStoreVisitVideoActivity::class.java.name, intent.component?.className)
        // The started intent carries a route parameter whose feature type id is the store-visit
        // one.
        assertEquals(FeatureType.AI_STAR_STORE_VISIT_VIDEO.typeId, FeatureRouter.getFeatureRouteParam(intent)?.featureTypeId)
        val screen = Robolectric.buildActivity(PelraVikStoreVisitVideoActivity::class.java, intent).setup().get()
        // The screen is ready only once it has a current avatar and its refresh job has ended.
        waitReal { screen.viewModel.currentUserIpImage() != null && screen.viewModel.refreshJob == null }
        return screen
    }

    /**
     * Blocks the test thread on a direct query for one avatar's store-visit works; BackendTest's
     * interceptor adds the signed-in token, and the cast fails if the answer has no list field.
     */
    private fun worksOf(ipImageId: Int): List<*> = runBlocking {
        RxHttp.get("/api/v1/user/ai-my-words-list").addQuery("user_ip_image_id", ipImageId)
            .addQuery("template_type", FeatureType.AI_STAR_STORE_VISIT_VIDEO.typeId)
            .toAwaitResponse<Map<String, Any?>>().await()["list"] as List<*>
    }

    @Test
    fun vipCreatesAvatarThenStoreVisitVideoOfIt() {
        signInWithoutAvatar("13800000142", vip = true)
        val direction = openDirection()
        // A fresh account has no current avatar until one is created.
        assertEquals(null, direction.viewModel.getCurrentImage())
        assertTrue(direction.mBinding.createUserIpTv.performClick())
        createAvatar(direction, nextStarted())
        val avatarId = direction.viewModel.getCurrentImage()!!.id!!
        // The server now holds exactly the one avatar just made.
        assertEquals(listOf(avatarId), runBlocking { PelraVikRepository.requestUserIpImages().getOrThrow().map { it.id } })

        val screen = openStoreVisit(direction)
        // A tap on the avatar is the header's own tap (DispatchClickListener 15): it opens the avatar list.
        tap(screen.mBinding.userIpIv)
        // The list sheet shows after the tap is handled, so the test waits for it and closes it
        // before typing a script.
        waitReal { screen.userIpListDialog.value.isShow }
        screen.userIpListDialog.value.dismiss()
        screen.mBinding.promptEditText.setText("带大家逛一逛街角的咖啡店")
        assertTrue(screen.mBinding.createTv.performClick())
        // The works value is set once the create request answers; the app then opens the new
        // work's details.
        waitReal { screen.viewModel.worksLiveData.value != null }
        assertEquals(MyWorksDetailsActivity::class.java.name, nextStarted().component?.className)
        assertEquals(1, worksOf(avatarId).size)

        // J48: the avatar's row opens its works, filtered by the scene tabs.
        assertTrue(direction.mBinding.userIpContainer.performClick())
        val worksIntent = nextStarted()
        assertEquals(PelraVikUserIpWorksActivity::class.java.name, worksIntent.component?.className)
        val works = Robolectric.buildActivity(PelraVikUserIpWorksActivity::class.java, worksIntent).setup().get()
        // The page opens on the store-visit tab, which holds the one work just made.
        waitReal { works.viewModel.worksList.value!!.size == 1 }
        assertTrue(works.mBinding.saleTabText.performClick())
        // The sale tab holds no works for this avatar, so the empty view and its button show.
        waitReal { works.viewModel.worksList.value!!.isEmpty() }
        tap(works.mBinding.emptyView.binding.emptyBtnGotoWhere) // an empty scene tab's button opens that scene's screen
        assertEquals(PelraVikSaleAnchorActivity::class.java.name, nextStarted().component?.className)
        assertTrue(works.mBinding.storeVisitTabText.performClick())
        waitReal { works.viewModel.worksList.value!!.size == 1 }
    }

    /**
     * Next with no current avatar opens the customise screen rather than a scene.
     */
    @Test
    fun nextWithoutAvatarOpensCustomiseFirst() {
        signInWithoutAvatar("13800000143", vip = true)
        val direction = openDirection()
        assertTrue(direction.mBinding.nextTv.performClick())
        assertEquals(PelraVikCustomizeImageActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun storeVisitWithoutVipOpensVipPageAndCreatesNothing() {
        signInWithoutAvatar("13800000144", vip = false)
        val direction = openDirection()
        assertTrue(direction.mBinding.createUserIpTv.performClick())
        createAvatar(direction, nextStarted())
        val avatarId = direction.viewModel.getCurrentImage()!!.id!!
        val screen = openStoreVisit(direction)
        screen.mBinding.promptEditText.setText("带大家逛一逛街角的咖啡店")
        assertTrue(screen.mBinding.createTv.performClick())
        // The VIP page is named as a string because its class is not imported here.
        assertEquals("com.yt.aispeed.feature.vip.VipProductActivity", nextStarted().component?.className)
        // The server lists no store-visit work for the avatar, so the VIP gate stopped the
        // request.
        assertEquals(0, worksOf(avatarId).size)
    }

    @Test
    fun vipTemplateWithoutVipOpensVipPageAndCreatesNoAvatar() {
        signInWithoutAvatar("13800000145", vip = false)
        val direction = openDirection()
        assertTrue(direction.mBinding.createUserIpTv.performClick())
        val customize = Robolectric.buildActivity(PelraVikCustomizeImageActivity::class.java, nextStarted()).setup().get()
        waitReal { customize.templateAdapter.items.isNotEmpty() }
        // The first template marked VIP, chosen so the non-VIP account hits the gate.
        val vipAt = customize.templateAdapter.items.indexOfFirst { (it as PelraVikIpImageTemplate).isVip }
        customize.selectTemplate(vipAt)
        assertTrue(customize.mBinding.customizeBottomButton.performClick())
        assertEquals("com.yt.aispeed.feature.vip.VipProductActivity", nextStarted().component?.className)
        // No avatar was made on the server.
        assertTrue(runBlocking { PelraVikRepository.requestUserIpImages().getOrThrow() }.isEmpty())
    }

    @Test
    fun avatarOnStoreVisitOpensItsSkinsWithTheOneInUse() {
        // Skins open without VIP; only creating a new one needs it.
        signInWithoutAvatar("13800000146", vip = false)
        val direction = openDirection()
        assertTrue(direction.mBinding.createUserIpTv.performClick())
        createAvatar(direction, nextStarted())
        val avatar = direction.viewModel.getCurrentImage()!!
        val skins = openSkins(direction)
        val inUse = skins.viewModel.selectedSkinView.value!!
        // A new avatar has a single skin, which is the selected one and marked default with
        // isDefault 1.
        assertEquals(avatar.skin!!.single().id, inUse.id)
        assertEquals(1, inUse.isDefault)
        // Back in edit mode only leaves edit mode (MultiActivityBackPressedCallback type 1).
        tap(skins.mBinding.editIv)
        skins.onBackPressedDispatcher.onBackPressed()
        assertTrue(!skins.skinAdapter.editMode && !skins.isFinishing)

        // Without VIP the create sheet's submit opens the VIP popup and no skin is made.
        submitSkin(skins)
        // The VIP popup is lazy, so it is initialised only once the gate has been hit; the list
        // still holds only the first skin.
        assertTrue(skins.vipProductPopupLazy.isInitialized())
        assertEquals(1, skins.skinAdapter.items.size)
    }

    @Test
    fun vipCreatesSkinThroughTheCreateSheet() {
        signInWithoutAvatar("13800000147", vip = true)
        val direction = openDirection()
        assertTrue(direction.mBinding.createUserIpTv.performClick())
        createAvatar(direction, nextStarted())
        val skins = openSkins(direction)
        // The id of the skin in use before creating, so the wait below can see the selection move
        // to the new one.
        val first = skins.viewModel.selectedSkinView.value!!.id
        submitSkin(skins)
        waitReal { skins.skinAdapter.items.size == 2 && skins.viewModel.selectedSkinView.value?.id != first }
        assertTrue(!skins.createDialogShowing)
        val avatarId = direction.viewModel.getCurrentImage()!!.id!!
        val onServer = runBlocking { PelraVikRepository.requestUserIpImages().getOrThrow() }.single { it.id == avatarId }
        // The server's default skin for the avatar matches the newly selected one.
        assertEquals(skins.viewModel.selectedSkinView.value!!.id, onServer.skin!!.single { it.isDefault == 1 }.id)
    }

    @Test
    fun customEntryCreatesAvatarFromTheCreateSheet() {
        signInWithoutAvatar("13800000148", vip = true)
        val direction = openDirection()
        assertTrue(direction.mBinding.createUserIpTv.performClick())
        val customizeIntent = nextStarted()
        val customize = Robolectric.buildActivity(PelraVikCustomizeImageActivity::class.java, customizeIntent).setup().get()
        waitReal { customize.templateAdapter.items.isNotEmpty() }
        val entryAt = customize.templateAdapter.items.indexOfFirst { (it as PelraVikIpImageTemplate).isCustomEntry }
        customize.selectTemplate(entryAt)
        val dialog = customize.customizeCreateDialog
        // With the media permission already granted, the upload tap goes straight on to the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        // The picker library keeps its own static click stamp; it is reset for the same reason
        // BackendTest resets the app's debounce stamps.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.luck.picture.lib.utils.DoubleUtils::class.java, "lastClickTime", 0L)
        tap(dialog.mBinding.customizeCreateUploadLocalTab)
        tap(dialog.mBinding.customizeCreateAddImageLl) // permission, then PelraVikCustomizeCreateListener opens the picker
        // The picker may be started from the activity or from the application context, so both
        // started lists are checked.
        val picker = shadowOf(customize).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue(picker?.component?.className.orEmpty().contains("PictureSelector"))
        tap(dialog.mBinding.customizeCreateAiTab)
        dialog.mBinding.customizeCreateDescriptionEt.setText("戴眼镜的程序员")
        // Saving keeps the typed description as the sheet's saved template prompt, before
        // generation.
        tap(dialog.mBinding.customizeCreateSaveTv)
        assertEquals("戴眼镜的程序员", dialog.savedTemplate?.prompt)
        // Generate creates the avatar from the saved template and finishes the screen with
        // RESULT_OK.
        tap(dialog.mBinding.customizeCreateFlGenerate)
        waitReal { customize.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(customize).resultCode)
        assertEquals("戴眼镜的程序员", runBlocking { PelraVikRepository.requestUserIpImages().getOrThrow() }.single().prompt)
    }

    @Test
    fun avatarListSheetPicksAnotherAvatarAsCurrent() {
        signInWithoutAvatar("13800000147", vip = true)
        // Two avatars, made directly through the repository from the first two templates, exist
        // before the direction page opens.
        val (first, second) = runBlocking {
            PelraVikRepository.requestIpImageTemplates().getOrThrow().take(2).map { PelraVikRepository.createUserIpImage(it).getOrThrow() }
        }
        val direction = openDirection()
        // The first avatar made becomes the current one on the direction page.
        assertEquals(first.id, direction.viewModel.getCurrentImage()?.id)
        // The avatar's name opens the sheet; a tap on the other avatar makes it the current one.
        assertTrue(direction.mBinding.userIpNameTv.performClick())
        val sheet = direction.userIpListDialog
        // Runs the looper so the sheet shows and binds its list before it is laid out.
        shadowOf(Looper.getMainLooper()).idle()
        val rv = sheet.mBinding!!.ipListRv
        layOut(rv)
        assertEquals(2, rv.childCount)
        // Taps the child at the second avatar's position in the sheet's images; the index matches
        // because the laid-out children follow adapter order.
        assertTrue(rv.getChildAt(sheet.images.indexOfFirst { it.id == second.id }).performClick())
        waitReal { direction.viewModel.getCurrentImage()?.id == second.id }
        assertEquals(second.name, direction.mBinding.userIpNameTv.text.toString())
        // Picking an avatar also closes the sheet.
        assertTrue(sheet.isDismiss)
    }
}
