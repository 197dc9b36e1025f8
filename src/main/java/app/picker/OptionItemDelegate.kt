/*
 * Inflates and binds a picker option row: each OptionItem sets the row's name and copies its
 * selection flag onto the container, the text and the check mark.
 */
package app.picker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.BaseItemViewHolder
import app.adapter.BindingAdapter
import app.databinding.ItemSaleHotReplicaOptionBinding

class OptionItemDelegate : BindingAdapter() {

    override fun createBinding(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater
    ): androidx.viewbinding.ViewBinding {
        return ItemSaleHotReplicaOptionBinding.inflate(
            inflater,
            parent,
            false
        )
    }

    override fun bindItem(holder: BaseItemViewHolder, position: Int, item: Any?) {
        // A null item returns without touching the views, so the row keeps what it showed before;
        // a non-null item of another type throws on the cast.
        val data = item as OptionItem? ?: return
        val selected = data.isSelected

        with(holder.binding as ItemSaleHotReplicaOptionBinding) {
            optionLayout.isSelected = selected
            nameText.text = data.name
            nameText.isSelected = selected
            checkImage.visibility = if (selected) View.VISIBLE else View.GONE
        }
    }
}
