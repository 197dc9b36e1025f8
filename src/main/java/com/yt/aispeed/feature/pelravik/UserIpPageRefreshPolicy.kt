/*
 * When an avatar screen reloads its page after the user's avatar list was synced on return from
 * another screen: ALWAYS_WHEN_LIST_CHANGED reloads whenever the synced list differs from the one shown.
 */
package com.yt.aispeed.feature.pelravik

enum class UserIpPageRefreshPolicy {
    ALWAYS_WHEN_LIST_CHANGED
}
