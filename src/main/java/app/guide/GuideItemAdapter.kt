/*
 * Builds list rows for guide function items. createBinding inflates the row layout, and bindItem
 * casts the item and the holder's binding before setting the selected background, check mark, icon
 * and title. The icon loads asynchronously through the shared image loader straight into the row's
 * ImageView.
 */
package app.guide

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.adapter.BaseItemViewHolder
import app.adapter.BindingAdapter
import app.databinding.GuideAdapterBinding
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.yt.aispeed.data.entity.GuideFunctionBean

class GuideItemAdapter : BindingAdapter() {

    override fun createBinding(
        context: Context,
        group: ViewGroup,
        inflater: LayoutInflater
    ): ViewBinding {
        // Passing the parent with false gives the row the parent's layout params without adding it
        // to the group.
        return GuideAdapterBinding.inflate(
            inflater,
            group,
            false
        )
    }

    override fun bindItem(holder: BaseItemViewHolder, position: Int, item: Any?) {
        // A null item still binds: not selected, check mark hidden, title null.
        val data = item as GuideFunctionBean?
        val binding = holder.binding as GuideAdapterBinding

        //背景
        binding.overlayView.isSelected = data?.isSelect ?: false
        //选中图片显示
        binding.imgCheck.visibility = if (data?.isSelect == true) View.VISIBLE else View.GONE
        //图标
        val imageView = binding.image
        SingletonImageLoader.get(imageView.context)
            .enqueue(ImageRequest.Builder(imageView.context).data(data?.res).target(imageView).build())
        //标题
        binding.tvTitle.text = data?.name
    }
}
