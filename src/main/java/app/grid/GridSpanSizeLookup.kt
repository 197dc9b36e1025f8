/*
 * Gives full-width span sizes to rows that the adapters mark as full-span, and hands every other
 * row to fallbackLookup, or answers 1 when none is set. When the attached adapter is a
 * ConcatAdapter, it first turns the global position into an inner adapter and a position within
 * it, and the check is made on that inner adapter.
 */
package app.grid

import android.util.Pair
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ConcatAdapter
import baseadapter.ActionTemplateAdapter
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import fullspan.FullSpanAdapter

class GridSpanSizeLookup(val layoutManager: QuickGridLayoutManager) : GridLayoutManager.SpanSizeLookup() {

    var fallbackLookup: GridLayoutManager.SpanSizeLookup? = null

    override fun getSpanSize(position: Int): Int {
        val adapter: RecyclerView.Adapter<*>? = layoutManager.n
        if (adapter != null) {
            if (adapter is ConcatAdapter) {
                val itemMeta = adapter.getWrappedAdapterAndPosition(position)
                val itemAdapter = itemMeta.first
                val itemPos = itemMeta.second
                if (itemAdapter is FullSpanAdapter) {
                    return layoutManager.b
                } else if (itemAdapter is ActionTemplateAdapter<*>) {
                    val typeValue = itemAdapter.getItemViewType(itemPos)
                    if (itemAdapter.isFullSpanItem(typeValue)) {
                        return layoutManager.b
                    }
                    // The fallback is asked with the global position, not itemPos: row 7 that
                    // lands at inner position 2 is looked up as 7.
                    return fallbackLookup?.getSpanSize(position) ?: 1
                } else {
                    return fallbackLookup?.getSpanSize(position) ?: 1
                }
            } else {
                val isAddLoadExpandHolder = when (adapter) {
                    is FullSpanAdapter -> true
                    is ActionTemplateAdapter<*> -> {
                        val typeValue = adapter.getItemViewType(position)
                        adapter.isFullSpanItem(typeValue)
                    }

                    else -> false
                }
                if (isAddLoadExpandHolder) {
                    return layoutManager.b
                }
                if (fallbackLookup != null) {
                    return fallbackLookup!!.getSpanSize(position)
                }
            }
        }
        // A span of 1 is returned when no adapter is attached, or when a normal row has no
        // fallback.
        return 1
    }
}
