/*
 * Binds PhotoAlbum entries into three-per-row grid cells. Every bind sets the cover height from
 * one shared formula, so all cells match. Example entries load their cover from example.cover with
 * Glide, show the icon and hide the duration text. Other entries load from local.realPath and hide
 * the icon. A coroutine then reads the local duration on the IO dispatcher and shows it as
 * formatted text on the main thread.
 */
package com.yt.aispeed.pop.album

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.adapter.BaseItemViewHolder
import app.adapter.BindingAdapter
import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.PhotoAlbum
import app.databinding.PhotoAlbumItemBinding
import app.ui2.hide
import app.ui2.show
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 相册单项布局
 */
class PhotoAlbumAdapter : BindingAdapter() {

    override fun createBinding(
        context: Context, parent: ViewGroup, inflater: LayoutInflater
    ): ViewBinding {
        return PhotoAlbumItemBinding.inflate(inflater, parent, false)
    }

    /**
     * The unchecked cast throws if a non-null item is not a PhotoAlbum. A null item goes through
     * the non-example branch.
     */
    override fun bindItem(holder: BaseItemViewHolder, position: Int, item: Any?) {
        item as PhotoAlbum?
        val itemWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px( 6f)) / 3

        val binding = holder.binding as PhotoAlbumItemBinding
        binding.ivImage.let { v ->
            v.layoutParams?.height = itemWidth
        }
        binding.apply {
            if (item != null && item.isExample) {
                //Example data.
                img.setImageResource(R.drawable.ic_model_video)
                ivImage.let { imageView ->
                    Glide.with(imageView).load(item.example?.cover)
                        .placeholder(R.drawable.img_load_default_placeholder)
                        .error(R.drawable.img_load_default_error)
                        .centerCrop().into(imageView)
                }
                img.show()
                tvDuration.tag = item
                tvDuration.hide()
                // Returning here skips the duration coroutine, so example cells never show
                // duration text.
                return
            } else {
                // A null item or missing local entry passes a null path to the load. The
                // placeholder and error drawables handle that case.
                binding.ivImage.let { imageView ->
                    Glide.with(context).load(item?.local?.realPath).placeholder(R.drawable.img_load_default_placeholder).error(R.drawable.img_load_default_error).apply(RequestOptions.frameOf(1000000).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView)
                }
                // This is the binding's icon view, not the let parameter of the same name, which
                // goes out of scope above.
                img.hide()
            }
        }

        // 在后台读取视频时长后显示
        binding.tvDuration.tag = item
        GlobalScope.launch(Dispatchers.IO) {
            // A missing item, local entry or duration falls back to 0, which shows as 00:00.
            val duration = item?.local?.duration ?: 0L
            withContext(Dispatchers.Main) {
                // Skip the write if the cell has since been bound to another item.
                if (binding.tvDuration.tag !== item) return@withContext
                // The duration is divided by 1000 because formatElapsedTime expects seconds. For
                // example, 65000 becomes 65 seconds, shown as 01:05.
                binding.tvDuration.text = DateUtils.formatElapsedTime(duration / 1000)
                binding.tvDuration.show()
            }
        }
    }
}
