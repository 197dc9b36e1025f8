/*
 * Describes how a web view page looks: title bar, colors, system bar icon shades and whether the
 * help bridge is on. The hash code and the text form also include three fixed fields that the
 * class does not store.
 */
package com.yt.aispeed.feature.web

data class WebViewPageStyle(
    val showTitleBar: Boolean,
    val titleBarColor: Int,
    val titleTextColor: Int,
    val backIconTintColor: Int,
    val webViewBackgroundColor: Int?,
    val navigationBarBackgroundColor: Int,
    val statusBarDarkIcon: Boolean,
    val navigationBarDarkIcon: Boolean,
    val enableHelpBridge: Boolean
) {
    // fallbackTitleRes (null), statusBarBackgroundColor (0) and backToWebHistoryFirst (false) are fixed values
    override fun hashCode(): Int {
        var result = showTitleBar.hashCode()
        result = 31 * result + titleBarColor
        result = 31 * result + titleTextColor
        result = 31 * result + backIconTintColor
        // A null background color contributes 0.
        result = 31 * result + (webViewBackgroundColor?.hashCode() ?: 0)
        // Adds 0 for the fixed statusBarBackgroundColor; the step still multiplies by 31, so the
        // later fields keep their positions in the sum.
        result = 31 * result + 0
        result = 31 * result + navigationBarBackgroundColor
        result = 31 * result + statusBarDarkIcon.hashCode()
        result = 31 * result + navigationBarDarkIcon.hashCode()
        // The fixed backToWebHistoryFirst contributes false.hashCode(), which on the JVM is 1237,
        // not 0.
        result = 31 * result + false.hashCode()
        result = 31 * result + enableHelpBridge.hashCode()
        return result
    }

    /**
     * The fixed values are printed in their positions, so the text shows twelve fields although
     * only nine are stored.
     */
    override fun toString(): String {
        return "WebViewPageStyle(fallbackTitleRes=null, showTitleBar=$showTitleBar, titleBarColor=$titleBarColor, " +
                "titleTextColor=$titleTextColor, backIconTintColor=$backIconTintColor, " +
                "webViewBackgroundColor=$webViewBackgroundColor, statusBarBackgroundColor=0, " +
                "navigationBarBackgroundColor=$navigationBarBackgroundColor, statusBarDarkIcon=$statusBarDarkIcon, " +
                "navigationBarDarkIcon=$navigationBarDarkIcon, backToWebHistoryFirst=false, " +
                "enableHelpBridge=$enableHelpBridge)"
    }
}
