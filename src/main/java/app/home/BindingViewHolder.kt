/*
 * RecyclerView holder that inflates HomeHeaderItemBinding with the parent's context without
 * attaching it, leaving the RecyclerView to add the root view.
 */
package app.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HomeHeaderItemBinding

/**
 * @Description 进行View绑定的ViewHolder
 */
internal class BindingViewHolder private constructor(internal val binding: HomeHeaderItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    constructor(viewGroup: ViewGroup): this(HomeHeaderItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false))
}
