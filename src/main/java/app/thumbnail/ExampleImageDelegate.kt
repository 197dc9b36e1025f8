/*
 * Binds an ExampleItem into the common example row. Its displayImageUrl is loaded into coverImage
 * through a com.bumptech.glide request chain that passes the default placeholder and error
 * drawables. playIcon is shown or hidden by the delegate-wide visible flag.
 */
package app.thumbnail

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.BaseItemViewHolder
import app.adapter.BindingAdapter
import app.databinding.ItemExampleCommonBinding
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.example.ExampleItem

class ExampleImageDelegate : BindingAdapter() {

    /**
     * Shared by every row this delegate binds and read only at bind time, so a change reaches only
     * rows bound after it.
     */
    var visible = false

    override fun createBinding(context: Context, group: ViewGroup, inflater: LayoutInflater): androidx.viewbinding.ViewBinding {
        return ItemExampleCommonBinding.inflate(inflater, group, false)
    }

    override fun bindItem(holder: BaseItemViewHolder, position: Int, item: Any?) {
        // A non-null item of another type throws ClassCastException; a null item passes a null URL
        // on.
        val item = item as ExampleItem?
        (holder.binding as ItemExampleCommonBinding).apply {
            Glide.with(exampleCoverIv)
                .load(item?.displayImageUrl)
                .placeholder(R.drawable.img_load_default_placeholder)
                .error(R.drawable.img_load_default_error)
                .fallback(R.drawable.img_load_default_error)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .into(exampleCoverIv)
            examplePlayIv.setVisibility(if (visible) View.VISIBLE else View.GONE)
        }
    }

}
