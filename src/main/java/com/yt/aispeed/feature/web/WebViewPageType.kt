/*
 * The two kinds of page WebViewActivity shows: an ordinary page with the native title bar
 * (DEFAULT) and the help centre (HELP_CENTER), which draws its own header and talks to the app
 * through the JavaScript bridge. WebPageConfig picks the style by ordinal, so the order matters.
 * The type travels in the Intent as its name.
 */
package com.yt.aispeed.feature.web

enum class WebViewPageType {
    DEFAULT,
    HELP_CENTER;

    fun toIntentValue(): String = name

    companion object {
        /** The type named by an Intent extra, or null when the extra is missing or unknown. */
        fun fromIntentValue(value: String?): WebViewPageType? = entries.firstOrNull { it.name == value }
    }
}
