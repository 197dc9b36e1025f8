/*
 * The category tabs of the creative special-effects screen: one tab per TemplateCategory, the
 * selected one bold and fully opaque. Exactly one category is selected at a time; selecting by id
 * or position clears the others, redraws the tabs and returns the selected category (null when
 * there is none to select). A tap goes to clickListener.
 */
package com.yt.aispeed.feature.create.creativespecialeffects

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.TemplateCategory

class EffectCategoryAdapter : BaseQuickAdapter<TemplateCategory, QuickViewHolder>() {

    var clickListener: OnItemClickListener<TemplateCategory>? = null
        set(value) {
            field = value
            setOnItemClickListener(value)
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

    /** Replaces the tabs, then runs [commitCallback] (null for none). */
    fun setItems(list: List<TemplateCategory>?, commitCallback: Runnable?) {
        submitList(list)
        commitCallback?.run()
    }

    fun setData(list: List<TemplateCategory>?, commitCallback: Runnable?) = setItems(list, commitCallback)

    fun selectCategoryById(id: Int): TemplateCategory? = select { it.id == id }

    fun selectCategoryAt(position: Int): TemplateCategory? = select { items.getOrNull(position) === it }

    private fun select(match: (TemplateCategory) -> Boolean): TemplateCategory? {
        val target = items.firstOrNull(match) ?: return null
        items.forEach { it.isSelected = it === target }
        notifyItemRangeChanged(0, itemCount)
        return target
    }
}
