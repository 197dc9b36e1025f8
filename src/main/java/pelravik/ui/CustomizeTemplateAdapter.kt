/*
 * Grid of avatar templates on the customise screen: image, name, a VIP tag for VIP templates, a
 * mask on templates the user already used, and the selection frame on the chosen one.
 */
package pelravik.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.adapter.BaseItemViewHolder
import app.adapter.BindingAdapter
import app.databinding.ItemPelraVikCustomizeTemplateBinding
import com.bumptech.glide.Glide
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.pelravik.PelraVikIpImageTemplate

class CustomizeTemplateAdapter : BindingAdapter() {

    override fun createBinding(context: Context, parent: ViewGroup, inflater: LayoutInflater): ViewBinding =
        ItemPelraVikCustomizeTemplateBinding.inflate(inflater, parent, false)

    override fun bindItem(holder: BaseItemViewHolder, position: Int, item: Any?) {
        val template = item as PelraVikIpImageTemplate? ?: return
        val binding = holder.binding as ItemPelraVikCustomizeTemplateBinding
        binding.addButtonContainer.visibility = View.GONE
        binding.nameText.text = template.name.orEmpty()
        binding.vipTagImage.visibility = if (template.isVip) View.VISIBLE else View.GONE
        binding.usedMaskText.visibility = if (template.isUsed) View.VISIBLE else View.GONE
        binding.selectedStyleView.visibility = if (template.isSelected) View.VISIBLE else View.GONE
        Glide.with(binding.image)
            .load(template.imageUrl)
            .placeholder(R.drawable.img_load_default_placeholder)
            .error(R.drawable.img_load_default_error)
            .into(binding.image)
    }

    /** The chosen template, or null. */
    fun selectedTemplate(): PelraVikIpImageTemplate? =
        items.firstOrNull { (it as PelraVikIpImageTemplate).isSelected } as PelraVikIpImageTemplate?
}
