/*
 * Generate callback for the text-to-image panel. It asks AccountManager.pickPaywall which gate
 * applies for the panel's generate count. Then it either starts phone binding, shows the coin or
 * VIP popup, or runs generation through the shared example view model.
 */
package com.yt.aispeed.feature.generated.works

import com.yt.aispeed.feature.login.BindingType
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.feature.login.LoginMode
import com.yt.aispeed.router.FeatureType
import kotlin.NoWhenBranchMatchedException
import app.session.AccountManager
import app.session.BindingRequiredState
import app.session.CoinNotEnoughResult
import app.session.ExampleRequiredState
import app.session.VipRequiredState

class MyWorksText2ImgCallback(
    private val activity: MyWorksDetailsActivity,
) : (Any?, Any?, Any?, Any?, Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
        p5: Any?,
    ) {
        val description = p1 as String
        val modelNo = p2 as String?
        val width = p3 as Int?
        val height = p4 as Int?
        val referImages = p5 as List<String?>?

        val host = activity
        // The count is 0 when no text-to-image panel exists.
        val generation = host.text2ImgPanelDialog?.currentCount() ?: 0

        // The result is compared by equality with singleton states; generation runs only when
        // ExampleRequiredState comes back.
        val blocked = AccountManager.pickPaywall(FeatureType.TEXT2IMG, generation)

        if (blocked == BindingRequiredState) {
            LoginActivity.startLogin(LoginMode.Binding(BindingType.PHONE))
        } else if (blocked == CoinNotEnoughResult) {
            host.unlockPopup.value.show()
        } else if (blocked == VipRequiredState) {
            host.mVipProductPopup.value.show()
        } else if (blocked == ExampleRequiredState) {
            host.sharedExampleViewModel.generateImage(description, modelNo, width, height, referImages)
        } else {
            // Any result outside the four known states throws.
            throw NoWhenBranchMatchedException()
        }
    }
}
