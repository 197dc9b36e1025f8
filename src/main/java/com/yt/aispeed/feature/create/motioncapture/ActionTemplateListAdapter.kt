/*
 * The action templates of the photo-dance, lip-sync and pet-dance screens: one card per
 * ActionVideoTemplate with its cover and name, a loading card while an own template is being made,
 * the "add own action" entry, and a flag on the selected card. At most one template is selected;
 * its id (0 when none) is what the screens send with their create requests.
 */
package com.yt.aispeed.feature.create.motioncapture

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.ActionVideoTemplate

class ActionTemplateListAdapter : BaseQuickAdapter<ActionVideoTemplate, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.item_action_template, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ActionVideoTemplate?) {
        item ?: return
        holder.setGone(R.id.templateAddContainer, !item.isAddTemplateEntry)
        holder.setGone(R.id.templateLoadingContainer, !item.showLoading)
        holder.setGone(R.id.templateSelectedFlag, !item.isSelect)
        holder.getView<TextView>(R.id.templateNameTv).text = item.name.orEmpty()
        val cover = holder.getView<ImageView>(R.id.templateImgIv)
        if (item.isAddTemplateEntry) {
            cover.setImageDrawable(null)
        } else {
            Glide.with(cover).load(item.imageUrl)
                .placeholder(R.drawable.img_load_default_placeholder)
                .error(R.drawable.img_load_default_error)
                .into(cover)
        }
    }

    /** Replaces the list, then runs [commitCallback] (null for none). */
    fun submitList(list: List<ActionVideoTemplate>?, commitCallback: Runnable?) {
        submitList(list)
        commitCallback?.run()
    }

    /** Redraws the card at [position], e.g. once its template has been made. */
    fun updateItem(position: Int) = notifyItemChanged(position)

    /** The selected template's id, 0 when none is selected or it has no id. */
    fun getSelectedTemplateId(): Int = items.firstOrNull { it.isSelect }?.id ?: 0

    /** The selected template, null when none is selected. */
    fun getSelectedTemplate(): ActionVideoTemplate? = items.firstOrNull { it.isSelect }

    /** A real template that is ready: not the add entry, not still being made, with a video. */
    fun isTemplateUsable(template: ActionVideoTemplate?): Boolean =
        template != null && !template.isAddTemplateEntry && !template.showLoading && !template.videoUrl.isNullOrEmpty()

    /** Selects the template at [position] if it is usable, else leaves the selection; returns it or null. */
    fun selectTemplateAt(position: Int): ActionVideoTemplate? {
        val template = items.getOrNull(position)?.takeIf { isTemplateUsable(it) } ?: return null
        items.forEach { it.isSelect = it === template }
        notifyItemRangeChanged(0, itemCount)
        return template
    }

    /** Selects the first usable template, or none; returns it. */
    fun selectFirstAvailableTemplate(): ActionVideoTemplate? {
        val template = items.firstOrNull { isTemplateUsable(it) }
        items.forEach { it.isSelect = it === template }
        notifyItemRangeChanged(0, itemCount)
        return template
    }

    fun clearSelection() {
        items.forEach { it.isSelect = false }
        notifyItemRangeChanged(0, itemCount)
    }
}
