package com.yt.aispeed.jobs

import android.app.Application
import android.content.Intent
import android.os.Looper
import app.session.AccountManager
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.data.entity.feature.FeatureRouteParam
import com.yt.aispeed.feature.create.text2img.Text2ImageActivity
import com.yt.aispeed.router.FeatureType
import com.yt.aispeed.feature.example.ExampleDetailActivity
import com.yt.aispeed.feature.example.ExamplePageSource
import com.yt.aispeed.feature.example.ExampleVideoImagePagerFragment
import com.yt.aispeed.net.AiServiceApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rxhttp.awaitResult
import java.time.Duration
import java.util.concurrent.locks.LockSupport

/** J21: a feed tap opens the example pager on the tapped example; "make same" opens its creation panel or route. */
@RunWith(RobolectricTestRunner::class)
class ExampleDetailTest : BackendTest() {

    /** The stand-in's examples of one feed location, as the feeds list them. */
    private fun examples(location: Int): List<ExampleItem> = runBlocking {
        AiServiceApi.getExampleDetailList(location, 1).awaitResult().getOrThrow().list.orEmpty()
    }

    /** Opens the detail screen the way the home feed does (startExampleDetailList). */
    private fun openDetail(list: List<ExampleItem>, index: Int): ExampleDetailActivity {
        val app: Application = RuntimeEnvironment.getApplication()
        ExampleDetailActivity.startExampleDetailList(app, list, index, ExamplePageSource.HOME)
        val intent: Intent = shadowOf(app).nextStartedActivity.also { assertNotNull("detail started", it) }
        val activity = Robolectric.buildActivity(ExampleDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity
    }

    /** The page fragment showing the pager's current item. */
    private fun currentPage(activity: ExampleDetailActivity): ExampleVideoImagePagerFragment {
        val item = activity.adapter.getItem(activity.mBinding.viewPager.currentItem)
        return activity.supportFragmentManager.fragments.filterIsInstance<ExampleVideoImagePagerFragment>()
            .first { it.item?.id == (item as ExampleItem).id }
    }

    @Test
    fun pagerShowsTappedExampleAndMakeSameOpensImageToVideoPanel() {
        signIn("13800000021")
        val list = examples(1)
        val index = list.indexOfFirst { it.templateType == 4 }
        val activity = openDetail(list, index)
        assertEquals(index, activity.mBinding.viewPager.currentItem)
        val page = currentPage(activity)
        assertEquals(list[index].name, page.binding!!.tvTitle.text.toString())

        assertNull(activity.img2VideoPanel)
        page.binding!!.bottomGenerateBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val panel = activity.img2VideoPanel
        assertNotNull("image-to-video panel built", panel)
        assertEquals(list[index].id, panel!!.exampleId)
        assertEquals(list[index].acsId ?: 0, panel.acsId)
        // The tap is reported: the stand-in counts it into the example's usage count.
        val end = System.nanoTime() + 10_000_000_000
        var used = list[index].usageCount
        while (used == list[index].usageCount && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            LockSupport.parkNanos(20_000_000)
            used = examples(1).first { it.id == list[index].id }.usageCount
        }
        assertEquals((list[index].usageCount ?: 0) + 1, used)
        // The feed's examples are not added to the pager a second time by the screen's own load.
        awaitMain { activity.sharedViewModel.exampleListState.value is state.SuccessState }
        assertEquals(list.size, activity.adapter.itemCount)
    }

    /** J21/J22: the favourite control is drawn apart once the tapped example is a favourite. */
    @Test
    fun favouriteControlShowsTheFavourite() {
        signIn("13800382001")
        val list = examples(1)
        val page = currentPage(openDetail(list, list.lastIndex))
        val collect = page.binding!!.tvCollect
        waitReal { page.stateViewModel.readonlyState_.value is state.SuccessState } // the page's own favourite status has come
        val before = collect.compoundDrawables[1]?.current?.constantState
        val count = collect.text.toString()
        tap(collect)
        waitReal { collect.text.toString() != count } // the server's answer
        assertTrue(collect.isSelected)
        assertNotEquals(before, collect.compoundDrawables[1]?.current?.constantState)
        tap(collect) // the favourite is taken back, as the example was
        waitReal { collect.text.toString() == count }
    }

    @Test
    fun makeSameOfTextToImageExampleOpensTextPanel() {
        signIn("13800000021")
        val list = examples(1)
        val index = list.indexOfFirst { it.templateType == 3 }
        val activity = openDetail(list, index)
        currentPage(activity).binding!!.bottomGenerateBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull("text-to-image panel built", activity.textToImagePanel)
        assertNull(activity.img2VideoPanel)
    }

    @Test
    fun makeSameWhileSignedOutGoesToLogin() {
        signIn("13800000021")
        val list = examples(1)
        val activity = openDetail(list, 0)
        AccountManager.token = null
        currentPage(activity).binding!!.bottomGenerateBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull("no panel without an account", activity.img2VideoPanel ?: activity.textToImagePanel)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue("login opened: $next", next?.component?.className?.contains("Login") == true)
    }

    /** J22: a favourite raises the example's count by one, and the count stays raised when the example is opened again. */
    @Test
    fun favouriteCountStaysRaisedOnReopening() {
        signIn("13800000921")
        val list = examples(1)
        val page = currentPage(openDetail(list, 0))
        tap(page.binding!!.tvCollect)
        val raised = ((list[0].favoritesNum ?: 0) + 1).toString()
        // The tap flips the mark at once; the count follows the server's answer.
        waitReal { page.binding!!.tvCollect.text.toString() == raised }
        assertEquals(raised, currentPage(openDetail(examples(1), 0)).binding!!.tvCollect.text.toString())
    }

    /** A rebuilt screen (a rotation) still shows the examples the feed handed over. */
    @Test
    fun rebuiltScreenKeepsTheExamples() {
        signIn("13800004421")
        val list = examples(1)
        val app: Application = RuntimeEnvironment.getApplication()
        ExampleDetailActivity.startExampleDetailList(app, list, 0, ExamplePageSource.HOME)
        val controller = Robolectric.buildActivity(ExampleDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(list.size, controller.get().adapter.itemCount)
    }

    /** An image made from a text-to-image example's panel opens the text-to-image screen for text to image. */
    @Test
    fun imageMadeFromTextToImageExampleOpensTextToImageScreen() {
        signInAs("13800004422", vip = true)
        val list = examples(1)
        val activity = openDetail(list, list.indexOfFirst { it.templateType == 3 })
        currentPage(activity).binding!!.bottomGenerateBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val panel = activity.textToImagePanel!!
        waitReal { panel.mAiModelAdapter.getSelectedBean() != null }
        panel.mBinding.panelEditText.setText("海边的灯塔")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(panel.mBinding.panelFlGeneratedContainer.performClick())
        var opened: Intent? = null
        waitReal {
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                ?.takeIf { it.component?.className == Text2ImageActivity::class.java.name }?.let { opened = it }
            opened != null
        }
        val param = opened!!.getParcelableExtra<FeatureRouteParam>("key_feature_route_param")
        assertEquals(FeatureType.TEXT2IMG.typeId, param?.featureTypeId)
    }
}
