/*
 * Forwards GenerateCallback events to nullable lambda properties that the host sets. An unset
 * property turns its event into a no-op. onModelSelected has no property and an empty body, so
 * model changes reach no handler.
 */
package com.yt.aispeed.pop.panel

import com.yt.aispeed.data.entity.AIModelBean
import com.yt.aispeed.data.entity.Txt2ImageGallaVelConfig

class GenerateCallbackImpl : GenerateCallback {
    var cancelCallback: (() -> Unit)? = null
    var backCallback: (() -> Unit)? = null
    var gallaVelCallback: ((Txt2ImageGallaVelConfig, Int) -> Unit)? = null
    var sizeCallback: ((Int) -> Unit)? = null
    /**
     * Receives onGenerate's five arguments in the same order: content, size string, amount, model
     * id and reference images. Any of the last four may be null.
     */
    var generateCallback: ((String, String?, Int?, Int?, ArrayList<Txt2ImageGallaVelConfig>?) -> Unit)? = null

    override fun onCancel() {
        cancelCallback?.invoke()
    }

    override fun onBack() {
        backCallback?.invoke()
    }

    override fun onSizeSelected(size: Int) {
        sizeCallback?.invoke(size)
    }

    override fun onModelSelected(model: AIModelBean?) {}

    override fun onGallaVelSelected(
        image: Txt2ImageGallaVelConfig,
        position: Int
    ) {
        this.gallaVelCallback?.invoke(
            image,
            position
        )
    }

    override fun onGenerate(
        content: String,
        size: String?,
        amount: Int?,
        modelId: Int?,
        gallaVelUrls: ArrayList<Txt2ImageGallaVelConfig>?
    ) {
        this.generateCallback?.invoke(
            content,
            size,
            amount,
            modelId,
            gallaVelUrls
        )
    }
}
