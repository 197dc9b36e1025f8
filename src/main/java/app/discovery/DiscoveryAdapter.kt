/*
 * List adapter for discovery content that registers four delegates for view types 100 to 103. It
 * also holds the size values those delegates share, each computed lazily once per adapter.
 * loadImage builds a full request for the item's image. When both sizes are positive, it also
 * builds a second request for the same image from those sizes, then loads the chosen request into
 * the ImageView.
 */
package app.discovery

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.adapter.MultiItemAdapter
import com.blankj.utilcode.util.SizeUtils
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.DiscoveryItem
import kotlin.math.roundToInt
import kotlin.random.Random

class DiscoveryAdapter(val columns: Int) : MultiItemAdapter<DiscoveryItem>() {

    /**默认加载图尺寸*/
    val cardWidth = lazy {
        (Resources.getSystem().displayMetrics.widthPixels / 2f - SizeUtils.dp2px(8.6f)).roundToInt()
    }
    /**
     * The random factor makes itemHeight 0.45 to 0.55 of cardWidth, but lazy fixes it on first
     * use. For example, a cardWidth of 500 gives a single height between 225 and 275 for the whole
     * list.
     */
    val itemHeight = lazy { (cardWidth.value * (0.45f + Random.nextFloat() * 0.1f)).roundToInt() }
    val thumbWidth = lazy { SizeUtils.dp2px(8.6f) }

    /**列表长图加载图默认尺寸*/
    val itemHeightLarge = lazy { (cardWidth.value * (0.27f + Random.nextFloat() * 0.08f)).roundToInt() }
    val thumbHeight = lazy { SizeUtils.dp2px(32f) }


    /**
     * Each delegate receives this adapter so that it can read the shared sizes, the context and
     * items.
     */
    init {
        addItemType(100, DiscoveryItemDelegate(this))
        addItemType(101, ClassifyAdapterDelegate(this,0))
        addItemType(102, ClassifyAdapterDelegate(this,1))
        addItemType(103, ClassifyAdapterDelegate(this,2))

        onItemViewTypeListener = DiscoveryViewTypes(this)
    }

    companion object {
        fun loadImage(
            viewModel: DiscoveryAdapter,
            imageView: ImageView,
            item: DiscoveryItem,
            placeholder: Int,
            thumbWidth: Int,
            height: Int,
        ) {
            // 默认加载图配置
            val context = viewModel.context
            // The full request reads item.showImg and uses the caller's placeholder together with
            // a fixed error drawable.
            val largeRequest = Glide.with(context)
                .asDrawable()
                .load(item.showImg)
                .placeholder(placeholder)
                .error(R.drawable.img_load_default_error)
                .fallback(R.drawable.img_load_default_error)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

            // 缩略图配置
            val options = if (thumbWidth > 0 && height > 0) {
                val thumbContext = viewModel.context
                largeRequest.thumbnail(
                    Glide.with(thumbContext)
                        .asDrawable()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .load(item.showImg)
                        .override((thumbWidth / 10), (height / 10))
                )
            } else {
                largeRequest
            }

            options.dontAnimate().into(imageView)
        }
    }
}
