/*
 * A bottom sheet for choosing between two gender options, coded 1 and 2, with 0 meaning none.
 * beforeShow reads the logged-in account's sex, or 0 when there is no token, and setGender draws
 * the matching selection. setGender needs the binding created in onCreate. Tapping an option
 * redraws the selection without saving it. The right button sends the selected code with flag 1 to
 * onSelectListener, the close icon and left button send -1 with flags -1 and 2; with no listener
 * set each of them dismisses.
 */
package com.yt.aispeed.pop

import android.content.Context
import com.lxj.xpopup.core.BottomPopupView
import com.yt.aispeed.R
import android.view.View
import app.databinding.PopupChangeGenderBinding
import app.session.AccountManager
import app.ui2.ViewUtils

class ChangeGenderPopup(
    context: Context
) : BottomPopupView(context) {

    // ViewBinding
    internal lateinit var mViewBinding: PopupChangeGenderBinding

    // 性别选择变更监听器: (view, selected code, 1) from the right button
    var onSelectListener: ((View, Int, Int) -> Unit)? = null

    override fun getImplLayoutId(): Int = R.layout.popup_change_gender

    override fun onCreate() {
        super.onCreate()
        mViewBinding = PopupChangeGenderBinding.bind(popupImplView)
        // Tapping the option that is already selected does nothing, so a repeated tap does not
        // redraw the icons.
        ViewUtils.setDebouncedClickListener(mViewBinding.llBoyLayout, ChangeGenderPopupAction(this, 0))
        ViewUtils.setDebouncedClickListener(mViewBinding.llGirlLayout, ChangeGenderPopupAction(this, 1))
        ViewUtils.setDebouncedClickListener(mViewBinding.ivClose, ChangeGenderPopupAction(this, 2))
        ViewUtils.setDebouncedClickListener(mViewBinding.tvLeft, ChangeGenderPopupAction(this, 3))
        // The code is read back from the isSelected flags, which setGender always sets for both
        // layouts together. For example, boy selected gives 1, and neither selected gives 0.
        ViewUtils.setDebouncedClickListener(mViewBinding.tvRight, ChangeGenderPopupAction(this, 4))
    }

    override fun beforeShow() {
        super.beforeShow()
        // This runs before every show, so a choice made but not confirmed last time is replaced by
        // the account's stored value.
        val currentGender = if (AccountManager.hasToken()) AccountManager.account?.sex ?: GENDER_UNSET else GENDER_UNSET
        setGender(currentGender)
    }

    /**
     * Each branch sets both layouts, so at most one is ever selected. Any code other than 1 or 2,
     * such as 0 or 3, clears both.
     */
    internal fun setGender(gender: Int) {
        when (gender) {
            // 账号字段 1=男、2=女
            1 -> {
                mViewBinding.llBoyLayout.isSelected = true
                mViewBinding.ivBoy.setBackgroundResource(R.drawable.bg_3e70f8_r50)
                mViewBinding.ivBoy.setImageResource(R.drawable.icon_boy_selected)

                mViewBinding.llGirlLayout.isSelected = false
                mViewBinding.ivGirl.setBackgroundResource(R.drawable.bg_f1f3f9_r50)
                mViewBinding.ivGirl.setImageResource(R.drawable.icon_girl_unselected)
            }

            2 -> {
                mViewBinding.llBoyLayout.isSelected = false
                mViewBinding.ivBoy.setBackgroundResource(R.drawable.bg_f1f3f9_r50)
                mViewBinding.ivBoy.setImageResource(R.drawable.icon_boy_unselected)

                mViewBinding.llGirlLayout.isSelected = true
                mViewBinding.ivGirl.setBackgroundResource(R.drawable.bg_3e70f8_r50)
                mViewBinding.ivGirl.setImageResource(R.drawable.icon_girl_selected)
            }

            else -> {
                // 未设置 (0) 或其他情况，默认不选中
                mViewBinding.llBoyLayout.isSelected = false
                mViewBinding.ivBoy.setBackgroundResource(R.drawable.bg_f1f3f9_r50)
                mViewBinding.ivBoy.setImageResource(R.drawable.icon_boy_unselected)

                mViewBinding.llGirlLayout.isSelected = false
                mViewBinding.ivGirl.setBackgroundResource(R.drawable.bg_f1f3f9_r50)
                mViewBinding.ivGirl.setImageResource(R.drawable.icon_girl_unselected)
            }
        }
    }

    companion object {
        // 0 表示“未选择”
        private const val GENDER_UNSET = 0
    }
}
