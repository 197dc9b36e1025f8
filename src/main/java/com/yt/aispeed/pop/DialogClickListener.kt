/*
 * Routes clicks in the PelraVikCustomizeCreateDialog by the action code fixed at construction, with
 * one branch per control: confirm, the two tab buttons, save, the image pickers, create, paste and
 * clear. Each branch first requires the clicked view to be clickable and
 * ViewUtils.shouldHandleViewClick to accept it. It then sets isClickable to false and posts a
 * ClickableRestoreTask on that view for 500 ms later, so taps in between are dropped. Branches
 * read and change dialog state directly, and the save branch stores in dialog.generateJob the
 * coroutine that the confirm branch checks before closing.
 */
package com.yt.aispeed.pop

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ClipboardUtils
import com.yt.aispeed.analytics.pelravik.PelraVikAnalytics
import com.yt.aispeed.analytics.pelravik.PelraVikAnalyticsEvent
import com.yt.aispeed.feature.login.BindingType
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.feature.login.LoginMode
import com.yt.aispeed.pop.PelraVikCustomizeCreateDialog.TabType
import kotlinx.coroutines.launch
import app.session.AccountManager
import app.ui2.LoginGuard
import app.ui2.ViewUtils
import app.util.CommonUtils

class DialogClickListener(
    val view: View,
    val items: Array<LoginGuard>,
    val dialog: PelraVikCustomizeCreateDialog,
    val action: Int
) : View.OnClickListener {
    /**
     * Inside this method, view is the clicked view, and it is the one that is debounced and passed
     * on; this.view is used only for its context.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> if (view.isClickable && ViewUtils.shouldHandleViewClick(view)) {
                view.isClickable = false
                view.postDelayed(ClickableRestoreTask(view, 4), 500L)
                val context = this.view.context
                val job = dialog.generateJob
                // Confirm is refused while a generate job started by the save branch is still
                // active, and then while the dialog reports image processing; the dialog closes
                // only when neither holds.
                if (job != null && job.isActive) {
                    CommonUtils.showToast("正在处理中，请稍后")
                } else if (dialog.isImageProcessing) {
                    CommonUtils.showToast("图片处理中，请稍后")
                } else {
                    // The callback calls the dialog's confirmListener with this view, or just
                    // dismisses the dialog if no listener is set.
                    val onDismissed = { dialog.confirmListener?.invoke(view, dialog) ?: dialog.dismiss() }
                    dialog.lifecycleScope.launch {
                        dialog.dismissAfterHideKeyboard(onDismissed)
                    }
                }
            }
            1 -> if (view.isClickable && ViewUtils.shouldHandleViewClick(view)) {
                view.isClickable = false
                view.postDelayed(ClickableRestoreTask(view, 5), 500L)
                val context = this.view.context
                val type = TabType.UPLOAD_LOCAL
                // Tab buttons do nothing when their tab is already current, so the switch call
                // runs only on an actual change.
                if (dialog.currentTab != type) {
                    PelraVikCustomizeCreateDialog.switchTab(dialog, type, 4)
                }
            }
            2 -> if (view.isClickable && ViewUtils.shouldHandleViewClick(view)) {
                view.isClickable = false
                view.postDelayed(ClickableRestoreTask(view, 6), 500L)
                val context = this.view.context
                val type = TabType.AI_CUSTOM
                if (dialog.currentTab != type) {
                    dialog.selectTab(type, true, true)
                }
            }
            3 -> if (view.isClickable && ViewUtils.shouldHandleViewClick(view)) {
                view.isClickable = false
                view.postDelayed(ClickableRestoreTask(view, 12), 500L)
                val context = this.view.context
                // Save acts only while saveText is enabled; the analytics label follows the
                // current tab, the local-image label for UPLOAD_LOCAL and the AI-custom label
                // otherwise.
                if (dialog.mBinding.customizeCreateSaveTv.isEnabled) {
                    PelraVikAnalytics.report(
                        PelraVikAnalyticsEvent.CustomIpSave(
                            if (TabType.UPLOAD_LOCAL == dialog.currentTab) "本地形象" else "AI定制"
                        )
                    )
                    when (dialog.currentTab) {
                        TabType.UPLOAD_LOCAL -> {
                            val url = dialog.imageUrl
                            // Upload save needs a non-blank imageUrl and isImageUploaded. The
                            // previous job is cancelled before the new one replaces it, so this
                            // branch runs at most one generation at a time, and action 0 refuses
                            // to confirm until that job finishes.
                            if (!url.isNullOrBlank() && dialog.isImageUploaded) {
                                dialog.generateJob?.cancel()
                                dialog.generateJob = dialog.lifecycleScope.launch {
                                    dialog.generateCustomizeTemplateByImage(url)
                                }
                            }
                        }

                        TabType.AI_CUSTOM -> {
                            PelraVikCustomizeCreateDialog.saveAiCustom(dialog)
                        }
                    }
                }
            }
            4 -> if (view.isClickable && ViewUtils.shouldHandleViewClick(view)) {
                view.isClickable = false
                view.postDelayed(ClickableRestoreTask(view, 7), 500L)
                val context = this.view.context
                PelraVikCustomizeCreateDialog.openImagePicker(dialog)
            }
            5 -> if (view.isClickable && ViewUtils.shouldHandleViewClick(view)) {
                view.isClickable = false
                view.postDelayed(ClickableRestoreTask(view, 8), 500L)
                val context = this.view.context
                PelraVikCustomizeCreateDialog.openImagePicker(dialog)
            }
            6 -> if (view.isClickable && ViewUtils.shouldHandleViewClick(view)) {
                view.isClickable = false
                view.postDelayed(ClickableRestoreTask(view, 9), 500L)

                val context = this.view.context

                // When AccountManager.shouldBindMobile() is true, the user is sent to phone
                // binding, and creation does not start on this tap.
                if (AccountManager.shouldBindMobile()) {
                    LoginActivity.startLogin(LoginMode.Binding(BindingType.PHONE))

                } else PelraVikCustomizeCreateDialog.startCreate(dialog)
            }
            7 -> if (view.isClickable && ViewUtils.shouldHandleViewClick(view)) {
                view.isClickable = false
                view.postDelayed(ClickableRestoreTask(view, 10), 500L)
                val context = this.view.context
                // Blank clipboard text, including whitespace only, shows a toast; otherwise the
                // text replaces the description and the cursor goes to its end, e.g. 12 characters
                // give selection 12.
                val text = ClipboardUtils.getText().toString()
                if (text.isBlank()) {
                    CommonUtils.showToast("请复制后再进行粘贴")
                } else {
                    dialog.mBinding.customizeCreateDescriptionEt.setText(text)
                    dialog.mBinding.customizeCreateDescriptionEt.setSelection(text.length)
                }
            }
            else -> if (view.isClickable && ViewUtils.shouldHandleViewClick(view)) {
                view.isClickable = false
                view.postDelayed(ClickableRestoreTask(view, 11), 500L)

                val context = this.view.context

                // Any action code outside 0 to 7 lands here: the description is emptied unless a
                // prompt is still generating, in which case only a toast is shown.
                if (dialog.isPromptGenerating) CommonUtils.showToast("提示词生成中，请稍后") else dialog.mBinding.customizeCreateDescriptionEt.setText("")
            }
        }
    }
}
