/*
 * Adapter of a FlowTagLayout2: holds the tag items, inflates each tag from getLayoutResId, keeps
 * the holder that createHolder makes in the tag view's tag and lets bindView fill it. Changing
 * items and calling notifyDataSetChanged (or submitList) makes the layout rebuild its tags.
 */
package com.drasalio.android.common.widget.flow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

abstract class BaseTagAdapter(val context: Context) : BaseAdapter() {

    val items: MutableList<Any?> = ArrayList()

    abstract fun getLayoutResId(): Int

    abstract fun createHolder(convertView: View): Any

    abstract fun bindView(holder: Any?, obj: Any?)

    /** Replaces the tags with list (none for null) and rebuilds the layout. */
    fun submitList(list: List<*>?) {
        items.clear()
        if (list != null) items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any? = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(getLayoutResId(), parent, false).also {
            it.tag = createHolder(it)
        }
        bindView(view.tag, items[position])
        return view
    }
}
