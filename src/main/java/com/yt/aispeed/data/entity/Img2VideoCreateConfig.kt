/*
 * The choices of the image-to-video panel at the moment the user taps create: prompt, model,
 * reference images, size, duration, clarity, sound, magic-word switch, seed, batch count and
 * where the creation started. The view models turn it into a CreateImg2VideoParam request.
 */
package com.yt.aispeed.data.entity

import com.yt.aispeed.pop.panel.Img2VideoCreateSource

data class Img2VideoCreateConfig(
    val prompt: String = "",
    val aiModel: AIModelBean,
    val videoSizeValue: String? = null,
    val durationValue: String? = null,
    val clarityValue: String? = null,
    val outputSoundValue: String? = null,
    /** The panel's image slots; the add-image slot is skipped by the readers (showAdd). */
    val referImages: List<Txt2ImageGallaVelConfig> = emptyList(),
    val seed: Int? = null,
    val promptExtendEnabled: Boolean = false,
    val batchCount: Int = 1,
    val source: Img2VideoCreateSource = Img2VideoCreateSource.FUNCTION,
    var exampleId: Int? = null,
    var relationWordsId: Int? = null
)
