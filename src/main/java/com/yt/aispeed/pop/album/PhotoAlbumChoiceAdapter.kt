/*
 * Grid cells of PhotoAlbumMultipleChoicePopup: each device image fills a square third of the
 * screen width, and a selected image shows its place in the selection (1, 2, ...) in the corner
 * badge, counted in list order. Taps are handled by the popup, which flips isSelect and asks for
 * the cell to be redrawn.
 */
package com.yt.aispeed.pop.album

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.BaseItemViewHolder
import app.databinding.PhotoAlbumItemBinding
import app.ui2.hide
import app.ui2.show
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.PhotoAlbum

class PhotoAlbumChoiceAdapter : BaseQuickAdapter<PhotoAlbum, BaseItemViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        val binding = PhotoAlbumItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return BaseItemViewHolder(binding.root, binding)
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int, item: PhotoAlbum?) {
        val binding = holder.binding as PhotoAlbumItemBinding
        val itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(6f)) / 3
        binding.ivImage.layoutParams?.height = itemWidth
        Glide.with(binding.ivImage).load(item?.local?.realPath)
            .placeholder(R.drawable.img_load_default_placeholder)
            .error(R.drawable.img_load_default_error)
            .centerCrop().into(binding.ivImage)
        binding.img.hide()
        binding.tvDuration.hide()
        if (item != null && item.isSelect) {
            binding.tvCount.text = (items.take(position + 1).count { it.isSelect }).toString()
            binding.tvCount.show()
        } else {
            binding.tvCount.hide()
        }
    }
}
