/*
 * Binds a story style cell: loads the style's cover from its url into the cover view, shows its
 * name, and shows the selected view only for a selected style.
 */
package app.picker

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.BaseItemViewHolder
import app.adapter.BindingAdapter
import app.databinding.SaleVideoStoryStyleBinding
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.SaleVideoStoryStyle

class StyleItemDelegate : BindingAdapter() {

    override fun createBinding(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater
    ): androidx.viewbinding.ViewBinding {
        return SaleVideoStoryStyleBinding.inflate(
            inflater,
            parent,
            false
        )
    }

    override fun bindItem(holder: BaseItemViewHolder, position: Int, item: Any?) {
        // There is no early return here, so a null item still binds, with a null url passed to the
        // cover load and an empty name.
        val data = item as SaleVideoStoryStyle?
        with(holder.binding as SaleVideoStoryStyleBinding) {
            Glide.with(saleVideoStoryStyleCoverIv)
                .load(data?.url)
                .placeholder(R.drawable.img_load_default_placeholder)
                .error(R.drawable.img_load_default_error)
                .fallback(R.drawable.img_load_default_error)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .into(saleVideoStoryStyleCoverIv)

            saleVideoStoryStyleNameTv.text = data?.name ?: ""
            // Comparing with true also covers a null item, so only a style explicitly marked
            // selected shows the indicator.
            saleVideoStoryStyleSelectedView.visibility =
                if (data?.isSelected == true) View.VISIBLE else View.GONE
        }
    }
}
