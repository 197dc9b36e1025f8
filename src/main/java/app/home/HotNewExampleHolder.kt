/*
 * Row holder of the home feed's hot/new section: keeps the row's binding for
 * HomeHotNewExampleDelegate and gives its context to the row's button.
 */
package app.home

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HomeV2ExampleHotBinding

internal class HotNewExampleHolder(val binding: HomeV2ExampleHotBinding) : RecyclerView.ViewHolder(binding.root) {
    val context: Context get() = itemView.context
}
