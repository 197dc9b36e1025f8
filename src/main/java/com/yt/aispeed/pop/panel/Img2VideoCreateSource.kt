/*
 * Where an image-to-video creation was started from: the feature screen itself, a
 * text-to-image work turned into a video, an example, or a result screen. Its name goes with
 * the create analytics event.
 */
package com.yt.aispeed.pop.panel

enum class Img2VideoCreateSource(private val sourceName: String) {
    FUNCTION("function"),
    TEXT2IMG_VIDEO_FUNCTION("text2img_video_function"),
    EXAMPLE("example"),
    TEXT2IMG_RESULT("text2img_result"),
    RESULT("result");

    /** The name reported with the create event (createType). */
    fun getSourceName(): String = sourceName
}
