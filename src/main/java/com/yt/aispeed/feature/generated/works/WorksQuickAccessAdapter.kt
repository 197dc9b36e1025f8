/*
 * The work detail's image-to-video quick entries (SystemConfig.imageToVideoQuickAccess): one row per
 * menu, its icon and name. Taps go to the listener set with setOnItemClickListener.
 */
package com.yt.aispeed.feature.generated.works

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.WorksFuncMenuItemBinding
import com.chad.library.adapter4.BaseQuickAdapter
import com.yt.aispeed.data.entity.Text2ImageFuncMenu
import image.loadImage

class WorksQuickAccessAdapter : BaseQuickAdapter<Text2ImageFuncMenu, WorksQuickAccessAdapter.Holder>() {

    class Holder(val binding: WorksFuncMenuItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): Holder =
        Holder(WorksFuncMenuItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int, item: Text2ImageFuncMenu?) {
        holder.binding.menuName.text = item?.menuName.orEmpty()
        holder.binding.menuIcon.loadImage(item?.menuIconUrl)
    }
}
