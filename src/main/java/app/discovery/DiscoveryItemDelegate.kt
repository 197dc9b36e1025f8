/*
 * Creates and binds full-width discovery image cells for the shared DiscoveryAdapter. Each bind
 * forces the cell to match-parent width and to the adapter's itemHeight. It then loads the item's
 * image with cardWidth and that height as the reduced-size dimensions.
 */
package app.discovery

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemTypeListener
import app.databinding.DiscoverTypeImageBinding
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.DiscoveryItem

/**
 * viewModel is the owning adapter, and it supplies the shared size values and the context used for
 * image loading.
 */
class DiscoveryItemDelegate(private val viewModel: DiscoveryAdapter) :
    ItemTypeListener<DiscoveryItem, RecyclerView.ViewHolder> {

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
    ): RecyclerView.ViewHolder {
        val binding = DiscoverTypeImageBinding.inflate(LayoutInflater.from(context), parent, false)
        return DiscoveryItemHolder(binding)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: DiscoveryItem?) {
        val h = holder as DiscoveryItemHolder
        // itemHeight is computed lazily once per adapter with a random factor, so every cell of
        // this type in one list gets the same height.
        val dynamicHeight = viewModel.itemHeight

        h.binding.apply {
            holder.itemView.layoutParams?.let {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = dynamicHeight.value.toInt()
            }
            root.requestLayout()

            // A null item changes only the size and loads no image.
            item?.let {
                DiscoveryAdapter.loadImage(
                    viewModel,
                    discoverImage,
                    it,
                    R.drawable.img_load_default_placeholder_big,
                    viewModel.cardWidth.value.toInt(),
                    dynamicHeight.value.toInt()
                )
            }
        }
    }

    override val isSpanFullWidth: Boolean get() = true
}
