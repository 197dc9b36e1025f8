/*
 * Routes one of several PhotoDanceActivity callbacks by caseId: the submit click, the account
 * observer, the upload notice, the image source dialog, deleting the chosen image, and opening the
 * model list. Submit runs a chain of guards, each of which shows a toast and returns on failure.
 * It then either sends the user to phone binding, or checks the coin balance (VIP) or the trial
 * count (non-VIP) before launching the upload and generation (ImageUploadLoader). All state is read and written directly on the
 * activity, so its fields and adapters must be set up before any click arrives.
 */
package com.yt.aispeed.feature.create.motioncapture

import android.graphics.Color
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.XPopup
import com.ruffian.library.widget.RConstraintLayout
import com.ruffian.library.widget.RLinearLayout
import com.yt.aispeed.analytics.core.AnalyticsReporter
import com.yt.aispeed.feature.create.creativespecialeffects.ModelDataActivity
import com.yt.aispeed.feature.login.BindingType
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.feature.login.LoginMode
import com.yt.aispeed.pop.MotionCaptureNoticePopup
import com.yt.aispeed.router.FeatureType
import kotlinx.coroutines.launch
import app.session.AccountManager
import app.ui2.ViewUtils
import app.util.CommonUtils

/** Callbacks of [PhotoDanceActivity] (click listeners and the account observer), selected by [caseId]. */
class PhotoDanceClickHandler2(val activity: PhotoDanceActivity, val caseId: Int) : (Any?) -> Unit {
    /**
     * The argument v is ignored and only caseId picks the branch, so each listener needs its own
     * instance.
     */
    override fun invoke(v: Any?) {
        when (caseId) {
            0 -> {
                // 提交
                if (activity.hasLoadingTemplate()) {
                    CommonUtils.showToast("正在上传模板，请稍后")
                    return
                }

                // 检查图片路径是否为空
                if (activity.imagePath.isEmpty()) {
                    CommonUtils.showToast("请上传图片")
                    return
                }

                // Takes the first template whose isSelect is true; the result is null if the
                // adapter or its items are null, or if nothing is selected.
                val template = activity.templateAdapter?.items?.find { it.isSelect }

                if (template == null) {
                    CommonUtils.showToast("请选择模板")
                    return
                }

                // A second check on top of the isSelect flag: the activity's own
                // checkSelectedTemplate must not return -1, or submission stops with the same
                // toast.
                if (activity.updateGenerateButton() == -1) {
                    CommonUtils.showToast("请选择模板")
                    return
                }

                if (activity.isUploading) {
                    CommonUtils.showToast("正在上传图片")
                    return
                }

                // 检查是否需要绑定手机号
                val shouldBind = AccountManager.shouldBindMobile()
                // When binding is required, only the login screen opens; nothing is submitted, so
                // the user has to tap submit again afterwards.
                if (shouldBind) {
                    LoginActivity.startLogin(LoginMode.Binding(BindingType.PHONE))
                } else {
                    // 检查余额
                    val isVip = AccountManager.isVip()
                    var balanceSufficient = false

                    if (isVip) {
                        // 获取时长，为 null 时传入空字符串，为空时传入 "0"
                        val duration = template.duration
                        // The template's own consumeGoldNum takes priority, and the cost is asked
                        // from AccountManager only when it is null; the duration maps null to "",
                        // "" to "0", and "15" stays "15".
                        val price = template.consumeGoldNum ?:
                            AccountManager.getGoldCost(FeatureType.PHOTO_DANCE, resolution =
                                if (duration == null) "" else if (duration.isEmpty()) "0" else duration)

                        val bean = AccountManager.getAccount()
                        val balance = bean?.totalGoldCoin ?: 0
                        // A zero balance always fails, even when the price is 0: balance 0 with
                        // price 0 gives false, and balance 10 with price 10 gives true.
                        balanceSufficient = balance > 0 && price <= balance
                    } else {
                        // Non-VIP users are checked only on the trial count; no price is computed
                        // for them.
                        if (!AccountManager.isTrialExhausted(FeatureType.PHOTO_DANCE)) {
                            // 次数未耗尽，可以直接提交
                            balanceSufficient = true
                        }
                        // 次数已耗尽时 balanceSufficient 保持为 false
                    }

                    // VIP users short of coins see the coin popup, and non-VIP users with
                    // exhausted trials see the VIP purchase popup.
                    if (!balanceSufficient) {
                        if (isVip) {
                            activity.coinNotEnoughPopup.show()
                        } else {
                            activity.vipProductPopup.show()
                        }
                        return
                    }

                    // 提交任务
                    activity.lifecycleScope.launch {
                        ImageUploadLoader(activity).load()
                    }
                }
            }
            1 -> {
                // 账户信息变化后刷新
                activity.lifecycle.coroutineScope.launch {
                    activity.updateGenerateButton()
                }
            }
            2 -> {
                // 上传人物图片的说明弹窗
                AnalyticsReporter.reportEvent("speed_dance_AddImgMsg_view")
                // Outside taps and the back key do not dismiss this notice; its continue action
                // runs PhotoDancePopupFactory case 2, which opens the image source dialog, and
                // destroy-on-dismiss means each tap builds a new popup.
                XPopup.Builder(activity)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .isDestroyOnDismiss(true)
                        .navigationBarColor(Color.parseColor("#121315"))
                        .asCustom(MotionCaptureNoticePopup(activity, "上传一张人物图片", 1, "继续",
                                { PhotoDancePopupFactory(activity, 2)() }))
                        .show()
                // Sent after show() returns, so the view event is always reported before the click
                // event.
                AnalyticsReporter.reportEvent("speed_dance_Upload_click")
            }
            3 -> {
                activity.showImageSourceDialog()
            }
            4 -> {
                // 删除已选图片，恢复选择图片区域
                val rllSelectImgs: RLinearLayout = activity.mBinding.rllSelectImgs
                ViewUtils.show(rllSelectImgs)
                val rllImgLayout: RConstraintLayout = activity.mBinding.rllImgLayout
                ViewUtils.hide(rllImgLayout)
                // Clearing imagePath makes the submit branch treat the image as missing again.
                activity.imagePath = ""
                activity.imageState = 0
                // Run again after the path and state are reset so it sees the empty image; its
                // return value is discarded here.
                activity.updateGenerateButton()
            }
            else -> {
                // 打开 ModelDataActivity
                if (activity.hasLoadingTemplate()) {
                    CommonUtils.showToast("正在上传模板，请稍后")
                    return
                }
                // The feature type id falls back to PHOTO_DANCE's id when featureRouteParam or its
                // id is null, and the category id falls back to 0 when no category is selected.
                activity.modelDataLauncher.launch(
                    ModelDataActivity.createIntent(
                        activity,
                        activity.featureRouteParam?.featureTypeId ?: FeatureType.PHOTO_DANCE.typeId,
                        activity.categoryAdapter.getSelectedCategory()?.id ?: 0,
                        "跳舞模版"
                    )
                )
            }
        }
    }
}
