/*
 * Row holder of BindingAdapter: keeps the view binding its row was inflated from, so that the
 * adapters' bindItem and attach/detach callbacks reach the row's views through holder.binding.
 */
package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BaseItemViewHolder(itemView: View, val binding: ViewBinding) : RecyclerView.ViewHolder(itemView)
