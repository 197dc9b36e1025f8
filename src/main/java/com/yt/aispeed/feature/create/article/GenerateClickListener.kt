/*
 * Starts article generation from the typed description. It fills in a default, validates the
 * input, then checks phone binding and trial quota. When those pass it swaps the create button for
 * a loading view and launches a coroutine on the activity's lifecycle scope. That coroutine
 * streams output into a fresh MarkdownOutputHandler.
 */
package com.yt.aispeed.feature.create.article

import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import app.databinding.CreateArticleBinding
import app.session.AccountManager
import app.ui2.ViewUtils
import app.util.CommonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.lxj.xpopup.XPopup
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.feature.login.BindingType
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.feature.login.LoginMode
import com.yt.aispeed.pop.vip.VipProductPopup
import com.yt.aispeed.router.FeatureType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class GenerateClickListener(
    private val binding: CreateArticleBinding,
    private val activity: CreateArticleActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        // The create button is hidden while a job runs, so repeated taps are ignored until it is
        // shown again.
        if (binding.btnCreate.isVisible) {
            if (activity.mBinding.etContentEt.text?.toString().isNullOrEmpty()) {
                // Empty input falls back to the template's default word; if the template or that
                // word is null, the field stays empty and the check below shows the toast.
                activity.mBinding.etContentEt.setText(activity.templateDetails?.contentArr?.defaultInputWord)
            }
            // Cleared up front because the output handler only appends, so old results would
            // otherwise be mixed with new ones.
            activity.mBinding.tvResultContent.text = ""
            // 判断输入的描述词是否为空
            if (activity.mBinding.etContentEt.text.toString().trim().isEmpty()) {
                CommonUtils.showToast("请输入描述词")
                return
            }
            AnalyticsReporter.reportEvent("speed_copywriting_click")
            if (AccountManager.shouldBindMobile()) {
                LoginActivity.startLogin(LoginMode.Binding(BindingType.PHONE))
                return
            }
            // VIP users skip the quota check; non-VIP users whose trials are used up get the
            // product popup and no generation starts.
            if (!AccountManager.isVip() && AccountManager.isTrialExhausted(FeatureType.CREATE_ARTICLE)) {
                XPopup.Builder(activity)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(false)
                    .navigationBarColor(Color.parseColor("#121315"))
                    .isDestroyOnDismiss(true)
                    .asCustom(VipProductPopup(activity, true, activity.supportFragmentManager, activity.analyticsSource, false))
                    .show()
            } else {
                KeyboardUtils.hideSoftInput(activity)
                // The input is read before the UI changes and is passed by value, so later edits
                // do not affect the running job.
                val inputText = binding.etContentEt.text.toString()
                ViewUtils.hide(binding.btnCreate)
                ViewUtils.show(binding.loading)
                activity.mBinding.llBtnCreate.isClickable = false
                val outputHandler = MarkdownOutputHandler(binding, activity)
                // Any earlier job is cancelled first, so two streams never append into the same
                // result view.
                activity.generateJob?.cancel()
                activity.generateJob = activity.lifecycleScope.launch(Dispatchers.IO) {
                    activity.generateNovelContent(inputText, outputHandler)
                }
            }
        }
    }
}
