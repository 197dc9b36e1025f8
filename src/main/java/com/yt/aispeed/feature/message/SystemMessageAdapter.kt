/*
 * Rows of the system message list: each SystemMessage shows its title, content and date in
 * item_system_message.
 */
package com.yt.aispeed.feature.message

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSystemMessageBinding
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * Shows each system message as one row, binding its title, content and creation date to the row's
 * three text views; the holder keeps the inflated item binding, so binding a row only sets text
 * and inflates nothing. A null item leaves the recycled row showing whatever it held before.
 */
class SystemMessageAdapter : BaseQuickAdapter<SystemMessage, SystemMessageAdapter.Holder>() {

    class Holder(val binding: ItemSystemMessageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemSystemMessageBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int, item: SystemMessage?) {
        item ?: return
        holder.binding.systemMessageTitleTv.text = item.title
        holder.binding.systemMessageContentTv.text = item.content
        holder.binding.systemMessageDateTv.text = item.createdAt
    }
}
