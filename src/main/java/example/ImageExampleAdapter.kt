/*
 * The strip of example pet photos on the pet-dance screen: one ExampleItem per row, its display
 * image loaded into the row. A tap goes to onItemClickListener with the adapter, the row's view and
 * its position; the screen takes that example as the photo to animate.
 */
package example

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.example.ExampleItem

class ImageExampleAdapter : BaseQuickAdapter<ExampleItem, QuickViewHolder>() {

    /** Called with (adapter, view, position) when an example is tapped. */
    var onItemClickListener: ((Any?, View, Int) -> Unit)? = null

    init {
        setOnItemClickListener { adapter, view, position -> onItemClickListener?.invoke(adapter, view, position) }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.item_example_small_image, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ExampleItem?) {
        val image = holder.getView<ImageView>(R.id.itemPreviewIvImg)
        Glide.with(image).load(item?.displayImageUrl)
            .placeholder(R.drawable.img_load_default_placeholder)
            .error(R.drawable.img_load_default_error)
            .into(image)
    }
}
