/*
 * Shows a centered popup with two buttons, and each button runs its own optional handler and then
 * dismisses the popup. The handlers are plain fields read at click time, so a handler set while
 * the popup is open still takes effect.
 */
package com.yt.aispeed.pop

import android.content.Context
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView
import com.yt.aispeed.R
import com.yt.aispeed.feature.generated.trial.TrialDialogDismissHandler
import app.databinding.DialogTrialLimitBinding
import app.ui2.setDebouncedClickListener
class TrialLimitDialog(context: Context): CenterPopupView(context) {
    private var binding: DialogTrialLimitBinding? = null
    var primaryTrialListener: TrialDialogDismissHandler? = null
    var secondaryTrialListener: TrialDialogDismissHandler? = null
    companion object {
        private const val VISIBLE = android.view.View.VISIBLE
    }
    override fun getImplLayoutId(): Int = R.layout.dialog_trial_limit
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }
    override fun onCreate() {
        super.onCreate()
        binding = DialogTrialLimitBinding.bind(popupImplView)
        // The handler runs before dismiss, and when it is null the click just dismisses.
        binding?.trialLimitTvLeftBtn?.setDebouncedClickListener(TrialLimitClickListener(this, 0))
        binding?.trialLimitTvRightBtn?.setDebouncedClickListener(TrialLimitClickListener(this, 1))
    }
}
