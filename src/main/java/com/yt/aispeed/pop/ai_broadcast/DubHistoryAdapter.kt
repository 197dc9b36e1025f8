/*
 * Rows of the dub history sheet: each record shows its name, creation time and length, a play or
 * pause icon chosen by isPlaying, a select box bound to selected, and a delete icon shown only in
 * delete mode. The sheet wires the child clicks (select, rename, preview, delete) by view id.
 */
package com.yt.aispeed.pop.ai_broadcast

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AudioRecordItemBinding
import com.chad.library.adapter4.BaseQuickAdapter
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.TimbreDubBean

class DubHistoryAdapter : BaseQuickAdapter<TimbreDubBean, DubHistoryAdapter.Holder>() {

    class Holder(val binding: AudioRecordItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setAnimation(enable: Boolean) {
        animationEnable = enable
    }

    /** Shows list as the rows, then runs commit once the adapter holds it. */
    fun submitListRefresh(list: List<TimbreDubBean>?, commit: Runnable?) {
        submitList(list)
        commit?.run()
    }

    /** Child click on the view with id, given the adapter, the view and the row position. */
    fun addOnChildClickListener(id: Int, listener: (BaseQuickAdapter<TimbreDubBean, *>, View, Int) -> Unit) {
        addOnItemChildClickListener(id) { adapter, view, position -> listener(adapter, view, position) }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): Holder =
        Holder(AudioRecordItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int, item: TimbreDubBean?) {
        val b = holder.binding
        b.nameText.text = item?.name
        b.createdAtText.text = item?.createdAt
        b.voiceLengthText.text = item?.length?.let { "${it.toInt()}s" }
        b.playImage.setImageResource(
            if (item?.isPlaying == true) R.drawable.icon_video_puase_1 else R.drawable.icon_video_play
        )
        b.selectCheckBox.isChecked = item?.selected == true
        b.deleteImage.visibility = if (item?.showDel == true) View.VISIBLE else View.GONE
        b.selectCheckBox.visibility = if (item?.showDel == true) View.GONE else View.VISIBLE
    }
}
