/*
 * Binds a story style cell: loads the style's cover from its url into the cover view, shows its
 * name, and shows the selected view only for a selected style.
 */
package app.picker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.BaseItemViewHolder
import app.adapter.BindingAdapter
import app.databinding.SaleVideoStoryStyleBinding
import com.bumptech.glide.c_2
import com.bumptech.glide.load.engine.o_2
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.SaleVideoStoryStyle

class StyleItemDelegate : BindingAdapter<androidx.viewbinding.ViewBinding>() {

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

    override fun bindItem(holder: BaseItemViewHolder<androidx.viewbinding.ViewBinding>, position: Int, item: Any?) {
        // There is no early return here, so a null item still binds, with a null url passed to the
        // cover load and an empty name.
        val data = item as SaleVideoStoryStyle?
        with(holder.binding as SaleVideoStoryStyleBinding) {
            c_2.e(saleVideoStoryStyleCoverIv)
                .e(data?.url)
                .s(R.drawable.img_load_default_placeholder)
                .h(R.drawable.img_load_default_error)
                .i(R.drawable.img_load_default_error)
                .f(o_2.b)
                .g()
                .M(saleVideoStoryStyleCoverIv)

            saleVideoStoryStyleNameTv.text = data?.name ?: ""
            // Comparing with true also covers a null item, so only a style explicitly marked
            // selected shows the indicator.
            saleVideoStoryStyleSelectedView.visibility =
                if (data?.isSelected == true) View.VISIBLE else View.GONE
        }
    }
}
