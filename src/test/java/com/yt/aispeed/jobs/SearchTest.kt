package com.yt.aispeed.jobs

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.tencent.mmkv.MMKV
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.database.DataBaseKT
import com.yt.aispeed.feature.example.ExampleDetailActivity
import com.yt.aispeed.feature.search.SearchExampleActivity
import com.yt.aispeed.feature.search.SearchExampleResultActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** J20: a word typed on the search screen opens the result screen, which lists the server's matching examples. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchTest : BackendTest() {

    @Before
    fun initLikeTheApp() {
        MMKV.initialize(RuntimeEnvironment.getApplication(), null, null) // as the Application does
        com.drasalio.android.base.BaseApplication.context = RuntimeEnvironment.getApplication()
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication()) // its ActivityUtils opens the detail
        lifecycle.AppActivityTracker.splashVisible = true // the app came up through its splash
    }

    @Test
    fun typedWordListsMatchingExamples() {
        signIn("13800000020")
        val search = Robolectric.buildActivity(SearchExampleActivity::class.java).setup().get()
        search.findViewById<EditText>(R.id.searchEtSearchView).setText("跳舞")
        tap(search.findViewById(R.id.searchBtnSearch))
        val open = shadowOf(search).nextStartedActivity
        assertEquals(SearchExampleResultActivity::class.java.name, open?.component?.className)

        val result = Robolectric.buildActivity(SearchExampleResultActivity::class.java, open).setup().get()
        awaitMain { result.mAdapter.items.isNotEmpty() }
        val names = result.mAdapter.items.map { (it as ExampleItem).name }
        assertTrue(names.toString(), "狗狗跳舞" in names && "新闻播报" !in names)
        // The list shows, not the empty view, once the first page is in.
        assertEquals(android.view.View.VISIBLE, result.mBinding.searchResultRvList.visibility)
        assertEquals(android.view.View.GONE, result.mBinding.searchResultEmptyView.visibility)
        // A tapped result opens its example detail.
        awaitMain { result.mBinding.searchResultRvList.childCount > 0 }
        Thread.sleep(500) // past the 500 ms throttle (real time) that the search tap shares
        tap(result.mBinding.searchResultRvList.getChildAt(0))
        assertEquals(ExampleDetailActivity::class.java.name, nextStarted().component?.className)
    }

    /** Clear all asks first: its 取消 keeps the history, the button that says 确认 clears it. */
    @Test
    fun clearAllClearsByTheButtonThatSaysSo() {
        signIn("13800382003")
        holder.AppContextHolder.context = RuntimeEnvironment.getApplication() // as the Application does; the history's database reads it
        val search = Robolectric.buildActivity(SearchExampleActivity::class.java).setup().get()
        search.viewModel.onUserSearch("海边", 20) // a word searched before
        fun history() = runBlocking { DataBaseKT.getInstance().searchHistoryDao().getRecent(20).first() }
        waitReal { history().isNotEmpty() && search.mBinding.searchIvClearHistory.isShown }
        tap(search.mBinding.searchIvClearHistory)
        fun clearAllButton(text: String): View {
            tap(search.mBinding.searchTvClearAll)
            waitReal { search.clearHistoryDialog?.isShow == true }
            return listOf(R.id.confirmTvLeft, R.id.confirmTvRight).map { search.clearHistoryDialog!!.findViewById<TextView>(it) }
                .single { it.text.toString() == text }
        }
        tap(clearAllButton("取消"))
        waitReal { search.clearHistoryDialog?.isShow == false }
        assertTrue(history().isNotEmpty())
        tap(clearAllButton("确认"))
        waitReal { history().isEmpty() }
    }

    /** An empty field searches nothing: the field's hint is the guard's "请搜索输入内容", so Search asks for a word. */
    @Test
    fun emptyFieldAsksForAWord() {
        signIn("13800000138")
        val search = Robolectric.buildActivity(SearchExampleActivity::class.java).setup().get()
        tap(search.findViewById(R.id.searchBtnSearch))
        assertEquals(null, shadowOf(search).nextStartedActivity)
        fun text(v: View?): String? = (v as? android.widget.TextView)?.text?.toString()
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { text(g.getChildAt(it)) } }
        assertEquals("请输入搜索内容", text(@Suppress("DEPRECATION") org.robolectric.shadows.ShadowToast.getLatestToast()?.view))
    }

    /** J20: in edit mode the ✕ on one history keyword deletes that keyword, and only it. */
    @Test
    fun deleteIconRemovesItsKeywordOnly() {
        signIn("13800000220")
        holder.AppContextHolder.context = RuntimeEnvironment.getApplication() // as the Application does; the history's database reads it
        val dao = com.yt.aispeed.database.DataBaseKT.getInstance().searchHistoryDao()
        kotlinx.coroutines.runBlocking { dao.clearAll(); dao.insertOrUpdate("古风"); dao.insertOrUpdate("火星") }
        val search = Robolectric.buildActivity(SearchExampleActivity::class.java).setup().get()
        val tags = search.mBinding.searchFtlHistory
        fun tag(word: String) = (0 until tags.childCount).map { tags.getChildAt(it) }
            .firstOrNull { it.findViewById<android.widget.TextView>(R.id.searchHistoryTvWords).text.toString() == word }
        awaitMain { tag("火星") != null }
        tap(search.findViewById(R.id.searchIvClearHistory))
        tap(tag("火星")!!.findViewById(R.id.searchHistoryDelete))
        awaitMain { tag("火星") == null }
        assertTrue(tag("古风") != null)
    }
}
