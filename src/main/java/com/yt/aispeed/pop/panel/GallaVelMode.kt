/*
 * What a reference-image slot of the creation panels does when tapped: the add-image button
 * opens the album, an image slot opens that image.
 */
package com.yt.aispeed.pop.panel

enum class GallaVelMode {
    ADD, IMAGE
}
