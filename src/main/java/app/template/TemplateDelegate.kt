/*
 * One row kind of a multi-type list such as the home example feed: creates the row's holder and
 * binds an item into it. The owning adapter picks the delegate by the row's view type.
 */
package app.template

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class TemplateDelegate {
    abstract fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?)
}
