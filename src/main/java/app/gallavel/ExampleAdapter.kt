/*
 * Binds ExampleItem entries into example tiles: each inflated Text2ImgHeaderExampleBinding shows
 * the item's name and its cover image loaded through Glide.
 */
package app.gallavel

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.adapter.BaseItemViewHolder
import app.adapter.BindingAdapter
import app.databinding.Text2ImgHeaderExampleBinding
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.example.ExampleItem

class ExampleAdapter : BindingAdapter() {

    override fun createBinding(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater
    ): ViewBinding {
        return Text2ImgHeaderExampleBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(holder: BaseItemViewHolder, position: Int, item: Any?) {
        // A null item still binds: the name becomes empty and the cover load receives null, so a
        // recycled tile does not keep the previous name.
        val exampleItem = item as ExampleItem?
        val binding = holder.binding as Text2ImgHeaderExampleBinding
        binding.text2ImgHeaderExampleTvName.text = exampleItem?.name ?: ""
        val imageView = binding.text2ImgHeaderExampleIvImg
        Glide.with(imageView)
            .`as`(Drawable::class.java)
            .load(exampleItem?.cover)
            .error(R.drawable.img_load_default_error)
            .fallback(R.drawable.img_load_default_error)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .transform(RoundedCorners(SizeUtils.dp2px(4f)), CenterCrop())
            .into(imageView)
    }
}
