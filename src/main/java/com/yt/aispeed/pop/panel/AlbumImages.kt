/*
 * Turns the photos picked in the in-app album (PhotoAlbum entries: a local file or a sample
 * example image) into reference-image entries for the creation panels.
 */
package com.yt.aispeed.pop.panel

import com.yt.aispeed.data.entity.PhotoAlbum
import com.yt.aispeed.data.entity.Txt2ImageGallaVelConfig

internal fun albumToReferenceImages(album: List<*>): ArrayList<Txt2ImageGallaVelConfig> {
    val images = ArrayList<Txt2ImageGallaVelConfig>()
    for (entry in album) {
        val photo = entry as? PhotoAlbum ?: continue
        val local = photo.local
        if (local != null) {
            images.add(Txt2ImageGallaVelConfig(showAdd = false, path = local.availablePath, url = null))
        } else {
            val url = photo.example?.displayImageUrl ?: continue
            images.add(Txt2ImageGallaVelConfig(showAdd = false, url = url))
        }
    }
    return images
}
