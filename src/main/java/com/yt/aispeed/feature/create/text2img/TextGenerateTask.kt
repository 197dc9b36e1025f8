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
import app.session.AccountManager
import app.session.BindingRequiredState
import app.session.CoinNotEnoughResult
import app.session.ExampleRequiredState
import app.session.VipRequiredState

internal class TextGenerateTask(private val activity: Text2ImageActivity) :
        (String, String?, Int?, Int?, ArrayList<Txt2ImageGallaVelConfig>?) -> Unit {
    override fun invoke(
        text: String,
        style: String?,
        acs: Int?,
        aiModel: Int?,
        refImgs: ArrayList<Txt2ImageGallaVelConfig>?,
    ) {
        // With no image panel on the activity the count is 0.
        val currentCount = activity.imagePanelDialog?.currentCount() ?: 0

        when (AccountManager.pickPaywall(FeatureType.TEXT2IMG, currentCount)) {
            ExampleRequiredState -> {
                // The incoming style argument is sent as size, style is fixed at 0, and no single
                // refImage or refType is sent.
                activity.getText2ImgViewModel().generateText2Img(
                    text = text,
                    referImgs = refImgs.orEmpty(),
                    size = style,
                    style = 0,
                    acs = acs,
                    refImage = null,
                    refType = null,
                    aiModelConfigId = aiModel,
                )
            }

            BindingRequiredState -> {
                LoginActivity.startLogin(LoginMode.Binding(BindingType.PHONE))
            }

            CoinNotEnoughResult -> {
                activity.getCoinNotEnoughPopup().show()
            }

            VipRequiredState -> {
                activity.getVipProductPopup().show()
            }
        }
    }
}
