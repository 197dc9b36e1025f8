/*
 * The effect templates of the creative special-effects screen: one card per ActionVideoTemplate
 * with its cover and name and a flag on the selected card. At most one template is selected (the
 * screen sends its id as video_material_id). The given view is shown as the state view when the
 * list is empty and showing it is on; while loading the screen passes its loading view instead.
 */
package com.yt.aispeed.feature.create.creativespecialeffects

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.ActionVideoTemplate

class EffectTemplateAdapter : BaseQuickAdapter<ActionVideoTemplate, QuickViewHolder>() {

    var clickListener: OnItemClickListener<ActionVideoTemplate>? = null
        set(value) {
            field = value
            setOnItemClickListener(value)
        }

    /** True while a request for the list runs. */
    var loading = false
        private set

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.item_action_template, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ActionVideoTemplate?) {
        item ?: return
        holder.setGone(R.id.templateAddContainer, true)
        holder.setGone(R.id.templateLoadingContainer, true)
        holder.setGone(R.id.templateSelectedFlag, !item.isSelect)
        holder.getView<TextView>(R.id.templateNameTv).text = item.name.orEmpty()
        val cover = holder.getView<ImageView>(R.id.templateImgIv)
        Glide.with(cover).load(item.imageUrl)
            .placeholder(R.drawable.img_load_default_placeholder)
            .error(R.drawable.img_load_default_error)
            .into(cover)
    }

    fun setShowEmpty(show: Boolean) {
        isStateViewEnable = show
    }

    fun setLoading(value: Boolean) {
        loading = value
    }

    /** Replaces the list, ends loading, then runs [commitCallback] (null for none). */
    fun setItems(list: List<ActionVideoTemplate>?, commitCallback: Runnable?) {
        loading = false
        submitList(list)
        commitCallback?.run()
    }

    fun setData(list: List<ActionVideoTemplate>?, commitCallback: Runnable?) = setItems(list, commitCallback)

    /** Position of the selected template, -1 when none is selected. */
    fun getSelectedTemplatePosition(): Int = items.indexOfFirst { it.isSelect }

    /** Selects the template at [position]; returns it, or null when there is none there. */
    fun selectTemplateAt(position: Int): ActionVideoTemplate? {
        val template = items.getOrNull(position) ?: return null
        items.forEach { it.isSelect = it === template }
        notifyItemRangeChanged(0, itemCount)
        return template
    }
}
