/*
 * Lists the story video's dubbing voices as cards built from item_dubbing_adapter: each voice
 * shows its portrait, loaded with Coil, its name and its description; the card is marked selected
 * while the voice's isSelect flag is set, and the play icon (play or pause by isPlaying) shows only
 * on the selected card. A tapped voice is handed to selectListener, which the settings popup uses
 * to move the selection.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemDubbingAdapterBinding
import app.ui2.hide
import app.ui2.show
import coil3.load
import com.chad.library.adapter4.BaseQuickAdapter
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.MusicConfigBean

class DubbingAdapter : BaseQuickAdapter<MusicConfigBean.DubBean, DubbingAdapter.Holder>() {

    class Holder(val binding: ItemDubbingAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    /** Receives the tapped voice; null until the popup sets it. */
    var selectListener: ((MusicConfigBean.DubBean) -> Unit)? = null

    init {
        setOnItemClickListener { _, _, position ->
            getItem(position)?.let { selectListener?.invoke(it) }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemDubbingAdapterBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int, item: MusicConfigBean.DubBean?) {
        val dub = item ?: return
        with(holder.binding) {
            topTips.hide()
            ivImg.load(dub.imgUrl)
            tvName.text = dub.name
            tvDesc.text = dub.describe
            container.isSelected = dub.isSelect
            ivPlay.setImageResource(if (dub.isPlaying) R.drawable.icon_video_puase_1 else R.drawable.icon_video_play)
            if (dub.isSelect) ivPlay.show() else ivPlay.hide()
        }
    }
}
