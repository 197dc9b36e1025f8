/*
 * Binds saved voice entries into list rows. isShowDel swaps the checkbox for a delete icon.
 * isSelected drives both the checkbox state and the row's selected state. isPlaying swaps the try
 * button for the play layout. Every flag is set in both branches, so recycled rows never keep an
 * old state, and a null item binds as unselected, not deleting and not playing.
 */
package app.voicelist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.adapter.BaseItemViewHolder
import app.adapter.BindingAdapter
import app.databinding.HistoryTimbreItemBinding
import app.ui2.hide
import app.ui2.show
import com.yt.aispeed.data.entity.MyToneBeans

class MyToneAdapter : BindingAdapter() {

    override fun createBinding(
        context: Context,
        group: ViewGroup,
        inflater: LayoutInflater
    ): ViewBinding {
        return HistoryTimbreItemBinding.inflate(inflater, group, false)
    }

    override fun bindItem(holder: BaseItemViewHolder, position: Int, item: Any?) {
        item as MyToneBeans.MyToneBeansData?

        (holder.binding as HistoryTimbreItemBinding).apply {
            if(item?.isShowDel == true) {
                deleteImage.show()
                checkBox.hide()
            } else {
                deleteImage.hide()
                checkBox.show()
            }

            if(item?.isSelected == true) {
                checkBox.isChecked = true
                contentLayout.isSelected = true
            } else {
                checkBox.isChecked = false
                contentLayout.isSelected = false
            }

            if(item?.isPlaying == true) {
                tryButton.visibility = View.GONE
                playLayout.visibility = View.VISIBLE
            } else {
                tryButton.visibility = View.VISIBLE
                playLayout.visibility = View.GONE
            }
            // Runs on every bind, whether or not the play layout is visible.
            svgView.startAnimation()
            nameText.text = item?.name
        }
    }
}
