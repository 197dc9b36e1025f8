/*
 * Base class for RecyclerView adapters whose rows are built from an ItemBinding. Subclasses supply
 * createBinding and bindItem, and the final create and bind overrides send every row through a
 * BaseItemViewHolder. Item lists start empty and are diffed with the given callback on
 * AsyncDifferConfig's two-thread background pool, shared by every instance.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter4.BaseDifferAdapter

abstract class BindingAdapter(diffCallback: DiffUtil.ItemCallback<Any> = EqualItemCallback) : BaseDifferAdapter<Any, RecyclerView.ViewHolder>(
    // The builder creates the shared background executor for diffing on first use, under a lock,
    // so concurrent first constructions create only one pool.
    AsyncDifferConfig.Builder(diffCallback).build(),
    emptyList()
) {

    /** Default diffing: the same row is an equal item, and equal items have the same contents. */
    private object EqualItemCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }

    abstract fun createBinding(
        context: Context,
        group: ViewGroup,
        inflater: LayoutInflater
    ): ViewBinding

    abstract fun bindItem(holder: BaseItemViewHolder, position: Int, item: Any?)

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        bindItem(holder as BaseItemViewHolder, position, item)
    }

    final override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.getContext())
        val createBinding = createBinding(context, parent, layoutInflater)
        return BaseItemViewHolder(createBinding.root, createBinding)
    }
}
