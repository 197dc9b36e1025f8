/*
 * Shows each UserIpImage as a list row: createBinding inflates the row layout, and bindItem fills
 * in the name, description and default-choice marker, then starts a Glide load of the image URL
 * into the avatar view. The companion's DIFF_CALLBACK is a ready-made WorksDiffCallback that
 * callers can pass to the constructor.
 */
package pelravik.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.adapter.BaseItemViewHolder
import app.adapter.BindingAdapter
import app.gallavel.WorksDiffCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.pelravik.UserIpImage
import androidx.viewbinding.ViewBinding
import app.databinding.ItemPelraVikUserIpBinding

/**
 * IP形象图片适配器
 */
class UserIpImageAdapter(
    diffCallback: DiffUtil.ItemCallback<Any>,
) : BindingAdapter(diffCallback) {

    override fun createBinding(context: Context, parent: ViewGroup, inflater: LayoutInflater): ViewBinding {
        return ItemPelraVikUserIpBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(holder: BaseItemViewHolder, position: Int, item: Any?) {
        // A null item ends binding with nothing changed, so the row keeps whatever an earlier bind
        // left in it.
        val image = item as UserIpImage? ?: return
        val binding = holder.binding as ItemPelraVikUserIpBinding
        
        binding.avatar.apply {
            binding.nameText.text = image.name.orEmpty()
            binding.descText.text = image.description.orEmpty()
            binding.currentChoiceImage.isSelected = image.isDefaultFlag
            // Inside apply, this is the avatar view, so the Glide request is tied to that view and
            // its result lands in it.
            Glide.with(this)
                .load(image.imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.img_load_default_placeholder)
                .error(R.drawable.img_load_default_error)
                .into(this)
        }

    }

    companion object UserIpImageAdapterCompanion{
        /**
         * 差异比较回调
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Any> = WorksDiffCallback(6)
    }
}
