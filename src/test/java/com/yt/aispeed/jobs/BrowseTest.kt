package com.yt.aispeed.jobs

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.ConcatAdapter
import app.home.ExampleItemDelegate
import com.yt.aispeed.feature.example.ExampleDetailActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.loadState.LoadState
import com.tencent.mmkv.MMKV
import com.yt.aispeed.data.entity.HomeMenuEntity
import com.yt.aispeed.data.response.HomeV2ExampleResp
import com.yt.aispeed.feature.discover.DiscoverChildFragment
import com.yt.aispeed.feature.discover.DiscoverFragment
import com.yt.aispeed.feature.home.HomeFragmentV2
import com.yt.aispeed.feature.hot.HotFragment
import com.yt.aispeed.feature.hot.child.HotChildFragment
import com.yt.aispeed.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pagers.LoadMoreAdapter

/**
 * J17–J19: the signed-in main screen's home tab lists the server's menus and example sections and loads the next
 * page when its feed is scrolled to the end; the discover and hot tabs fill their lists from the server, a discover item opens its feature.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class BrowseTest : BackendTest() {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun initLikeTheApp() {
        MMKV.initialize(app, null, null)
        com.drasalio.android.base.BaseApplication.context = app
        com.blankj.utilcode.util.Utils.init(app)
        lifecycle.AppActivityTracker.splashVisible = true // started through the splash screen
    }

    private fun startMain(): MainActivity {
        signIn("13800000017")
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private inline fun <reified F> MainActivity.tab(): F = supportFragmentManager.fragments.filterIsInstance<F>().first()

    private fun content(rv: RecyclerView): BaseQuickAdapter<*, *> =
        ((rv.adapter as? ConcatAdapter)?.adapters?.first() ?: rv.adapter) as BaseQuickAdapter<*, *>

    /** The first page's two sections reach the feed's end at once (footer preload 2), so the footer asks for the next page; after the last page it shows the end. */
    @Test
    fun homeListsMenusAndExamplesAndLoadsNextPageAtTheEnd() {
        val main = startMain()
        val home = main.tab<HomeFragmentV2>()
        val feed = home.binding.homeRvExampleList
        val titles = { content(feed).items.map { (it as HomeV2ExampleResp).title } }
        val footer = (feed.adapter as ConcatAdapter).adapters.last() as LoadMoreAdapter
        waitReal { titles().size >= 4 && footer.loadState == LoadState.NotLoading(true) }
        assertEquals(listOf("热门推荐", "创意玩法", "带货专区", "更多灵感"), titles())
        assertEquals(listOf("照片跳舞", "口播视频", "AI问答", "文章创作", "一键成片", "带货视频", "AI造星"), content(home.binding.homeRvMainMenu).items.map { (it as HomeMenuEntity).bannerName })
        assertEquals(2, home.binding.homeBanner.data.size)
        // The last three menu entries open story video, the sale-video direction picker and the AI avatar guide.
        val menu = home.binding.homeRvMainMenu
        for ((i, screen) in listOf(4 to "create.autovideo.CreateStoryVideoNewActivity", 5 to "salevideo.SaleVideoDirectionActivity", 6 to "pelravik.PelraVikGuideActivity")) {
            Thread.sleep(500) // the menus ignore a tap within 500 ms of the last one, in the clock's real time
            menu.scrollToPosition(i)
            waitReal { menu.findViewHolderForAdapterPosition(i) != null }
            tap(menu.findViewHolderForAdapterPosition(i)!!.itemView)
            assertEquals("com.yt.aispeed.feature.$screen", nextStarted().component?.className)
        }
    }

    /** J21: an example tapped in the home feed opens the example detail pager. */
    @Test
    fun homeExampleOpensDetail() {
        val feed = startMain().tab<HomeFragmentV2>().binding.homeRvExampleList
        // the first example list with rows: the hot/new section opens on its hot tab, empty in the stand-in's first section
        fun examples(v: View): RecyclerView? =
            if (v is RecyclerView && (v.adapter as? ExampleItemDelegate)?.itemCount ?: 0 > 0) v else (v as? ViewGroup)?.children?.firstNotNullOfOrNull { examples(it) }
        waitReal { examples(feed)?.findViewHolderForAdapterPosition(0) != null }
        tap(examples(feed)!!.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals(ExampleDetailActivity::class.java.name, nextStarted().component?.className)
    }

    /** The home secondary menu's "discover" entry switches to the discover tab, whose first channel lists its features; the hot tab lists its first category's examples. */
    @Test
    fun discoverAndHotTabsFillFromTheServer() {
        val main = startMain()
        val home = main.tab<HomeFragmentV2>()
        val menu = home.binding.homeRvSecondaryMenu
        waitReal { menu.findViewHolderForAdapterPosition(0) != null }
        assertEquals("去发现", (content(menu).items[0] as HomeMenuEntity).bannerName)
        menu.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(1, main.mBinding.mainViewPager2.currentItem)
        val discover = main.tab<DiscoverFragment>()
        val channel = { discover.childFragmentManager.fragments.filterIsInstance<DiscoverChildFragment>().firstOrNull { it.view != null && it.tabItem?.id == 1 } }
        waitReal { channel()?.mAdapter?.items?.isNotEmpty() == true }
        assertEquals(listOf("图生视频", "照片跳舞", "一键成片"), channel()!!.mAdapter.items.map { it.acttTitle })
        // J18: a tapped item opens its feature (the app routes by the item's template_type)
        val list = channel()!!.binding.rvList
        waitReal { list.findViewHolderForAdapterPosition(1) != null }
        tap(list.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals("com.yt.aispeed.feature.create.motioncapture.PhotoDanceActivity", nextStarted().component?.className)

        main.selectTab(2)
        // the hot tab's pager adds its category pages to the activity's fragment manager
        val lists = { main.supportFragmentManager.fragments.filterIsInstance<HotChildFragment>().filter { it.view != null }.map { it.adapter.items.size } }
        waitReal { lists().any { it > 0 } }
        assertEquals(10, lists().max()) // the first category ("全部", 12 examples) in pages of 10
    }

    /** An empty category list from the server leaves the hot tab with no pages, and no crash. */
    @Test
    fun hotTabTakesAnEmptyCategoryList() {
        val main = startMain()
        main.selectTab(2)
        val hot = main.tab<HotFragment>()
        waitReal { hot.binding.tabLayout.tabCount > 0 }
        hot.viewModel.hotSearchWords.value = emptyList()
        assertEquals(0, hot.binding.tabLayout.tabCount)
        assertEquals(0, hot.binding.viewPager2.adapter!!.itemCount)
    }

    /** A home route "tab/hot?categoryId=2" (menus and banners of jump type 3) opens the hot tab on that category, which lists its examples. */
    @Test
    fun homeJumpRouteOpensHotCategory() {
        val main = startMain()
        val hotPages = { main.supportFragmentManager.fragments.filterIsInstance<HotChildFragment>().filter { it.view != null } }
        waitReal { hotPages().size == 3 } // the hot tab's categories are in place
        main.tab<HomeFragmentV2>().handleJumpRoute("tab/hot?categoryId=2")
        assertEquals(2, main.mBinding.mainViewPager2.currentItem)
        waitReal { hotPages().any { it.tabItem?.id == 2 && it.adapter.items.isNotEmpty() } }
        assertEquals(7, hotPages().first { it.tabItem?.id == 2 }.adapter.items.size) // "视频": 7 examples
    }
}
