/*
 * Handles a generate request coming from the image panel. It checks the TEXT2IMG paywall against
 * the panel's current count; in the ExampleRequiredState branch it starts text-to-image generation
 * on the activity's view model, and the other states start phone binding or show the coin or VIP
 * popup.
 */
package com.yt.aispeed.feature.create.text2img

import com.yt.aispeed.data.entity.Txt2ImageGallaVelConfig
import com.yt.aispeed.feature.login.BindingType
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.feature.login.LoginMode
import com.yt.aispeed.router.FeatureType
import function.FiveArgCallback
import app.coroutine.UnitValue
import app.session.AccountManager
import app.session.BindingRequiredState
import app.session.CoinNotEnoughResult
import app.session.ExampleRequiredState
import app.session.VipRequiredState

internal class TextGenerateTask(private val activity: Text2ImageActivity) : FiveArgCallback {
    override fun invoke(
        text: Any?,
        style: Any?,
        acs: Any?,
        aiModel: Any?,
        refImgs: Any?,
    ): Any {
        // With no image panel on the activity the count is 0.
        val currentCount = activity.imagePanelDialog?.currentCount() ?: 0

        when (AccountManager.pickPaywall(FeatureType.TEXT2IMG, currentCount)) {
            ExampleRequiredState -> {
                // Arguments arrive untyped, so text must be a String and refImgs a list, or the
                // casts throw ClassCastException.
                text as String
                @Suppress("UNCHECKED_CAST")
                refImgs as List<Txt2ImageGallaVelConfig>
                // The incoming style argument is sent as size, style is fixed at 0, and no single
                // refImage or refType is sent.
                activity.text2ImgViewModel.generateText2Img(
                    text = text,
                    referImgs = refImgs,
                    size = style as String?,
                    style = 0,
                    acs = acs as Int?,
                    refImage = null,
                    refType = null,
                    aiModelConfigId = aiModel as Int?,
                )
            }

            BindingRequiredState -> {
                LoginActivity.startLogin(LoginMode.Binding(BindingType.PHONE))
            }

            CoinNotEnoughResult -> {
                activity.coinNotEnoughPopup.show()
            }

            VipRequiredState -> {
                activity.vipProductPopup.show()
            }
        }
        return UnitValue
    }
}
