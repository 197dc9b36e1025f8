/*
 * Defines the events a generation panel reports: cancel, back, size, model and reference-image
 * selection. It also defines onGenerate, which carries the prompt text plus an optional size,
 * amount, model id and reference images.
 */
package com.yt.aispeed.pop.panel

import com.yt.aispeed.data.entity.AIModelBean
import com.yt.aispeed.data.entity.Txt2ImageGallaVelConfig

interface GenerateCallback {
    fun onCancel()

    fun onBack()

    /**
     * 尺寸选择回调
     */
    fun onSizeSelected(size: Int)

    /**
     * 模型选择回调
     */
    fun onModelSelected(model: AIModelBean?)

    /**
     * 参考图片选择回调
     */
    fun onGallaVelSelected(image: Txt2ImageGallaVelConfig, position: Int)

    /**
     * 开始生成流程
     */
    fun onGenerate(
        content: String,
        size: String?,
        amount: Int?,
        modelId: Int?,
        gallaVelUrls: ArrayList<Txt2ImageGallaVelConfig>?
    )
}
