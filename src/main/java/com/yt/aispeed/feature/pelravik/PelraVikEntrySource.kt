/*
 * Where the avatar direction screen was opened from: the normal feature entry, or the customise
 * entry that expects the picked avatar back in the intent (extra_customize_result_user_ip_image).
 */
package com.yt.aispeed.feature.pelravik

enum class PelraVikEntrySource {
    DEFAULT,
    CUSTOMIZE
}
