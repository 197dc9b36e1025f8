/*
 * Defines the events a panel reports to its host: closing, reference-image and size selection,
 * model choice, confirmation and video config changes. onAddImage, onRetry and onPickImage have
 * empty defaults, so implementers may skip them.
 */
package com.yt.aispeed.pop.panel

import com.yt.aispeed.data.entity.AIModelBean
import com.yt.aispeed.data.entity.Img2VideoCreateConfig
import com.yt.aispeed.data.entity.Txt2ImageGallaVelConfig

interface PanelCallback {
    fun onClose()

    fun onGallaVelSelected(image: Txt2ImageGallaVelConfig, position: Int)

    fun onAddImage() {}

    /**
     * 尺寸选择回调
     */
    fun onSizeSelected(size: Int)

    /**
     * 模型选择回调
     */
    fun onModelSelected(model: AIModelBean?)

    /**
     * 确认回调
     */
    fun onConfirm()

    /**
     * 视频参数面板变化的回调
     */
    fun onVideoConfigChanged(config: Img2VideoCreateConfig?)

    fun onRetry() {}

    fun onPickImage() {}
}
