/*
 * Glide listener shared by two list adapters. The type number decides which adapter class the
 * owner is cast to and which binding class the binding is cast to, and a mismatch throws
 * ClassCastException. On success with a positive intrinsic size, it registers a one-shot pre-draw
 * callback: a ClickListener built from the view, adapter, source dimensions and type. That
 * callback runs once, just before the view next draws, and then removes itself. Every failure
 * returns false.
 */
package app.banner.hot

import android.graphics.drawable.Drawable
import androidx.core.view.OneShotPreDrawListener
import androidx.viewbinding.ViewBinding
import app.adapter.BindingAdapter
import app.mine.works.MyWorksAdapter
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.databinding.HotChildItemBinding
import app.databinding.MyWorksAdapterBinding

/**
 * 图片加载监听器：统一处理所有图片加载回调
 * 可根据需要为不同 RecyclerView 定制回调行为
 */
class ImageLoadListener(
    private val owner: BindingAdapter,
    private val binding: ViewBinding,
    private val type: Int /*0: hot-child,1:my-works, */
) : RequestListener<Drawable> {

    /**
     * 图片加载成功时的回调
     * @param resource 加载成功的图片资源
     * @param model 图片数据模型(URL等)
     * @param dataSource 数据来源(网络/缓存等)
     * @return 返回false(继续由 Glide 设置图片)
     */
    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>?,
        dataSource: DataSource, isFirstResource: Boolean,
    ): Boolean {
        // Type 0 takes the first branch. Every other value, not just 1, takes the MyWorksAdapter
        // branch.
        when (type) {
            0 -> {
                val adapter = owner as HotChildAdapter
                val vb = binding as HotChildItemBinding
                val imageView = vb.image

                val (sourceWidth, sourceHeight) = resource.intrinsicWidth to resource.intrinsicHeight // 获取原始宽高
                // Drawables with no intrinsic size report -1, so they skip the pre-draw step.
                if (sourceWidth > 0 && sourceHeight > 0) {
                    // For type 0 the image view serves as both the observed view and the
                    // ClickListener's second argument.
                    OneShotPreDrawListener.add(
                        imageView, ClickListener(
                            imageView, imageView, adapter, sourceWidth, sourceHeight, 0,
                        )
                    )
                }
            }

            else -> {
                // This branch observes the image container and passes the whole binding instead of
                // a single view.
                val adapter = owner as MyWorksAdapter
                val vb = binding as MyWorksAdapterBinding
                val frameLayout = vb.imageContainer

                val (sourceWidth, sourceHeight) = resource.intrinsicWidth to resource.intrinsicHeight // 获取原始宽高
                if (sourceWidth > 0 && sourceHeight > 0) {
                    OneShotPreDrawListener.add(
                        frameLayout, ClickListener(
                            frameLayout, vb, adapter, sourceWidth, sourceHeight, 1,
                        )
                    )
                }
            }
        }
        return false
    }

    /**
     * 图片加载失败时的回调
     * @param e 加载异常信息
     * @param model 图片数据模型
     * @param target 目标视图
     * @return 返回false(不拦截异常，继续默认处理)
     */
    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean,
    ): Boolean {
        // Every branch returns false, so Glide carries on with its normal failure handling.
        return when (type) {
            0 -> {
                false
            }

            1 -> {
                false
            }

            else -> {
                false
            }
        }
    }
}
