/*
 * Binds music or dub entries into cards. Each card shows a cover image loaded with the Coil
 * singleton loader, the name, and a play or pause icon chosen by isPlaying. The play control
 * appears only on the selected card, and only when that entry is not flagged isNoVoice. Unselected
 * or null items hide it.
 */
package app.voicelist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.adapter.BaseItemViewHolder
import app.adapter.BindingAdapter
import app.databinding.ItemAiBgmAdapterBinding
import app.ui2.hide
import app.ui2.show
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.MusicConfigBean

class DubAdapter : BindingAdapter() {

    override fun bindItem(holder: BaseItemViewHolder, position: Int, item: Any?) {
        // A null item still binds: the name and image data are null, and the card is treated as
        // unselected.
        item as MusicConfigBean.DubBean?

        (holder.binding as ItemAiBgmAdapterBinding?)
            ?.apply {
                ivImg.show()
                tvName.show()
                topTips.hide()

                when {
                    item?.isPlaying == true -> ivPlay.setImageResource(R.drawable.icon_video_puase_1)
                    else -> ivPlay.setImageResource(R.drawable.icon_video_play)
                }
                // Coil's shared loader enqueues the request asynchronously, and the request's
                // target replaces whatever image the recycled view held.
                SingletonImageLoader.get(ivImg.context)
                    .enqueue(ImageRequest.Builder(ivImg.context).data(item?.imgUrl).target(ivImg).build())
                tvName.text = item?.name
                if(item != null && item.isSelect) {
                    rlContent.isSelected = true
                    if(!item.isNoVoice) {
                        ivPlay.show()
                    } else {
                        ivPlay.hide()
                    }
                } else {
                    rlContent.isSelected = false
                    ivPlay.hide()
                }
            }
    }

    override fun createBinding(
        context: Context,
        group: ViewGroup,
        inflater: LayoutInflater
    ): ViewBinding {
        val binding = ItemAiBgmAdapterBinding.inflate(inflater, group, false)
        return binding
    }
}
