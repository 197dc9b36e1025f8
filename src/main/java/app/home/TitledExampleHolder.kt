/*
 * Row holder of a titled home feed section: keeps the row's binding for HomeTitledExampleDelegate.
 */
package app.home

import androidx.recyclerview.widget.RecyclerView
import app.databinding.HomeExampleItemBinding

internal class TitledExampleHolder(val binding: HomeExampleItemBinding) : RecyclerView.ViewHolder(binding.root)
