/*
 * Stands in for com.smart.adapter.SmartViewPager2Adapter (SmartViewPager2Adapter, not served by the
 * registry): a FragmentStateAdapter over a list of pages, each shown by the fragment class
 * registered for its fragment type (or the default one). A created fragment that implements
 * SmartFragmentImpl2 receives its page. startLoop / stopLoop run the tree's ViewPagerLoopTask,
 * which turns the bound ViewPager2 every smartInfo.loopDelay ms. hasMoreData / isLoadingMore follow
 * the host's paging: finishLoadMore ends a load, finishLoadMoreWithNoMoreData also marks the end.
 */
package com.smart.adapter

import android.util.SparseArray
import android.view.ViewConfiguration
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.smart.adapter.info.SmartInfo
import com.smart.adapter.interf.SmartFragmentImpl2
import com.smart.adapter.interf.SmartFragmentTypeExEntity

open class SmartViewPager2Adapter : FragmentStateAdapter {

    constructor(activity: FragmentActivity) : super(activity)

    constructor(fragment: Fragment) : super(fragment)

    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(fragmentManager, lifecycle)

    val pages = mutableListOf<SmartFragmentTypeExEntity>()

    private val fragmentClasses = SparseArray<Class<out Fragment>>()

    var defaultFragment: Class<out Fragment>? = null

    val smartInfo = SmartInfo()

    /** The pager this adapter is bound to by bindViewPager2. */
    lateinit var mViewPager2: ViewPager2

    val loopTask: Lazy<Any> = lazy(LoopTaskFactory(this))

    val mLoopTask: Runnable
        get() = loopTask.value as Runnable

    /** Touch slop of the bound pager, and where the current touch started along its axis. */
    var touchSlop = 0
    var touchStart = 0

    fun addFragment(type: Int, clazz: Class<out Fragment>) = apply { fragmentClasses.put(type, clazz) }

    fun bindViewPager2(viewPager2: ViewPager2) = apply {
        mViewPager2 = viewPager2
        touchSlop = ViewConfiguration.get(viewPager2.context).scaledTouchSlop
        viewPager2.adapter = this
    }

    fun addData(list: List<SmartFragmentTypeExEntity>) = apply {
        val start = pages.size
        pages.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    /** The page at position, or null outside the list. */
    fun getItem(position: Int): SmartFragmentTypeExEntity? = pages.getOrNull(position)

    var hasMoreData = true
    var isLoadingMore = false

    fun finishLoadMore() {
        isLoadingMore = false
    }

    fun finishLoadMoreWithNoMoreData() {
        isLoadingMore = false
        hasMoreData = false
    }

    fun startLoop() {
        if (!::mViewPager2.isInitialized) return
        stopLoop()
        mViewPager2.postDelayed(mLoopTask, smartInfo.loopDelay)
    }

    fun stopLoop() {
        if (::mViewPager2.isInitialized && loopTask.isInitialized()) {
            mViewPager2.removeCallbacks(mLoopTask)
        }
    }

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment {
        val page = pages[position]
        val clazz = fragmentClasses[page.getFragmentType()] ?: defaultFragment
            ?: throw IllegalStateException("No fragment registered for type ${page.getFragmentType()}")
        val fragment = clazz.getDeclaredConstructor().newInstance()
        (fragment as? SmartFragmentImpl2<*>)?.initSmartFragmentData(page)
        return fragment
    }
}
