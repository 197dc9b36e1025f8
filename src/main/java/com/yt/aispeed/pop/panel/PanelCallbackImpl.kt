/*
 * Adapts PanelCallback to optional lambda properties: each override forwards its arguments to the
 * matching nullable function property, so a host assigns only the handlers it needs. An unset
 * property makes its event a no-op. onModelSelected has no matching property, so model choices
 * reach no handler.
 */
package com.yt.aispeed.pop.panel

import com.yt.aispeed.data.entity.AIModelBean
import com.yt.aispeed.data.entity.Img2VideoCreateConfig
import com.yt.aispeed.data.entity.Txt2ImageGallaVelConfig

class PanelCallbackImpl : PanelCallback {
    /**
     * Handlers can be reassigned at any time, because each event reads the property's current
     * value when it fires.
     */
    var closeCallback: (() -> Unit)? = null

    var gallaVelCallback: ((Txt2ImageGallaVelConfig, Int) -> Unit)? = null

    var sizeCallback: ((Int) -> Unit)? = null

    var confirmCallback: (()->Unit)? = null

    var videoCallback: ((Img2VideoCreateConfig?) -> Unit)? = null

    var retryCallback: (() -> Unit)? = null

    var pickImageCallback: (() -> Unit)? = null

    var addImageCallback: (() -> Unit)? = null

    override fun onClose() {
        closeCallback?.invoke()
    }

    override fun onAddImage() {
        addImageCallback?.invoke()
    }

    override fun onGallaVelSelected(
        image: Txt2ImageGallaVelConfig,
        position: Int
    ) {
        gallaVelCallback?.invoke(image, position)
    }

    override fun onSizeSelected(size: Int) {
        sizeCallback?.invoke(size)
    }

    override fun onModelSelected(model: AIModelBean?) {

    }

    override fun onConfirm() {
        confirmCallback?.invoke()
    }

    override fun onVideoConfigChanged(config: Img2VideoCreateConfig?) {
        videoCallback?.invoke(config)
    }

    override fun onRetry() {
        retryCallback?.invoke()
    }

    override fun onPickImage() {
        pickImageCallback?.invoke()
    }
}
