/*
 * The works list of the image-to-video screen: one row per work on the image-to-video item layout
 * (item_text2img_type_video), showing the prompt, the model and size, the cover of a finished work
 * and a state line for works still being created or failed, with the edit-again and
 * generate-again buttons. Rows are diffed by work id (WorksDiffCallback kind 1), so a polled work
 * that changes state is rebound in place. Clicks are registered by the screen through BRVAH's
 * item and child click listeners.
 */
package com.yt.aispeed.feature.create.img2videonew

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemText2imgTypeVideoBinding
import app.gallavel.WorksDiffCallback
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseDifferAdapter
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.works.MyWorks

class Img2VideoWorksAdapter : BaseDifferAdapter<MyWorks, Img2VideoWorksAdapter.Holder>(
    @Suppress("UNCHECKED_CAST") (WorksDiffCallback(1) as DiffUtil.ItemCallback<MyWorks>)
) {

    class Holder(val binding: ItemText2imgTypeVideoBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemText2imgTypeVideoBinding.inflate(android.view.LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int, item: MyWorks?) {
        item ?: return
        val b = holder.binding
        b.descText.text = item.text ?: item.title ?: ""
        b.aiModelText.text = item.templateTypeName ?: ""
        b.sizeText.text = item.videoSizeName ?: ""
        b.createTimeTips.text = item.worksCreateTimeText
        val success = item.isCreateSuccess()
        b.playIcon.visibility = if (success) View.VISIBLE else View.GONE
        b.stateText.visibility = if (success) View.GONE else View.VISIBLE
        b.stateText.text = item.createStatusName ?: if (item.isCreating()) "生成中" else ""
        b.errorTips.visibility = if (item.isCreateFailed()) View.VISIBLE else View.GONE
        b.errorTips.text = item.failReason ?: ""
        b.lottieView.visibility = if (item.isCreating()) View.VISIBLE else View.GONE
        b.generateAgainButton.visibility = if (item.isCreating()) View.GONE else View.VISIBLE
        if (success && !item.img.isNullOrEmpty()) {
            Glide.with(b.videoImage).load(item.img).error(R.drawable.img_load_default_error).into(b.videoImage)
        } else {
            Glide.with(b.videoImage).clear(b.videoImage)
            b.videoImage.setImageDrawable(null)
        }
    }
}
