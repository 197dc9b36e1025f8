/*
 * The category tabs above the action templates of the photo-dance, lip-sync and pet-dance screens:
 * one tab per TemplateCategory, the selected one bold and fully opaque. Exactly one category is
 * selected at a time; selecting by id or position clears the others and redraws the tabs. A tap
 * goes to onItemClickListener with the adapter, the tab's view and its position.
 */
package com.yt.aispeed.feature.create.motioncapture

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.TemplateCategory

class TemplateCategoryTabAdapter : BaseQuickAdapter<TemplateCategory, QuickViewHolder>() {

    /** Called with (adapter, view, position) when a tab is tapped. */
    var onItemClickListener: ((Any?, View, Int) -> Unit)? = null

    init {
        setOnItemClickListener { adapter, view, position -> onItemClickListener?.invoke(adapter, view, position) }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.item_action_template_category_tab, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: TemplateCategory?) {
        val text = holder.getView<TextView>(R.id.categoryTabText)
        text.text = item?.name.orEmpty()
        val selected = item?.isSelected == true
        text.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        text.alpha = if (selected) 1f else .6f
        holder.itemView.isSelected = selected
    }

    fun getSelectedCategory(): TemplateCategory? = items.firstOrNull { it.isSelected }

    /** Replaces the tabs; the list's own isSelected flags decide the selected tab. */
    fun submitData(list: List<TemplateCategory>?, commitCallback: Runnable?) {
        submitList(list)
        commitCallback?.run()
    }

    fun selectCategoryById(id: Int) = select { it.id == id }

    fun selectCategoryAt(position: Int) = select { items.getOrNull(position) === it }

    private fun select(match: (TemplateCategory) -> Boolean): TemplateCategory? {
        val target = items.firstOrNull(match) ?: return null
        items.forEach { it.isSelected = it === target }
        notifyItemRangeChanged(0, itemCount)
        return target
    }
}
