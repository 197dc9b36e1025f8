/*
 * Lists a RecyclerView's view holders: those attached as its children, or those at the adapter
 * positions its layout manager reports visible. The home feed uses them to pause and resume the
 * animated example images of its rows.
 */
package app.home

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

object RecyclerViewHolders {

    @JvmStatic
    fun getChildViewHolders(rv: RecyclerView): ArrayList<RecyclerView.ViewHolder> {
        val result = ArrayList<RecyclerView.ViewHolder>()
        for (idx in 0 until rv.childCount) {
            val child = rv.getChildAt(idx)
            val holder = try {
                if (child.parent == rv) rv.getChildViewHolder(child) else null
            } catch (ignored: Exception) {
                null
            }
            if (holder != null) result.add(holder)
        }
        return result
    }

    /**
     * 获取当前可见的[View Holder]列表; other layout managers give an empty list.
     */
    @JvmStatic
    fun getVisibleViewHolders(rv: RecyclerView): ArrayList<RecyclerView.ViewHolder> {
        var first = RecyclerView.NO_POSITION
        var last = RecyclerView.NO_POSITION
        when (val layoutManager = rv.layoutManager) {
            is LinearLayoutManager -> {
                first = layoutManager.findFirstVisibleItemPosition()
                last = layoutManager.findLastVisibleItemPosition()
            }
            is StaggeredGridLayoutManager -> {
                first = layoutManager.findFirstVisibleItemPositions(null).filter { it != RecyclerView.NO_POSITION }.minOrNull() ?: RecyclerView.NO_POSITION
                last = layoutManager.findLastVisibleItemPositions(null).maxOrNull() ?: RecyclerView.NO_POSITION
            }
        }
        val result = ArrayList<RecyclerView.ViewHolder>()
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION || first > last) return result
        for (p in first..last) {
            rv.findViewHolderForAdapterPosition(p)?.let { result.add(it) }
        }
        return result
    }
}
