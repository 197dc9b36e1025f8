/*
 * Opens the model selection screen for one reference image and returns its result through
 * activity.albumResultLauncher. It passes the image's local path, or its URL string when there is
 * none, the current model name or an empty one, and the image's position.
 */
package com.yt.aispeed.feature.create.img2videonew

import com.yt.aispeed.data.entity.Txt2ImageGallaVelConfig
import com.yt.aispeed.feature.create.text2img.SelectModelActivity

/**
 * 参考图模型选择回调
 */
internal class GallaVelModelSelector(
    private val activity: Img2VideoNewActivity
) : (Txt2ImageGallaVelConfig, Int) -> Unit {

    override fun invoke(
        p1: Txt2ImageGallaVelConfig,
        p2: Int
    ) {
        val gallaVelConfig = p1
        val position = p2
        SelectModelActivity.startSelectModelActivity(
            activity,
            gallaVelConfig.path ?: gallaVelConfig.url.toString(),
            gallaVelConfig.modelName ?: "",
            false,
            null,
            position,
            activity.albumResultLauncher
        )
    }
}
