/*
 * Wraps the header layout's binding. The ViewGroup constructor inflates it from the parent's
 * context without attaching, so RecyclerView adds the root itself.
 */
package app.gallavel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemText2imgHeaderBinding

/**
 * 示例头部
 */
class HeaderViewHolder : RecyclerView.ViewHolder {
    val binding: ItemText2imgHeaderBinding

    constructor(binding: ItemText2imgHeaderBinding) : super(binding.root) {
        this.binding = binding
    }

    constructor(parent: ViewGroup) : this(
        ItemText2imgHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
    )
}
