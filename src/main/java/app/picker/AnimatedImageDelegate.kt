/*
 * Binds cover rows that show a card image plus an optional animated image, and ties that animation
 * to the row's place on screen. bindItem loads and shows the animated resource, or stops and hides
 * it when the resource id is zero. Attaching a row to the window starts a loaded Animatable and
 * detaching stops it. Recycling stops it and releases the view's image, so an animation only runs
 * while its row is visible.
 */
package app.picker

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseItemViewHolder
import app.adapter.BindingAdapter
import app.databinding.SaleVideoDirectionSceneBinding
import app.model.CoverItem

class AnimatedImageDelegate : BindingAdapter() {

    override fun createBinding(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater
    ): androidx.viewbinding.ViewBinding {
        return SaleVideoDirectionSceneBinding.inflate(
            inflater,
            parent,
            false
        )
    }

    override fun bindItem(holder: BaseItemViewHolder, position: Int, item: Any?) {
        // A null item returns early, leaving the recycled row's previous image and card in place.
        val data = item as CoverItem? ?: return
        val resId = data.imageRes

        with(holder.binding as SaleVideoDirectionSceneBinding) {
            val imageView = animatedContentIv
            if (resId == 0) {
                val drawable = imageView.drawable as? Animatable
                if (drawable != null && drawable.isRunning) {
                    // Stopping first keeps an image left over from an earlier binding from
                    // animating inside a hidden view.
                    drawable.stop()
                }
                // Release any pending or loaded image of this view
                Glide.with(imageView).clear(imageView)
                imageView.visibility = View.GONE
            } else {
                imageView.visibility = View.VISIBLE
                Glide.with(imageView).asDrawable().load(resId)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView)
            }
            // The card image is set on both branches, so it shows even when the animated image is
            // hidden.
            cardIv.setImageResource(data.cardRes)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? BaseItemViewHolder)?.binding?.let { binding ->
            if (binding is SaleVideoDirectionSceneBinding) {
                val imageView = binding.animatedContentIv
                val drawable = imageView.drawable as? Animatable
                // The isRunning check keeps an animation that is already playing from being
                // started again.
                if (drawable != null && !drawable.isRunning) {
                    drawable.start()
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? BaseItemViewHolder)?.binding?.let { binding ->
            if (binding is SaleVideoDirectionSceneBinding) {
                val imageView = binding.animatedContentIv
                val drawable = imageView.drawable as? Animatable
                if (drawable != null && drawable.isRunning) {
                    drawable.stop()
                }
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // A holder of any other type becomes null through the safe casts and is left untouched.
        val binding = (holder as? BaseItemViewHolder)?.binding
        if (binding is SaleVideoDirectionSceneBinding) {
            val imageView = binding.animatedContentIv
            val drawable = imageView.drawable as? Animatable
            if (drawable != null && drawable.isRunning) {
                drawable.stop()
            }
            Glide.with(imageView).clear(imageView)
        }
    }
}
