/*
 * Lists the story video's background music as cards built from item_ai_bgm_adapter: each track
 * shows its cover, loaded with Coil, and its name; the card is marked selected while the track's
 * isSelect flag is set, and the play icon (play or pause by isPlaying) shows only on the selected
 * card of a real track, never on the "no background music" entry. A tapped track is handed to
 * selectListener, which the settings popup uses to move the selection.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemAiBgmAdapterBinding
import app.ui2.hide
import app.ui2.show
import coil3.load
import com.chad.library.adapter4.BaseQuickAdapter
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.MusicConfigBean

class BgmAdapter : BaseQuickAdapter<MusicConfigBean.Music, BgmAdapter.Holder>() {

    class Holder(val binding: ItemAiBgmAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    /** Receives the tapped track; null until the popup sets it. */
    var selectListener: ((MusicConfigBean.Music) -> Unit)? = null

    init {
        setOnItemClickListener { _, _, position ->
            getItem(position)?.let { selectListener?.invoke(it) }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemAiBgmAdapterBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int, item: MusicConfigBean.Music?) {
        val music = item ?: return
        with(holder.binding) {
            topTips.hide()
            ivImg.load(music.imgUrl)
            tvName.text = music.name
            rlContent.isSelected = music.isSelect
            ivPlay.setImageResource(if (music.isPlaying) R.drawable.icon_video_puase_1 else R.drawable.icon_video_play)
            if (music.isSelect && !music.isNoVoice) ivPlay.show() else ivPlay.hide()
        }
    }
}
