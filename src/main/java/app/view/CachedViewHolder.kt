/*
 * Wraps a RecyclerView item view, either given directly or inflated into a parent without
 * attaching, and caches findViewById results by id so each id is searched in the view tree at most
 * once.
 */
package app.view

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

open class CachedViewHolder : RecyclerView.ViewHolder {
    private val views = SparseArray<View>()

    constructor(itemView: View) : super(itemView)

    constructor(parent: ViewGroup, @LayoutRes layoutResId: Int) : this(
        LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
    )

    fun getView(@IdRes viewId: Int): View {
        // A lookup is cached only when the view is found, and an unknown id throws instead of
        // returning null.
        return views.get(viewId)
            ?: itemView.findViewById<View>(viewId)?.also {
                views.put(viewId, it)
            }
            ?: throw IllegalStateException("No view found with id $viewId")
    }
}
