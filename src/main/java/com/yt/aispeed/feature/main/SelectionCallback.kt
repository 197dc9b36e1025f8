/*
 * Reacts to a tab selection in one of two ways, chosen by kind: kind 0 switches the main
 * activity's view pager, and any other kind swaps the examples shown in a horizontal recycler
 * view. Because target and data are untyped and cast per kind, passing the wrong pair throws a
 * ClassCastException.
 */
package com.yt.aispeed.feature.main

import androidx.recyclerview.widget.RecyclerView
import com.drasalio.android.common.widget.recyclerview.NestedHorizontalRecyclerView
import com.yt.aispeed.data.entity.example.ExampleItem
import com.yt.aispeed.data.response.HomeV2ExampleResp
import com.yt.aispeed.feature.mine.MineFragment
import app.databinding.MainActivityBinding
import app.home.ExampleItemDelegate

class SelectionCallback(private val target: Any?, private val data: Any?, private val kind: Int) : Function4<Int, List<Int>, Boolean, Boolean, Unit> {
    override fun invoke(position: Int, selectIndexList: List<Int>, reselected: Boolean, fromUser: Boolean) {
        when (kind) {
            0 -> {
                // Kind 0 expects the activity binding as target and the activity itself as data.
                val binding = target as MainActivityBinding
                val activity = data as MainActivity
                // Only the first selected index is used, and an empty list throws
                // NoSuchElementException.
                val index = selectIndexList.first()
                // Reselecting the current tab changes nothing.
                if (!reselected) {
                    // Passing false jumps straight to the page without smooth scrolling.
                    binding.mainViewPager2.setCurrentItem(index, false)
                    // Page 3 also sets tabSelected on the MineFragment held at that index, if
                    // there is one.
                    if (index == 3) {
                        // The fragment list may not be set up yet
                        val fragments = try {
                            activity.mFragmentsArray
                        } catch (e: UninitializedPropertyAccessException) {
                            null
                        }
                        (fragments?.getOrNull(index) as? MineFragment)?.tabSelected = true
                    }
                }
            }
            else -> {
                // Other kinds expect a NestedHorizontalRecyclerView as target and a possibly null
                // HomeV2ExampleResp as data.
                val recyclerView: RecyclerView = target as NestedHorizontalRecyclerView
                val resp = data as HomeV2ExampleResp?
                val index = selectIndexList.first()
                if (!reselected) {
                    // Without an ExampleItemDelegate, the selection is ignored.
                    val adapter = recyclerView.adapter as? ExampleItemDelegate
                    if (adapter != null) {
                        // First tab shows the hot examples, the other one the new ones
                        val examples: List<ExampleItem>? = if (index == 0) resp?.getHotExamples() else resp?.getNewExamples()
                        // A null response submits a null list.
                        adapter.submitList(examples, null)
                    }
                }
            }
        }
    }
}
