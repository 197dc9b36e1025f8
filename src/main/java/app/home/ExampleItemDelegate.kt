/*
 * Binds ExampleItem rows that load a possibly animated image through Glide, and starts or stops
 * that animation as rows attach, detach or get rebound. The companion helpers start or stop any
 * Animatable only when needed. The holder helpers unwrap a bound HomeV2ExampleItemBinding to reach
 * its image drawable, and the bulk methods apply them across the attached RecyclerView. All
 * animation work swallows its exceptions.
 */
package app.home

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.BaseItemViewHolder
import app.adapter.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.example.ExampleItem
import app.databinding.HomeV2ExampleItemBinding

class ExampleItemDelegate : BindingAdapter() {
    companion object {
        /**
         * Starts only an animation that is not already running, so playback is not restarted.
         * Every type, GifDrawable included, is checked through isRunning.
         */
        fun startAnimation(drawable: Animatable) {
            //播放中的就不在重新播放
            if (drawable is GifDrawable) {
                val gifDrawable = drawable
                if (!gifDrawable.isRunning) {
                    drawable.start()
                }
            } else if (Build.VERSION.SDK_INT >= 28 && drawable is AnimatedImageDrawable) {
                if (!drawable.isRunning) {
                    drawable.start()
                }
            } else {
                if (!drawable.isRunning) {
                    drawable.start()
                }
            }
        }

        /**
         * The mirror of startAnimation: it stops only a drawable that is currently running.
         */
        fun stopAnimation(drawable: Animatable) {
            if (drawable is GifDrawable) {
                if (drawable.isRunning) {
                    drawable.stop()
                }
            } else if (Build.VERSION.SDK_INT >= 28 && drawable is AnimatedImageDrawable) {
                if (drawable.isRunning) {
                    drawable.stop()
                }
            } else {
                if (drawable.isRunning) {
                    drawable.stop()
                }
            }
        }
    }

    override fun createBinding(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater
    ): ViewBinding {
        return HomeV2ExampleItemBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(holder: BaseItemViewHolder, position: Int, item: Any?) {
        val exampleItem = item as ExampleItem?
        val viewBinding: ViewBinding = holder.binding
        if (exampleItem != null) {
            val binding = viewBinding as HomeV2ExampleItemBinding
            binding.root.visibility = View.VISIBLE
            // A recycled holder may still show the previous item's animated drawable, so that
            // drawable is stopped before Glide replaces it.
            try {
                val imageView = binding.image
                val drawable: Drawable? = imageView.drawable
                if (drawable is Animatable) {
                    stopAnimation(drawable)
                }
            } catch (_: Throwable) {
                //ignore
            }
            (((Glide.with(binding.image)
                .load(exampleItem.showImage)
                .placeholder(R.drawable.img_load_default_placeholder_home) as RequestBuilder<*>) //占位
                .error(R.drawable.img_load_default_error) as RequestBuilder<*>) //错误
                .diskCacheStrategy(DiskCacheStrategy.NONE) as RequestBuilder<*>) //磁盘缓存策略
                .into(binding.image)
            // Is always hidden on bind, whatever the item.
            binding.play.visibility = View.GONE
            binding.name.text = exampleItem.name ?: ""
            // Shown only when isSelected is non-null and converts to 1; null or any other value
            // hides it.
            binding.ourSelection.visibility =
                if (exampleItem.isSelected != null && exampleItem.isSelected!!.toInt() == 1) View.VISIBLE else View.GONE
        } else {
            // A null item keeps the row but hides its root.
            viewBinding as HomeV2ExampleItemBinding
            viewBinding.root.visibility = View.GONE
        }
    }

    /**
     * 停止所有的动画
     */
    fun stopAllAnimations() {
        try {
            // Child holders are used here, while starting uses only visible holders. If
            // recyclerView is null after detach, the exception is swallowed and nothing stops.
            val headList: List<RecyclerView.ViewHolder> = RecyclerViewHolders.getChildViewHolders(recyclerView)
            for (viewHolder in headList) {
                stopHolderAnimation(viewHolder)
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * 开启所有的动画
     */
    fun startAllAnimations() {
        try {
            val headList: List<RecyclerView.ViewHolder> = RecyclerViewHolders.getVisibleViewHolders(recyclerView)
            for (viewHolder in headList) {
                startHolderAnimation(viewHolder)
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * 开启holder对应的的动画
     */
    fun startHolderAnimation(holder: RecyclerView.ViewHolder) {
        try {
            // A holder with no adapter position is skipped, so a removed row is never touched.
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                if (holder is BaseItemViewHolder) {
                    val holderBinding = holder.binding
                    if (holderBinding is HomeV2ExampleItemBinding) {
                        val drawable = holderBinding.image.drawable
                        if (drawable is Animatable) {
                            startAnimation(drawable as Animatable)
                        }
                    }
                }
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * 关闭holder对应的的动画
     */
    fun stopHolderAnimation(holder: RecyclerView.ViewHolder) {
        try {
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                if (holder is BaseItemViewHolder) {
                    val holderBinding = holder.binding
                    if (holderBinding is HomeV2ExampleItemBinding) {
                        val drawable = holderBinding.image.drawable
                        if (drawable is Animatable) {
                            stopAnimation(drawable as Animatable)
                        }
                    }
                }
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * Clears the reference so the bulk methods stop reaching the old list.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Restarts a row's animation when it scrolls back into view.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            startHolderAnimation(holder)
        }
    }

    /**
     * Stops the animation once the row leaves the window, so off-screen rows do not keep
     * animating.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            stopHolderAnimation(holder)
        }
    }
}
