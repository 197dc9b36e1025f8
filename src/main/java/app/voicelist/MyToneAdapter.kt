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
import app.adapter.BaseItemViewHolder
import com.chad.library.adapter4.BaseQuickAdapter
import app.databinding.HistoryTimbreItemBinding
import app.ui2.hide
import app.ui2.show
import com.yt.aispeed.data.entity.MyToneBeans

class MyToneAdapter : BaseQuickAdapter<MyToneBeans.MyToneBeansData, BaseItemViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        val binding = HistoryTimbreItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return BaseItemViewHolder(binding.root, binding)
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int, item: MyToneBeans.MyToneBeansData?) {

        (holder.binding as HistoryTimbreItemBinding).apply {
            if(item?.isShowDel == true) {
                imgDel.show()
                cbSelect.hide()
            } else {
                imgDel.hide()
                cbSelect.show()
            }

            if(item?.isSelected == true) {
                cbSelect.isChecked = true
                root.isSelected = true
            } else {
                cbSelect.isChecked = false
                root.isSelected = false
            }

            if(item?.isPlaying == true) {
                tvTry.visibility = View.GONE
                rePlay.visibility = View.VISIBLE
            } else {
                tvTry.visibility = View.VISIBLE
                rePlay.visibility = View.GONE
            }
            // Runs on every bind, whether or not the play layout is visible.
            svgview.startAnimation()
            tvName.text = item?.name
        }
    }
}
