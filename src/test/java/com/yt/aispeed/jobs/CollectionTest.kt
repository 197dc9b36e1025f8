package com.yt.aispeed.jobs

import android.app.Application
import android.content.Intent
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.feature.example.ExampleDetailActivity
import com.yt.aispeed.feature.example.ExamplePageSource
import com.yt.aispeed.feature.example.ExampleVideoImagePagerFragment
import com.yt.aispeed.feature.main.MainActivity
import com.yt.aispeed.feature.mine.MineFragment
import com.yt.aispeed.feature.mine.child.MyfavoritesFragment
import com.yt.aispeed.net.AiServiceApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rxhttp.awaitResult
import com.yt.aispeed.rxhttp.toAwaitResponse

/** J22 end to end: an example favourited on its detail page is listed under the Mine tab's "我的收藏", and leaves it when unfavourited. */
@RunWith(RobolectricTestRunner::class)
class CollectionTest : BackendTest() {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** Opens the detail pager on the feed's first example, as the home feed does, and returns its page. */
    private fun openDetail(): Pair<ExampleItem, ExampleVideoImagePagerFragment> {
        val list = runBlocking { AiServiceApi.getExampleDetailList(1, 1).awaitResult().getOrThrow().list.orEmpty() }
        ExampleDetailActivity.startExampleDetailList(app, list, 0, ExamplePageSource.HOME)
        val intent: Intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(ExampleDetailActivity::class.java, intent).setup().get()
        val fm = activity.supportFragmentManager
        waitReal { fm.fragments.filterIsInstance<ExampleVideoImagePagerFragment>().any { it.item?.id == list[0].id } }
        return list[0] to fm.fragments.filterIsInstance<ExampleVideoImagePagerFragment>().first { it.item?.id == list[0].id }
    }

    /** Opens the main screen on the Mine tab and switches it to the favourites page. */
    private fun openCollection(): MyfavoritesFragment {
        val intent = Intent(app, MainActivity::class.java).putExtra("key_show_tab_position", 3)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val mine = main.mFragmentsArray[3] as MineFragment
        tap(mine.binding.myCollection)
        assertEquals(1, mine.binding.viewPager.currentItem)
        waitReal { main.supportFragmentManager.fragments.any { it is MyfavoritesFragment } }
        return main.supportFragmentManager.fragments.filterIsInstance<MyfavoritesFragment>().single()
    }

    private fun ids(f: MyfavoritesFragment) = f.adapter.items.map { (it as ExampleItem).id }

    @Test
    fun favouritedExampleIsListedUnderCollectionAndLeavesItWhenUnfavourited() {
        signInAs("13800000722", false)
        val (example, page) = openDetail()
        assertTrue("not yet favourited", !page.binding!!.tvCollect.isSelected)
        tap(page.binding!!.tvCollect)
        waitReal { page.binding!!.tvCollect.isSelected && runBlocking { favouriteIds() } == listOf(example.id) }

        val collection = openCollection()
        waitReal { ids(collection) == listOf(example.id) }
        assertEquals(android.view.View.GONE, collection.binding.emptyView.visibility) // decided once the list is in

        // Unfavouriting on the still-open detail page reloads the collection, which drops the example.
        tap(page.binding!!.tvCollect)
        waitReal { ids(collection).isEmpty() }
        assertTrue(runBlocking { favouriteIds() }.isEmpty())
    }

    /** The server's favourites of the signed-in user. */
    private suspend fun favouriteIds(): List<Int?> =
        com.yt.aispeed.rxhttp.RxHttp.get("/api/v1/user/my-favorites-list").addQuery("page", 1)
            .toAwaitResponse<com.yt.aispeed.data.entity.HotItemBean>().await().item.map { it.id }
}
