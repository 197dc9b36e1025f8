/*
 * Bottom sheet listing the user's AI avatars (userIp images) so one can be picked as the current
 * one. The list is PelraVikRepository's in-memory copy (the avatar screens' view models keep it in
 * step with the server); refresh reloads it into the sheet and marks the current avatar. A tap on
 * an avatar hands it to pickCallback; a long press asks for confirmation and then hands it to
 * delHandler, which deletes it; a tap on the add row ("create a new avatar") hands entryType and the
 * sheet to headerCallback, and the tap to onCreateListener. entryType says which page opened the sheet.
 */
package com.yt.aispeed.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DialogPelraVikUserIpListBinding
import app.databinding.ItemPelraVikUserIpBinding
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.PopupInfo
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.pelravik.UserIpImage
import com.yt.aispeed.feature.pelravik.repository.PelraVikRepository

class PelraVikUserIpListDialog(context: Context, val entryType: EntryType) : BottomPopupView(context) {

    /** The page that opened the sheet; the ordinal is what Java callers pass as an int. */
    enum class EntryType { DIRECTION_PAGE, FEATURE_PAGE, IP_WORKS_PAGE }

    /** [entryOrdinal] is an EntryType ordinal: 0 is the direction page. */
    constructor(context: Context, entryOrdinal: Int) : this(context, EntryType.entries[entryOrdinal])

    companion object {
        /** Reloads the sheet's list from the repository's avatars before it is shown. */
        @JvmStatic
        fun refresh(dialog: PelraVikUserIpListDialog) {
            val images = PelraVikRepository.userIpImages
            dialog.selectedItem = PelraVikRepository.findSelectedUserIpImage(images)
            dialog.images = images
            dialog.adapter.notifyDataSetChanged()
        }

        /** Runs the action left to run once the sheet has closed (PopupActionRunnable code 2), once. */
        @JvmStatic
        fun runPendingAction(dialog: PelraVikUserIpListDialog) {
            val action = dialog.pendingAction
            dialog.pendingAction = null
            action?.invoke()
        }
    }

    var mBinding: DialogPelraVikUserIpListBinding? = null

    /** The current avatar, marked in the list. */
    @JvmField
    var selectedItem: UserIpImage? = null

    /** Receives the tapped avatar and the sheet; it decides whether the sheet closes. */
    @JvmField
    var pickCallback: ((UserIpImage, PelraVikUserIpListDialog) -> Unit)? = null

    /** The sale-anchor screen's name for pickCallback. */
    var onSelectListener: ((UserIpImage, PelraVikUserIpListDialog) -> Unit)?
        get() = pickCallback
        set(value) { pickCallback = value }

    /** Receives the "create a new avatar" row's view and the sheet; unset, the row does nothing. */
    @JvmField
    var onCreateListener: ((View, PelraVikUserIpListDialog) -> Unit)? = null

    /** Receives the current avatar and the sheet when the sheet's choice is confirmed (AnchorTemplateClickListener mode 1). */
    @JvmField
    var confirmCallback: ((UserIpImage?, PelraVikUserIpListDialog) -> Unit)? = null

    /** Deletes the avatar the user confirmed deleting. */
    @JvmField
    var delHandler: ((UserIpImage, PelraVikUserIpListDialog) -> Unit)? = null

    var images: List<UserIpImage> = emptyList()

    /** Receives the entry type and the sheet when the add row is tapped. */
    @JvmField
    var headerCallback: ((EntryType, PelraVikUserIpListDialog) -> Unit)? = null

    /** What to do after the sheet closed; run by runPendingAction. */
    @JvmField
    var pendingAction: (() -> Unit)? = null

    val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = images.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val item = ItemPelraVikUserIpBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return object : RecyclerView.ViewHolder(item.root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val image = images[position]
            val item = ItemPelraVikUserIpBinding.bind(holder.itemView)
            item.nameText.text = image.name.orEmpty()
            item.descText.text = image.description.orEmpty()
            item.currentChoiceImage.visibility = if (image.id == selectedItem?.id) View.VISIBLE else View.GONE
            Glide.with(item.avatar)
                .load(image.imageUrl)
                .placeholder(R.drawable.img_load_default_placeholder)
                .error(R.drawable.img_load_default_error)
                .into(item.avatar)
            holder.itemView.setOnClickListener { pickCallback?.invoke(image, this@PelraVikUserIpListDialog) }
            holder.itemView.setOnLongClickListener { confirmDelete(image); true }
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_ai_star_user_ip_list

    override fun onCreate() {
        super.onCreate()
        val binding = DialogPelraVikUserIpListBinding.bind(popupImplView)
        mBinding = binding
        binding.loadingView.visibility = View.GONE
        binding.ipListRv.layoutManager = LinearLayoutManager(context)
        binding.ipListRv.adapter = adapter
        binding.addContainer.setOnClickListener {
            headerCallback?.invoke(entryType, this)
            onCreateListener?.invoke(it, this)
        }
    }

    /** Asks before deleting [image]; the sheet's delete button hands it to delHandler. */
    private fun confirmDelete(image: UserIpImage) {
        val confirm = ConfirmBottomDialog(context, -2, null)
        confirm.popupInfo = PopupInfo().apply { isDismissOnTouchOutside = false; isDismissOnBackPressed = true }
        confirm.showConfirmDeleteTitle()
        confirm.showUnrecoverableWarning()
        // The right button deletes; the close icon reports through the same callback and only closes.
        confirm.onCancelCallback = { view, sheet ->
            if (view === sheet.binding?.confirmTvRight) delHandler?.invoke(image, this)
        }
        confirm.show()
    }
}
