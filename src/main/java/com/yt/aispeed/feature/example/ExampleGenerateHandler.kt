/*
 * Handles the text-to-image generate request from five loosely typed arguments: a required prompt,
 * an optional option string, two optional ints and an optional list. It first asks
 * FeatureAccessChecker whether TEXT2IMG may run at the cost the text panel reports, with 0 when
 * there is no panel. It then sends the user to phone binding, shows the coin or VIP popup, or
 * passes the arguments unchanged to the view model's generateImage.
 */
package com.yt.aispeed.feature.example

import access.AccessGranted
import access.CoinNotEnough
import access.FeatureAccessChecker
import access.NeedBindPhone
import access.NeedVip
import com.yt.aispeed.feature.login.BindingType
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.feature.login.LoginMode
import com.yt.aispeed.router.FeatureType

/**
 * ExampleDetailActivity合成lambda工厂

 * 统一处理：变量捕获类lambda
 */
internal class ExampleGenerateHandler(
    private val activity: ExampleDetailActivity,
) : (Any?, Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?,
    ) {
        // A null or non-String first argument throws here, before any access check runs.
        val content = p1 as String
        val option = p2 as String?
        val firstValue = p3 as Int?
        val secondValue = p4 as Int?
        val referList = p5 as List<*>?
        val requiredAmount = activity.textToImagePanel?.currentCount() ?: 0
        // 先校验登录、金币与会员状态，通过后再发起生成
        when (FeatureAccessChecker.check(FeatureType.TEXT2IMG, requiredAmount)) {
            NeedBindPhone -> LoginActivity.startLogin(LoginMode.Binding(BindingType.PHONE))
            CoinNotEnough -> activity.mCoinNotEnoughPopup.show()
            NeedVip -> activity.mVipProductPopup.show()
            AccessGranted -> activity.sharedViewModel.generateImage(content, option, firstValue, secondValue, referList)
            else -> throw NoWhenBranchMatchedException()
        }
        // Outcomes show only through the login screen, the popups or the view model.
    }
}
