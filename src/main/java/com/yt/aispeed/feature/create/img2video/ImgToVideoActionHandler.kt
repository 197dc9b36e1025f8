/*
 * Handles two clicks on the image-to-video screen, and the public constructor used decides which
 * one. The binding constructor sets kind 0, the generate click, and the list constructor sets kind
 * 1, the keyword refresh. The generate path runs a chain of guards and then either launches
 * creation in the activity's lifecycle scope or shows a coin or VIP popup. The refresh path starts
 * a rotation on the image and reloads the keywords.
 */
package com.yt.aispeed.feature.create.img2video

import android.view.View
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import app.databinding.CreateImgToVideoBinding
import app.session.AccountManager
import app.ui2.startRotation
import com.yt.aispeed.data.entity.PromptKeywords
import toast.ToastUtils.showToast
import com.yt.aispeed.feature.login.BindingType
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.feature.login.LoginMode
import com.yt.aispeed.pop.CoinNotEnoughPopup
import com.yt.aispeed.pop.vip.VipProductPopup
import kotlinx.coroutines.launch

/** Generate-button click (kind 0) or keyword refresh click (kind 1). */
class ImgToVideoActionHandler private constructor(
    val kind: Int,
    val activity: ImgToVideoActivity,
    val payload: Any
) : (Any?) -> Any? {
    constructor(activity: ImgToVideoActivity, binding: CreateImgToVideoBinding) : this(0, activity, binding)
    constructor(activity: ImgToVideoActivity, list: List<*>) : this(1, activity, list)

    override fun invoke(value: Any?): Any? {
        // Any kind other than 0 is handled as the refresh click, because the private constructor
        // lets only kinds 0 and 1 be built.
        when (kind) {
            0 -> {
                val binding = payload as CreateImgToVideoBinding
                val it = value as View
                // The guards run in order, and the first one that fails returns early. The click
                // is ignored entirely unless the button's label is visible (setSubmitting hides it
                // while a submission runs).
                if (binding.btnCreate.visibility != View.VISIBLE) {
                    return Unit
                }
                // Only an empty path stops here; a null path does not match the == true test and
                // falls through.
                if (activity.imagePath?.isEmpty() == true) {
                    showToast("请上传图片")
                    return Unit
                }
                if (activity.mBinding.contentEdit.text?.toString()?.isEmpty() == true) {
                    showToast("请输入描述词")
                    return Unit
                }
                if (activity.isRequesting) {
                    showToast("正在上传图片")
                    return Unit
                }
                if (AccountManager.isVip()) {
                    // A VIP who must bind a mobile number is sent to phone binding, and no coins
                    // are checked or spent on that click.
                    if (AccountManager.shouldBindMobile() == true) {
                        LoginActivity.Companion.startLogin(
                            LoginMode.Binding(BindingType.PHONE)
                        )
                    } else {
                        // The price defaults to 1 when the cost bean has none, and coins default
                        // to 0. With price 3 and 2 coins the coin popup opens; with price 3 and 5
                        // coins creation starts.
                        val price = activity.goldCostBean.expendGoldNum ?: 1
                        val coins = AccountManager.getAccount()?.totalGoldCoin ?: 0
                        if (coins > 0 && price <= coins) {
                            activity.lifecycleScope.launch {
                                ImgToVideoActivity.generateVideo(activity, activity.imagePath)
                            }
                        } else {
                            (activity.coinNotEnoughPopup.value as CoinNotEnoughPopup).show()
                        }
                    }
                } else if ((AccountManager.getAccount()?.trialUsageInfo?.imageToVideoCount ?: 0) > 0) {
                    activity.lifecycleScope.launch {
                        ImgToVideoActivity.generateVideo(activity, activity.imagePath)
                    }
                } else {
                    (activity.vipPopup.value as VipProductPopup).show()
                }
            }

            else -> {
                val list = payload as List<*>
                val it = value as View
                activity.animator =
                    startRotation((activity.mBinding as CreateImgToVideoBinding).image, -1)
                // Without an example item, the list passed to the constructor supplies the new
                // keywords; otherwise they are fetched again through fetchModelKeyWord.
                if (!activity.hasExampleItem) {
                    activity.lifecycleScope.launch {
                        @Suppress("UNCHECKED_CAST")
                        activity.applyKeywords(list as List<PromptKeywords>)
                    }
                } else {
                    activity.lifecycle.coroutineScope.launch {
                        activity.fetchModelKeyWord()
                    }
                }
            }
        }
        return Unit
    }
}
