/*
 * Handles child-view clicks in the tone list, choosing the action by kind. Kind 0 treats target as
 * the adapter and makes the clicked row the only selected item. Any other kind treats target as
 * the step-six fragment: it opens a confirm bottom sheet for the clicked timbre, and its Delete
 * button (the right one, which runs onCancelCallback) hands off to DeleteTimbreTask. Target is cast without checks, so its type must match kind.
 */
package com.yt.aispeed.pop.ai_broadcast.fragment

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.lxj.xpopup.XPopup
import com.yt.aispeed.data.entity.MyToneBeans
import com.yt.aispeed.pop.ConfirmBottomDialog
import app.voicelist.MyToneAdapter

/**
 * A target that does not match kind throws ClassCastException on the first click.
 */
class ItemActionListener(
    val target: Any,
    val kind: Int
) : BaseQuickAdapter.OnItemChildClickListener<MyToneBeans.MyToneBeansData> {

    override fun onItemClick(
        adapter: BaseQuickAdapter<MyToneBeans.MyToneBeansData, *>,
        view: View,
        position: Int
    ) {
        when (kind) {
            0 -> {
                val toneAdapter = target as MyToneAdapter
                // Every row is cleared before the clicked one is set, so at most one item stays
                // selected. For example, clicking position 2 while 0 was selected leaves only 2
                // selected.
                toneAdapter.items.forEach {
                    it.isSelected = false
                }
                toneAdapter.items.get(position).isSelected = true
                // A full refresh covers both the old and the new selected rows.
                toneAdapter.notifyDataSetChanged()
            }

            else -> {
                val fragment = target as TimbreReproductionStepSixFragment
                val data = fragment.adapter.items.get(position)
                // A null name shows as an empty string inside the prompt.
                val name = data.name ?: ""
                val id = data.id.toString()
                val dialog = ConfirmBottomDialog(
                    fragment.requireContext(),
                    -154,
                    "「${name}」吗?"
                )
                // Back press and outside taps are turned off, so the sheet closes only through its
                // confirm or cancel callbacks.
                XPopup.Builder(fragment.requireContext())
                    .isDestroyOnDismiss(true)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(dialog)
                // dismissWith runs the task after the dismiss has finished.
                dialog.onCancelCallback = { _, _ ->
                    dialog.dismissWith(DeleteTimbreTask(fragment, id))
                }
                dialog.onConfirmCallback = { _, _ -> }
                dialog.show()
            }
        }
    }
}
