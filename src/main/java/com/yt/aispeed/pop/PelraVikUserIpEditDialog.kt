/*
 * Bottom sheet that edits one AI avatar (userIp): it shows the avatar's name and description,
 * lets the user edit the name and save it, or delete the avatar. The owner sets userIp, editMode
 * (how many avatars the user has: the last one cannot be deleted) and the save/delete hooks;
 * PelraVikUserIpEditClickListener routes the taps to them. handled marks that the owner already
 * dealt with the result when it closes the sheet.
 */
package com.yt.aispeed.pop

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.databinding.PelraVikUserIpEditDialogBinding
import app.ui2.LoginGuard
import com.lxj.xpopup.core.BottomPopupView
import com.yt.aispeed.R
import com.yt.aispeed.data.entity.pelravik.UserIpImage

class PelraVikUserIpEditDialog(context: Context) : BottomPopupView(context) {

    companion object {
        const val INITIAL_VALUE = 0
    }

    lateinit var mBinding: PelraVikUserIpEditDialogBinding

    @JvmField
    var userIp: UserIpImage? = null

    /** The number of avatars the user has; deleting needs more than one. */
    @JvmField
    var editMode = INITIAL_VALUE

    @JvmField
    var handled = false

    @JvmField
    var saveCallback: ((UserIpImage, String) -> Unit)? = null

    @JvmField
    var deleteCallback: ((UserIpImage) -> Unit)? = null

    /** The keyboard height last known; PopupActionRunnable also measures it from the window. */
    var keyboardHeight = 0
    val keyboardVisible: Boolean get() = keyboardHeight > 0

    /** True while the name field has focus; a tap outside the name ends the edit (DialogTouchListener). */
    val isEditingName: Boolean get() = mBinding.nameEt.hasFocus()

    /** How far PopupActionRunnable lifted the sheet above the keyboard (0 or negative). */
    var popupTranslationY = 0f

    /** Puts the sheet back where it sits without a keyboard. */
    fun resetTranslation() {
        popupTranslationY = 0f
        popupImplView.translationY = 0f
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_ai_star_user_ip_edit

    override fun onCreate() {
        super.onCreate()
        mBinding = PelraVikUserIpEditDialogBinding.bind(popupImplView)
        mBinding.nameContainer.setOnClickListener(PelraVikUserIpEditClickListener(mBinding.nameContainer, arrayOf<LoginGuard>(), this, 0))
        mBinding.nameCountTv.setOnClickListener(PelraVikUserIpEditClickListener(mBinding.nameCountTv, arrayOf<LoginGuard>(), this, 1))
        mBinding.deleteFl.setOnClickListener(PelraVikUserIpEditClickListener(mBinding.deleteFl, arrayOf<LoginGuard>(), this, 2))
        mBinding.saveTv.setOnClickListener(PelraVikUserIpEditClickListener(mBinding.saveTv, arrayOf<LoginGuard>(), this, 3))
        mBinding.nameEt.setOnEditorActionListener(UserIpEditorActionListener(this))
        mBinding.nameEt.addTextChangedListener(PopupTextWatcher(this, 2))
        mBinding.root.setOnTouchListener(DialogTouchListener(this, 3))
    }

    override fun onShow() {
        super.onShow()
        handled = false
        mBinding.nameEt.setText(userIp?.name.orEmpty())
        mBinding.descTv.text = userIp?.description.orEmpty()
    }

    /** Puts the cursor in the name field at its end. */
    fun enterEditMode() {
        mBinding.nameEt.requestFocus()
        mBinding.nameEt.setSelection(mBinding.nameEt.text?.length ?: 0)
    }

    /** Shows the name's length in the counter beside the name field. */
    fun updateCounter(length: Int) {
        mBinding.nameCountTv.text = length.toString()
    }

    /** Leaves the name field and hides the keyboard. */
    fun cancelEdit() {
        mBinding.nameEt.clearFocus()
        context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(mBinding.nameEt.windowToken, 0)
    }
}
