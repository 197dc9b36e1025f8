/*
 * Lists the story video's style options as cards built from style_adapter: each StyleConfig row
 * shows its image, loaded with Coil, and its label, and the card is marked selected while the
 * style's isSelected flag is set. Items are held as Any, as the style click handler casts each
 * one to StyleConfig when it moves the selection.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StyleAdapterBinding
import coil3.load
import com.chad.library.adapter4.BaseQuickAdapter
import com.yt.aispeed.data.entity.StyleConfig

class VideoStyleAdapter : BaseQuickAdapter<Any, VideoStyleAdapter.Holder>() {

    class Holder(val binding: StyleAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): Holder =
        Holder(StyleAdapterBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int, item: Any?) {
        val style = item as StyleConfig? ?: return
        holder.binding.imageView.load(style.url)
        holder.binding.nameText.text = style.label
        holder.binding.itemContainer.isSelected = style.isSelected
    }
}
