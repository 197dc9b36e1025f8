/*
 * Skins of the current avatar on the skin screen: image, name, an "original" badge on the
 * avatar's first look and the selection frame on the skin in use. In edit mode the skin in use
 * is masked (it cannot be deleted) and the others show a check mark when marked for deletion.
 */
package pelravik.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.adapter.BaseItemViewHolder
import app.adapter.BindingAdapter
import app.databinding.ItemPelraVikImageSkinBinding
import com.bumptech.glide.Glide
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.pelravik.PelraVikUserIpSkin

class ImageSkinAdapter : BindingAdapter() {

    var editMode = false
    /** Ids of the skins marked for deletion in edit mode. */
    val markedIds = linkedSetOf<Int>()

    override fun createBinding(context: Context, parent: ViewGroup, inflater: LayoutInflater): ViewBinding =
        ItemPelraVikImageSkinBinding.inflate(inflater, parent, false)

    override fun bindItem(holder: BaseItemViewHolder, position: Int, item: Any?) {
        val skin = item as PelraVikUserIpSkin? ?: return
        val binding = holder.binding as ItemPelraVikImageSkinBinding
        val inUse = skin.isDefault == 1
        binding.imageSkinCreateEntryContainer.visibility = View.GONE
        binding.imageSkinItemNameTv.text = skin.name.orEmpty()
        binding.imageSkinItemOriginalBadgeTv.visibility = if (skin.isOriginalSkin == 1) View.VISIBLE else View.GONE
        binding.imageSkinItemSelectedStyle.visibility = if (inUse && !editMode) View.VISIBLE else View.GONE
        binding.imageSkinItemEditDisabledMask.visibility = if (editMode && inUse) View.VISIBLE else View.GONE
        binding.imageSkinItemCheckIv.visibility = if (editMode && !inUse) View.VISIBLE else View.GONE
        binding.imageSkinItemCheckIv.isSelected = skin.id in markedIds
        Glide.with(binding.imageSkinItemImageIv)
            .load(skin.imageUrl)
            .placeholder(R.drawable.img_load_default_placeholder)
            .error(R.drawable.img_load_default_error)
            .into(binding.imageSkinItemImageIv)
    }
}
