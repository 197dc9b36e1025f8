/*
 * Row holders of DiscoveryAdapter, one per row type: each keeps the view binding its row was
 * inflated from, so the delegates' bindViewHolder reaches the row's views through holder.binding.
 */
package app.discovery

import androidx.recyclerview.widget.RecyclerView
import app.databinding.DiscoverArticleCreationItemBinding
import app.databinding.DiscoverTypeImageBinding
import app.databinding.StoryCreationItemBinding

/** Full-width image row (type 100). */
class DiscoveryItemHolder(val binding: DiscoverTypeImageBinding) : RecyclerView.ViewHolder(binding.root)

/** Classify image row (type 101). */
class ClassifyImageHolder(val binding: DiscoverTypeImageBinding) : RecyclerView.ViewHolder(binding.root)

/** Story creation card (type 102). */
class ClassifyStoryHolder(val binding: StoryCreationItemBinding) : RecyclerView.ViewHolder(binding.root)

/** Article creation card (type 103). */
class ClassifyArticleHolder(val binding: DiscoverArticleCreationItemBinding) : RecyclerView.ViewHolder(binding.root)
