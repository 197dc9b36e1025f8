/*
 * Constants for opening one work of an avatar from its works list in the preview screen.
 */
package com.yt.aispeed.feature.pelravik.viewmodel

object UserIpWorksPreviewConfig {
    /** Preview mode passed when a work of the avatar's list is opened. */
    const val PREVIEW_MODE = 1
}
