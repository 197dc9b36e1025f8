/*
 * Base class for RecyclerView adapters whose rows are built from an ItemBinding. Subclasses supply
 * createBinding and bindItem, and the final create and bind overrides send every row through a
 * BaseItemViewHolder. Item lists start empty and are diffed with the given callback on a
 * two-thread pool held in e_2.b and shared by every instance.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.c3_2
import androidx.recyclerview.widget.e_2
import androidx.recyclerview.widget.s2_2
import androidx.recyclerview.widget.z_2
import baseadapter.ActionTemplateAdapter
import binding.ItemBinding
import java.util.concurrent.Executors

abstract class BindingAdapter(diffCallback: z_2) : ActionTemplateAdapter<Any>(
    emptyList(),
    c3_2(
        run {
            // Shared background executor for diffing, created on first use
            synchronized(e_2.a) {
                // The check and the assignment both run under the e_2.a lock, so concurrent first
                // constructions create only one pool.
                if (e_2.b == null) {
                    e_2.b = Executors.newFixedThreadPool(2)
                }
            }
            e_2.b
        },
        diffCallback
    )
) {

    abstract fun createBinding(
        context: Context?,
        group: ViewGroup?,
        inflater: LayoutInflater?
    ): ItemBinding

    abstract fun bindItem(holder: BaseItemViewHolder, position: Int, item: Any?)

    final override fun onBindViewHolder(holder: s2_2, position: Int, item: Any?) {
        bindItem(holder as BaseItemViewHolder, position, item)
    }

    final override fun onCreateViewHolder(context: Context?, parent: ViewGroup, viewType: Int): s2_2 {
        val layoutInflater = LayoutInflater.from(parent.getContext())
        val createBinding = createBinding(context, parent, layoutInflater)
        return BaseItemViewHolder(createBinding.root, createBinding)
    }
}
