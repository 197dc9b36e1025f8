package com.yt.aispeed.jobs

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import com.drasalio.android.base.BaseApplication
import com.tencent.mmkv.MMKV
import com.yt.aispeed.Finger
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity
import com.yt.aispeed.feature.main.MainActivity
import com.yt.aispeed.feature.mine.MineFragment
import com.yt.aispeed.feature.mine.child.MyWorksFragment
import com.yt.aispeed.rxhttp.RxHttp
import com.yt.aispeed.rxhttp.toAwaitResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * J50: on the main screen's Mine tab the signed-in user's works are listed, all or by type (image / video); a finished
 * work opens its detail screen; in manage mode the ticked works are deleted on the server through the bottom delete bar.
 */
@RunWith(RobolectricTestRunner::class)
class MyWorksTabTest : BackendTest() {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun initLikeTheApp() {
        MMKV.initialize(app, null, null)
        BaseApplication.context = app
        com.blankj.utilcode.util.Utils.init(app)
        lifecycle.AppActivityTracker.splashVisible = true
    }

    /** Creates one text-to-image and one image-to-video work through the stand-in's create paths; returns their ids. */
    private fun createWorks(): Pair<Int, Int> = runBlocking {
        val image = RxHttp.postJson("/api/v1/prompt-to-image/generate-image").add("prompt", "雪山").toAwaitResponse<String>().await().toInt()
        val video = RxHttp.postForm("/api/v1/image2video").add("text", "海边日落").toAwaitResponse<Map<String, Any?>>().await()
        image to ((video["ai_my_words"] as Map<*, *>)["id"] as Number).toInt()
    }

    /** Opens the main screen on the Mine tab (index 3) and waits for its works list. */
    private fun openMineTab(): Pair<MainActivity, MineFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("key_show_tab_position", 3)).setup().get()
        return main to main.mFragmentsArray[3] as MineFragment
    }

    /** The Mine tab's pager holds its pages in the activity's fragment manager. */
    private fun works(mine: MineFragment): MyWorksFragment {
        val fm = mine.requireActivity().supportFragmentManager
        waitReal { fm.fragments.any { it is MyWorksFragment } }
        return fm.fragments.filterIsInstance<MyWorksFragment>().single()
    }
    private fun ids(f: MyWorksFragment) = f.worksAdapter!!.items.map { (it as MyWorks).id }

    private fun row(f: MyWorksFragment, position: Int): View {
        shadowOf(Looper.getMainLooper()).idle()
        return f.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun listsWorksByTypeAndOpensOne() {
        signIn("13800000501")
        val (image, video) = createWorks()
        val (main, mine) = openMineTab()
        val list = works(mine)
        waitReal { ids(list) == listOf(video, image) } // newest first
        assertEquals(View.GONE, list.binding.emptyView.visibility) // chosen once the diffed list is in

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the click debounce
        list.binding.aiVideoTextView.performClick()
        waitReal { ids(list) == listOf(video) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        list.binding.aiImageTextView.performClick()
        waitReal { ids(list) == listOf(image) && (list.worksAdapter!!.items[0] as MyWorks).createStatus == 2 }

        row(list, 0).performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(MyWorksDetailsActivity::class.java.name, opened.component?.className)
    }

    /** Works made elsewhere while My works shows its empty state appear after a finger pulls that state down. */
    @Test
    fun pullOnTheEmptyStateShowsNewWorks() {
        signIn("13800382004")
        val list = works(openMineTab().second)
        waitReal { list.binding.emptyView.visibility == View.VISIBLE }
        val (image, video) = createWorks()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Finger.drag(list.binding.emptyView, 0f, 500f)
        waitReal { ids(list) == listOf(video, image) }
    }

    @Test
    fun manageModeDeletesTheTickedWorks() {
        signIn("13800000502")
        val (image, video) = createWorks()
        val (main, mine) = openMineTab()
        val list = works(mine)
        waitReal { ids(list) == listOf(video, image) }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        mine.binding.myWorkManagerLayout.performClick()
        assertEquals(View.VISIBLE, main.mBinding.tvDelete.visibility)
        row(list, 0).findViewById<View>(R.id.iv_selected).performClick()
        assertEquals(listOf(video.toString()), list.worksAdapter!!.getSelectedIds())

        main.mBinding.tvDelete.performClick()
        val dialog = list.confirmDialog!!
        waitReal { dialog.isShow }
        dialog.binding!!.confirmTvRight.performClick()
        waitReal { ids(list) == listOf(image) }
        val left = runBlocking { RxHttp.get("/api/v1/user/ai-my-words-list").addQuery("page", 1).toAwaitResponse<Map<String, Any?>>().await() }
        assertEquals(listOf(image), (left["list"] as List<*>).map { ((it as Map<*, *>)["id"] as Number).toInt() })
    }
}
