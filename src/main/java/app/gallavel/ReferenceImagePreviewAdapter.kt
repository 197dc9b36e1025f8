/*
 * Banner adapter that shows each MyWorksImage as a full page preview. Glide loads the watermarked
 * URL into the page's image view, shows a placeholder while loading and an error drawable on
 * failure. Every image gets a tap listener built from this adapter.
 */
package app.gallavel

import android.view.View
import android.view.ViewGroup
import app.databinding.ReferenceImagePreviewBinding
import com.bumptech.glide.Glide
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.works.MyWorksImage
import com.yt.aispeed.feature.create.text2img.SelectModelAction
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class ReferenceImagePreviewAdapter(
    val host: SelectModelAction
) : BaseBannerAdapter<MyWorksImage>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_reference_image_preview
    }

    override fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): BaseViewHolder<MyWorksImage> {
        val binding = ReferenceImagePreviewBinding.bind(itemView)
        // The binding is attached after construction, and bindData reads holder.binding, so every
        // holder this adapter creates must go through this assignment.
        val holder = ReferenceImagePreviewViewHolder(binding.root)
        holder.binding = binding
        return holder
    }

    override fun bindData(
        holder: BaseViewHolder<MyWorksImage>,
        data: MyWorksImage,
        position: Int,
        pageSize: Int
    ) {
        // Holders of any other type are left unbound.
        if (holder is ReferenceImagePreviewViewHolder) {
            val imageView = holder.binding.image
            Glide.with(imageView).load(data.watermarkUrl).placeholder(R.drawable.img_load_default_placeholder).error(R.drawable.ic_image_load_error_generate_85).into(imageView)
            imageView.setOnViewTapListener { _, _, _ -> host.invoke() }
        }
    }
}
