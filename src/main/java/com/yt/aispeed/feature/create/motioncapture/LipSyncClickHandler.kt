/*
 * Serves as a click or error callback: the type field picks the action, and the target is cast to
 * LipSyncActivity, or to PetDanceViewModel for any type other than 0–5. Type 0 is the create
 * action and runs a fixed chain of checks: loading state, image, template, pending upload and
 * phone binding. It then checks the gold balance for VIP users or the remaining trials for
 * everyone else, and only after that launches runLipSyncInitView. The other types open the
 * upload-tips popup, request image permission, clear the chosen image, open the template picker
 * through modelDataLauncher, or refresh the account. Every branch returns Unit.
 */
package com.yt.aispeed.feature.create.motioncapture

import android.graphics.Color
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import app.session.AccountManager
import errors.ErrorMessageUtils
import event.Event
import state.ErrorState
import app.ui2.ViewUtils
import app.util.CommonUtils
import com.elvishew.xlog.XLog
import com.lxj.xpopup.XPopup
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.feature.create.creativespecialeffects.ModelDataActivity
import com.yt.aispeed.feature.login.BindingType
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.feature.login.LoginMode
import com.yt.aispeed.pop.MotionCaptureNoticePopup
import com.yt.aispeed.router.FeatureType
import kotlinx.coroutines.launch

class LipSyncClickHandler(
    val target: Any,
    val type: Int,
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (type) {
            0 -> {
                val activity = target as LipSyncActivity
                if (activity.isLoadingTemplates()) {
                    CommonUtils.showToast("正在上传模板，请稍后")
                    return Unit
                }
                if (activity.imagePath.isEmpty()) {
                    CommonUtils.showToast("请上传图片")
                    return Unit
                }
                // Takes the first flagged item in the adapter as the chosen template.
                val template = activity.templateAdapter?.items?.firstOrNull { it.isSelect }
                if (template == null) {
                    CommonUtils.showToast("请选择模板")
                    return Unit
                }
                // Uses the position returned by updateBottomBar; -1 stops creation even though a
                // flagged template was found.
                val selectedPosition = activity.updateBottomBar()
                if (selectedPosition == -1) {
                    CommonUtils.showToast("请选择模板")
                    return Unit
                }
                if (activity.isPendingRequest) {
                    CommonUtils.showToast("正在上传图片")
                    return Unit
                }
                // Checks binding before cost, so an unbound account goes to login without seeing
                // any popup.
                if (AccountManager.shouldBindMobile()) {
                    LoginActivity.startLogin(LoginMode.Binding(BindingType.PHONE))
                    return Unit
                }

                if (AccountManager.isVip()) {
                    // Uses the template's own coin price when it has one. Otherwise the cost is
                    // computed from its duration string, where a null or empty string becomes "0".
                    val goldCost = template.consumeGoldNum ?: AccountManager.getGoldCost(
                        FeatureType.LIP_SYNC,
                        resolution = (template.duration ?: "0").ifEmpty { "0" }
                    )
                    val userAccount = AccountManager.getAccount()
                    val totalGold = userAccount?.totalGoldCoin ?: 0

                    // For example, a cost of 30 against a balance of 20 shows the coin popup. A
                    // zero balance always shows it, even for a template that costs 0.
                    if (totalGold <= 0 || goldCost > totalGold) {
                        activity.coinNotEnoughPopup.show()
                        return Unit
                    }
                } else {
                    // Non-VIP users skip the coin check and are stopped only once the lip-sync
                    // trial is used up.
                    if (AccountManager.isTrialExhausted(FeatureType.LIP_SYNC)) {
                        activity.vipPopup.show()
                        return Unit
                    }
                }

                activity.lifecycleScope.launch {
                    uploadPickedImage(activity)
                }

                return Unit
            }
            1 -> {
                val activity = target as LipSyncActivity
                activity.lifecycle.coroutineScope.launch {
                    refreshCoinBalance(activity)
                }
                return Unit
            }
            2 -> {
                val activity = target as LipSyncActivity
                AnalyticsReporter.reportEvent("speed_lipSync_AddImgMsg_click")
                // Builds a popup that closes only through its own controls and is given a type-2
                // DismissWithCallback.
                XPopup.Builder(activity).dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false).isDestroyOnDismiss(true)
                    .navigationBarColor(Color.parseColor("#121315")).asCustom(
                        MotionCaptureNoticePopup(
                            activity,
                            "上传图片建议",
                            2,
                            "上传照片",
                            { activity.requestImagePermission() }
                        )
                    ).show()
                return Unit
            }
            3 -> {
                val activity = target as LipSyncActivity
                activity.requestImagePermission()
                AnalyticsReporter.reportEvent("speed_lipSync_Upload_click")
                return Unit
            }
            4 -> {
                val activity = target as LipSyncActivity
                val rllSelectImgs = activity.mBinding.selectImgsLayout
                ViewUtils.show(rllSelectImgs)
                val rllImgLayout = activity.mBinding.imageLayout
                ViewUtils.hide(rllImgLayout)
                // Clearing the path and material id returns the screen to the no-image state that
                // type 0 rejects.
                activity.imagePath = ""
                activity.materialImageId = 0
                activity.updateBottomBar()
                return Unit
            }
            5 -> {
                val activity = target as LipSyncActivity
                if (activity.isLoadingTemplates()) {
                    CommonUtils.showToast("正在上传模板，请稍后")
                } else {
                    val launcher = activity.modelDataLauncher
                    val routeParam = activity.routeParam
                    // Falls back to the lip-sync feature id when there are no route parameters,
                    // and to category 0 when nothing is selected.
                    val featureTypeId = routeParam?.featureTypeId ?: FeatureType.LIP_SYNC.typeId
                    val category = activity.categoryAdapter.getSelectedCategory()
                    val categoryId = category?.id ?: 0
                    launcher.launch(ModelDataActivity.createIntent(activity, featureTypeId, categoryId, "对口型模版"))
                }
                return Unit
            }
            else -> {
                // Expects value to be a Throwable here. The message derived from it goes with
                // mutableError to a_2.u, and is wrapped in Event(ErrorState) and passed to
                // worksResult.k.
                val viewModel = target as PetDanceViewModel
                val error = value as Throwable
                val message = ErrorMessageUtils.getErrorMessage(error)
                viewModel.error.postValue(Event(message))
                viewModel.worksResult.postValue(Event(ErrorState(message)))
                XLog.e("PetDanceViewModel, doCreateVideo error: $message")
                return Unit
            }
        }
    }
}
