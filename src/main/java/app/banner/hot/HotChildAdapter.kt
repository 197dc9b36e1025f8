/*
 * List adapter that binds ExampleItem rows showing an image and a title loaded with Glide. When an
 * item has a positive width and height, the image height is set to the screen width times the
 * aspect ratio before loading. Otherwise the load carries a PreDrawSizeLoadListener, which
 * schedules a pre-draw step once the drawable's real size is known. Animatable drawables are
 * started and stopped as rows attach to and detach from the window. startAllAnimations and
 * stopAllAnimations do the same for the holders that RecyclerViewHolders reports. Every animation
 * helper swallows any Throwable.
 */
package app.banner.hot

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.BaseItemViewHolder
import app.adapter.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.drasalio.android.common.widget.RadiusImageView
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.example.ExampleItem
import app.databinding.HotChildItemBinding
import com.blankj.utilcode.util.ScreenUtils
import app.home.RecyclerViewHolders

class HotChildAdapter : BindingAdapter() {

    companion object {
        // 在视图进入屏幕时启动动画
        fun startAnimation(imageView: RadiusImageView) {
            try {
                val drawable = imageView.drawable
                // Only a stopped Animatable is started, so repeated attach calls do not restart a
                // running animation.
                if (drawable is Animatable && !drawable.isRunning) {
                    drawable.start()
                }
            } catch (ignore: Throwable) {
            }
        }

        // 在视图离开屏幕时停止动画
        fun stopAnimation(imageView: RadiusImageView) {
            try {
                val drawable = imageView.drawable
                // Only a running animation is stopped; other drawables are left alone.
                if (drawable is Animatable && drawable.isRunning) {
                    drawable.stop()
                }
            } catch (ignore: Throwable) {
            }
        }

        /**
         * Clear animation and image resources.
         *
         * @param imageView The ImageView to clear resources from.
         */
        fun stopAndClearAnimation(imageView: RadiusImageView) {
            try {
                val drawable = imageView.drawable
                // The drawable is stopped whether or not it is running, and then Glide clears its
                // request for the view.
                if (drawable is Animatable) {
                    drawable.stop()
                }

                // 清除 Glide 捕获的动画资源
                Glide.with(imageView).clear(imageView)
            } catch (ignore: Throwable) {
            }
        }
    }

    private val lazyPlaceholder: Int by lazy { ScreenUtils.getScreenWidth() }
    /**
     * The width is read once, on first use, and kept for the adapter's lifetime.
     */
    private val lazyScreenWidth: Int by lazy { context.resources.displayMetrics.widthPixels }

    override fun createBinding(context: Context, parent: ViewGroup, inflater: LayoutInflater): ViewBinding {
        return HotChildItemBinding.inflate(inflater, parent, false)
    }

    @Suppress("UNCHECKED_CAST")
    override fun bindItem(holder: BaseItemViewHolder, position: Int, item: Any?) {
        // A null item passes this cast, but any other type throws ClassCastException.
        val item = item as ExampleItem?
        val vb: HotChildItemBinding = holder.binding as HotChildItemBinding

        vb.apply {
            // A null item hides the row and returns before the image or title is touched.
            if (item == null) {
                root.visibility = View.GONE
                return
            } else {
                // Visibility must be restored because a recycled holder may have been hidden by an
                // earlier null item.
                root.visibility = View.VISIBLE
            }

            // Both dimensions must be positive. A width of 0 or a missing imgInfo falls through to
            // the listener path.
            val hasBgInfo = item.imgInfo != null && (item.imgInfo?.width ?: 0) > 0 && (item.imgInfo?.height ?: 0) > 0
            val diskCacheStrategy = DiskCacheStrategy.AUTOMATIC

            // 判断图片数据是否齐全（设置显示高度，并采用相应的GLIDE加载方式）
            if (hasBgInfo) {
                val imageWidth = item.imgInfo?.width ?: 0
                val imageHeight = item.imgInfo?.height ?: 0

                // 停止之前的动画并清理GLIDE资源
                stopAndClearAnimation(image)

                // 根据screenWidth和宽高比, 设置显示缩略图宽高
                val curWidth = lazyScreenWidth
                // The float division keeps the ratio. For example, screen 1080 with image 720x1280
                // gives 1080 / 720 * 1280 = 1920, whereas integer division would give 1280.
                val curHeight = (curWidth.toFloat() / imageWidth * imageHeight).toInt()
                // requestLayout is only called when the height actually changes, which avoids a
                // layout pass on an unchanged recycled row.
                if (image.layoutParams.height != curHeight) {
                    image.layoutParams.height = curHeight
                    image.requestLayout()
                }

                // 第一时间要设置宽高后（保证比例相同），再加载GLIDE缩略图
                val shortUrl = item.showImage
                stopAndClearAnimation(image)

                val drawableRequest = Glide.with(context).asDrawable()
                drawableRequest.load(shortUrl)
                    .placeholder(R.drawable.img_load_default_placeholder_normal_2)
                    .error(R.drawable.img_load_default_error)
                    .fallback(R.drawable.img_load_default_error)
                    .diskCacheStrategy(diskCacheStrategy)
                    .into(image)

                // 加载本子标题文字
                title.text = item.name ?: ""

            } else {
                // 缺少图片尺寸信息时，图片加载完成后再按原始宽高调整
                val drawableRequest = Glide.with(image).asDrawable()
                // The recycled view keeps its previous height here. A new PreDrawSizeLoadListener is
                // created on each bind for this binding. into() replaces any earlier Glide request
                // on the same view.
                drawableRequest.load(item.showImage)
                    .placeholder(R.drawable.img_load_default_placeholder_normal_2)
                    .error(R.drawable.img_load_default_error)
                    .fallback(R.drawable.img_load_default_error)
                    .diskCacheStrategy(diskCacheStrategy)
                    .clone()
                    .listener(PreDrawSizeLoadListener(vb.image, vb.image, this@HotChildAdapter, 0))
                    .into(image)

                // 加载本子标题文字
                title.text = item.name ?: ""
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The safe cast skips holders whose binding belongs to another layout.
        if (holder is BaseItemViewHolder) {
            val vb = holder.binding as? HotChildItemBinding
            vb?.let { startAnimation(it.image) } // 启动可用的动画资源
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is BaseItemViewHolder) {
            val vb = holder.binding as? HotChildItemBinding
            vb?.let { stopAnimation(it.image) } // 停止可用的动画资源
        }
    }

    /**
     * Starts the animation of every holder that RecyclerViewHolders reports for this adapter's RecyclerView.
     * Any Throwable from that lookup is swallowed, so the call does nothing on failure.
     */
    fun startAllAnimations() {
        try {
            RecyclerViewHolders.getVisibleViewHolders(recyclerView)
                .forEach { viewHolder ->
                    val vb: HotChildItemBinding? = (viewHolder as? BaseItemViewHolder)?.binding as? HotChildItemBinding
                    vb?.let { startAnimation(it.image) }
                }
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Mirrors startAllAnimations, stopping the animations instead.
     */
    fun stopAllAnimations() {
        try {
            RecyclerViewHolders.getVisibleViewHolders(recyclerView)
                .forEach { viewHolder ->
                    val vb: HotChildItemBinding? = (viewHolder as? BaseItemViewHolder)?.binding as? HotChildItemBinding
                    vb?.let { stopAnimation(it.image) }
                }
        } catch (ignored: Throwable) {
        }
    }
}
