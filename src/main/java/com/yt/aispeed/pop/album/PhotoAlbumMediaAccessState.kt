/*
 * How much of the device's media the album popups may read: all of it, only the items the user
 * picked (Android 14 partial access), or nothing until permission is granted.
 */
package com.yt.aispeed.pop.album

enum class PhotoAlbumMediaAccessState {
    FULL, PARTIAL, DENIED
}
