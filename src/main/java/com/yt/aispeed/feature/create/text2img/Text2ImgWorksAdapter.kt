/*
 * The text-to-image screen's list of the user's works (one card per work: prompt, size, the first
 * image when done, a state line while creating or after a failure, and the edit / generate again
 * actions). Items are diffed with WorksDiffCallback's text-to-image rules. The host registers
 * child clicks by view id (addChildClickViewIds / addChildLongClickViewIds), a plain item tap
 * (itemClickListener), and scrollListener, which runs when a new work arrives at the top.
 */
package com.yt.aispeed.feature.create.text2img

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.Text2ImgTypeImgSingleBinding
import app.gallavel.WorksDiffCallback
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseDifferAdapter
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.works.MyWorks

class Text2ImgWorksAdapter(diffCallback: DiffUtil.ItemCallback<MyWorks>) :
    BaseDifferAdapter<MyWorks, Text2ImgWorksAdapter.Holder>(diffCallback) {

    class Holder(val binding: Text2ImgTypeImgSingleBinding) : RecyclerView.ViewHolder(binding.root)

    var itemClickListener: ((MyWorks, Int) -> Unit)? = null
    var scrollListener: (() -> Unit)? = null

    init {
        setOnItemClickListener { adapter, _, position ->
            adapter.getItem(position)?.let { itemClickListener?.invoke(it, position) }
        }
    }

    /** A tap on the child view with this id of an item calls block with that work. */
    fun addChildClickViewIds(id: Int, block: (MyWorks, Int) -> Unit) {
        addOnItemChildClickListener(id) { adapter, _, position ->
            adapter.getItem(position)?.let { block(it, position) }
        }
    }

    /** A long press on the child view with this id calls block; its result marks it handled. */
    fun addChildLongClickViewIds(id: Int, block: (View, Int) -> Boolean) {
        addOnItemChildLongClickListener(id) { _, view, position -> block(view, position) }
    }

    override fun onCurrentListChanged(previousList: List<MyWorks>, currentList: List<MyWorks>) {
        super.onCurrentListChanged(previousList, currentList)
        if (currentList.isNotEmpty() && currentList.first().id != previousList.firstOrNull()?.id) {
            scrollListener?.invoke()
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): Holder =
        Holder(Text2ImgTypeImgSingleBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int, item: MyWorks?) {
        val b = holder.binding
        b.root.visibility = if (item == null) View.GONE else View.VISIBLE
        if (item == null) return
        b.tvDesc.text = item.text.orEmpty()
        b.tvImageSize.text = item.promptToImage?.firstOrNull()?.size ?: item.videoSizeName.orEmpty()
        b.tvCreateTimeTips.text = item.worksCreateTimeText
        val done = item.createStatus == 2
        val failed = item.createStatus == 0
        b.tvEditAgain.visibility = if (done || failed) View.VISIBLE else View.GONE
        b.tvGenerateAgain.visibility = if (done || failed) View.VISIBLE else View.GONE
        b.tvErrorTips.visibility = if (failed) View.VISIBLE else View.GONE
        b.tvErrorTips.text = item.failReason ?: "生成失败"
        b.tvState.text = when {
            done -> "生成完成"
            failed -> "生成失败"
            else -> "生成中..."
        }
        b.lottieView.visibility = if (done || failed) View.GONE else View.VISIBLE
        val url = item.promptToImage?.firstOrNull()?.let { it.watermarkUrl ?: it.imageUrl }
        if (done && !url.isNullOrEmpty()) {
            Glide.with(b.image).load(url).error(R.drawable.img_load_default_error).into(b.image)
        } else {
            Glide.with(b.image).clear(b.image)
            b.image.setImageDrawable(null)
        }
    }

    companion object {
        /** Text-to-image works: same id; same status, type and images. */
        @Suppress("UNCHECKED_CAST")
        val textToImageDiffCallback: DiffUtil.ItemCallback<MyWorks> =
            WorksDiffCallback(1) as DiffUtil.ItemCallback<MyWorks>
    }
}
