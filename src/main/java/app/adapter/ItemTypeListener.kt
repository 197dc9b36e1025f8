/*
 * One view type of a MultiItemAdapter: creates the type's holder and binds an item into it.
 * isSpanFullWidth makes the type's rows span every column of a staggered or grid layout.
 */
package app.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface ItemTypeListener<T, VH : RecyclerView.ViewHolder> {
    fun onCreate(context: Context, parent: ViewGroup): VH

    fun bindViewHolder(holder: VH, position: Int, item: T?)

    val isSpanFullWidth: Boolean get() = false
}
