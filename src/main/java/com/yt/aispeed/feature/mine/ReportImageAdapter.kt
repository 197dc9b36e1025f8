/*
 * Image tiles of the complaint page: the add-image slot shows only the add button; a picked image
 * shows its picture, a delete button and, while uploading or after a failed upload, its state.
 */
package com.yt.aispeed.feature.mine

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.adapter.BaseItemViewHolder
import app.adapter.BindingAdapter
import app.databinding.ReportImageAdapterBinding
import com.bumptech.glide.Glide
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.LocalImgInfo

/**
 * Binds LocalImgInfo items; each row is either the add slot or one picked image, decided by
 * isAddImage.
 */
class ReportImageAdapter : BindingAdapter() {

    override fun createBinding(context: Context, group: ViewGroup, inflater: LayoutInflater): ViewBinding =
        ReportImageAdapterBinding.inflate(inflater, group, false)

    override fun bindItem(holder: BaseItemViewHolder, position: Int, item: Any?) {
        // A null item returns early and leaves a recycled row as it was last bound.
        val info = item as LocalImgInfo? ?: return
        val binding = holder.binding as ReportImageAdapterBinding
        val picked = !info.isAddImage
        // The add button and the picture with its delete button are shown in turn, never together.
        binding.addImage.visibility = if (picked) View.GONE else View.VISIBLE
        binding.picImage.visibility = if (picked) View.VISIBLE else View.GONE
        binding.deleteImage.visibility = if (picked) View.VISIBLE else View.GONE
        // The state label needs both a picked image and an UPLOADING or FAILED state, so an add
        // slot marked FAILED still hides it.
        binding.uploadStateText.visibility = when (info.uploadState) {
            LocalImgInfo.UploadState.UPLOADING, LocalImgInfo.UploadState.FAILED -> if (picked) View.VISIBLE else View.GONE
            else -> View.GONE
        }
        // The text is set even while the label is hidden: FAILED gets the failure text and every
        // other state gets the uploading text.
        binding.uploadStateText.text = if (info.uploadState == LocalImgInfo.UploadState.FAILED) "上传失败" else "上传中"
        if (picked) {
            // Only picked images load, and with no fallback set a null path shows the error
            // drawable.
            Glide.with(binding.picImage)
                .load(info.localMedia?.availablePath)
                .placeholder(R.drawable.img_load_default_placeholder)
                .error(R.drawable.img_load_default_error)
                .into(binding.picImage)
        }
    }
}
