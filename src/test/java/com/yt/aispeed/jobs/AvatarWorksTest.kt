package com.yt.aispeed.jobs

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.yt.aispeed.data.entity.pelravik.UserIpImage
import com.yt.aispeed.data.request.pelravik.PelraVikStoreVisitVideoCreateParam
import com.yt.aispeed.feature.pelravik.PelraVikUserIpWorksActivity
import com.yt.aispeed.feature.pelravik.repository.PelraVikRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J48: the works page of one avatar lists its works; its edit icon opens the edit sheet, which renames the avatar
 * on the server or deletes it, and hands the change back to the caller. The last avatar cannot be deleted. A failed
 * work is deleted from its delete sheet.
 */
@RunWith(RobolectricTestRunner::class)
class AvatarWorksTest : BackendTest() {

    /** Signs in as a VIP with [count] avatars made from the first templates; the first one has a store-visit work. */
    private fun signInWithAvatars(phone: String, count: Int): List<UserIpImage> = runBlocking {
        signInAs(phone, vip = true)
        PelraVikRepository.userIpImages = emptyList()
        val templates = PelraVikRepository.requestIpImageTemplates().getOrThrow()
        repeat(count) { PelraVikRepository.createUserIpImage(templates[it]).getOrThrow() }
        val avatars = PelraVikRepository.requestUserIpImages().getOrThrow()
        PelraVikRepository.userIpImages = avatars
        PelraVikRepository.generateShopHoppingVideo(PelraVikStoreVisitVideoCreateParam(prompt = "逛咖啡店", userIpImageId = avatars[0].id!!)).await()
        avatars
    }

    /** Opens the works page of [avatar] as the direction page does, and waits for its works. */
    private fun openWorks(avatar: UserIpImage, works: Int): PelraVikUserIpWorksActivity {
        PelraVikUserIpWorksActivity.start(RuntimeEnvironment.getApplication(), avatar)
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PelraVikUserIpWorksActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(PelraVikUserIpWorksActivity::class.java, intent).setup().get()
        waitReal { page.viewModel.worksList.value!!.size == works && page.viewModel.loadState.value == state.IdleListState }
        return page
    }

    private fun serverAvatars() = runBlocking { PelraVikRepository.requestUserIpImages().getOrThrow() }

    private fun openEditSheet(page: PelraVikUserIpWorksActivity) {
        tap(page.mBinding.editIcon)
        waitReal { page.editDialog.isShow }
    }

    /** Opened without a login (no avatar), the page asks for no works and shows the view model's notice. */
    @Test
    fun pageWithoutAvatarShowsItsNotice() {
        signInAs("13800000485", vip = false) // the app's start-up set-up
        app.session.AccountManager.token = null
        PelraVikRepository.userIpImages = emptyList()
        Robolectric.buildActivity(PelraVikUserIpWorksActivity::class.java).setup()
        val toasts = { shadowOf(RuntimeEnvironment.getApplication()).shownToasts.mapNotNull { t -> t.view?.let { (it as? TextView) ?: it.findViewById(android.R.id.message) }?.text?.toString() } }
        waitReal { "当前形象数据异常" in toasts() } // another screen's toast may come after it
    }

    /** Without an avatar, load-more at the list's end asks for nothing and the footer leaves its loading state. */
    @Test
    fun loadMoreWithoutAvatarLeavesNoSpinner() {
        signInAs("13800000486", vip = false)
        app.session.AccountManager.token = null
        PelraVikRepository.userIpImages = emptyList()
        val page = Robolectric.buildActivity(PelraVikUserIpWorksActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val footer = page.mAdapterHelper.loadMoreAdapter!!
        footer.invokeLoadMore()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(footer.loadState is com.chad.library.adapter4.loadState.LoadState.Loading)
    }

    @Test
    fun editSheetRenamesTheAvatar() {
        signInWithAvatars("13800000481", 1)
        val avatar = serverAvatars().single() // read after its store-visit work, which its all_num counts
        val page = openWorks(avatar, works = 1)
        assertEquals("1个作品", page.mBinding.countText.text.toString())
        openEditSheet(page)
        assertEquals(avatar.name, page.editDialog.mBinding.nameEt.text.toString())
        page.editDialog.mBinding.nameEt.setText("  咖啡店主  ")
        assertEquals("8", page.editDialog.mBinding.nameCountTv.text.toString()) // the counter follows the typed length
        tap(page.editDialog.mBinding.saveTv)
        waitReal { page.mBinding.nameText.text.toString() == "咖啡店主" }
        assertEquals("咖啡店主", serverAvatars().single().name)
        assertFalse(page.editDialog.isShow)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertTrue(PelraVikUserIpWorksActivity.isUserIpImagesChanged(shadowOf(page).resultIntent))
    }

    @Test
    fun editSheetDeletesTheAvatarAndClosesThePage() {
        val (first, second) = signInWithAvatars("13800000482", 2)
        val page = openWorks(first, works = 1)
        openEditSheet(page)
        tap(page.editDialog.mBinding.deleteFl)
        waitReal { page.isFinishing }
        assertEquals(listOf(second.id), serverAvatars().map { it.id })
        // The deleted default's mark moves to the avatar left, which the direction page then picks.
        assertEquals(second.id, PelraVikRepository.findSelectedUserIpImage(serverAvatars())?.id)
        assertTrue(PelraVikUserIpWorksActivity.isUserIpImagesChanged(shadowOf(page).resultIntent))
    }

    @Test
    fun lastAvatarIsNotDeleted() {
        val avatar = signInWithAvatars("13800000483", 1)[0]
        val page = openWorks(avatar, works = 1)
        openEditSheet(page)
        tap(page.editDialog.mBinding.deleteFl)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(page.isFinishing)
        assertEquals(listOf(avatar.id), serverAvatars().map { it.id })
    }

    @Test
    fun failedWorkIsDeletedFromItsSheet() {
        val avatarId = signInWithAvatar("13800000484", vip = true)
        val avatar = serverAvatars().single()
        // A store-visit work made from a goods picture the server's storage does not hold fails on its second read.
        runBlocking {
            PelraVikRepository.generateShopHoppingVideo(PelraVikStoreVisitVideoCreateParam(prompt = "逛花店", userIpImageId = avatarId,
                goodsImageUrl = listOf(backend.baseUrl() + "oss/aispeed/never-uploaded.png"))).await()
            PelraVikRepository.requestUserIpImageWorks(avatarId, 1, 20, null).getOrThrow()
        }
        val page = openWorks(avatar, works = 1)
        assertTrue(page.viewModel.worksList.value!!.single().isCreateFailed())
        waitReal { page.worksAdapter.itemCount == 1 } // the list adapter diffs off the main thread

        page.mBinding.recyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        page.mBinding.recyclerView.layout(0, 0, 1080, 1920)
        tap(page.mBinding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView)
        val sheet = page.confirmDialog!!
        waitReal { sheet.isShow }
        tap(sheet.binding!!.confirmTvRight)

        waitReal { page.viewModel.worksList.value!!.isEmpty() && page.mBinding.emptyView.visibility == View.VISIBLE }
        assertTrue(runBlocking { PelraVikRepository.requestUserIpImageWorks(avatarId, 1, 20, null).getOrThrow().list.isNullOrEmpty() })
    }
}
