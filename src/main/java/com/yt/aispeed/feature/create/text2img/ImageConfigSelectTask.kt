/*
 * Opens the model selection screen for a tapped reference image config. It passes the config's
 * path, or its url as text when path is null, its model name, and actionId as the selected index,
 * and the result comes back through the activity's videoPickLauncher. Both values of mode lead to
 * the same call.
 */
package com.yt.aispeed.feature.create.text2img

import com.yt.aispeed.data.entity.Txt2ImageGallaVelConfig

internal class ImageConfigSelectTask(
    private val activity: Text2ImageActivity,
    private val mode: Int,
) : (Any?, Any?) -> Any {
    override fun invoke(
        item: Any?,
        actionId: Any?,
    ): Any {
        when (mode) {
            // item must be a Txt2ImageGallaVelConfig and actionId an Int; a value of any other
            // type throws ClassCastException.
            0 -> SelectModelActivity.Companion.startSelectModelActivity(
                context = activity,
                path = (item as Txt2ImageGallaVelConfig).path ?: item.url.toString(),
                model = item.modelName.orEmpty(),
                showReference = false,
                previewImages = null,
                selectedIndex = actionId as Int,
                launcher = activity.videoPickLauncher,
            )

            else -> {
                SelectModelActivity.Companion.startSelectModelActivity(
                    context = activity,
                    path = (item as Txt2ImageGallaVelConfig).path ?: item.url.toString(),
                    model = item.modelName.orEmpty(),
                    showReference = false,
                    previewImages = null,
                    selectedIndex = actionId as Int,
                    launcher = activity.videoPickLauncher,
                )
            }
        }
        return Unit
    }
}
