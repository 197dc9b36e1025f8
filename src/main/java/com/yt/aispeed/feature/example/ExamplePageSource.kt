/*
 * The screen an example detail page was opened from. rawValue travels in the intent extra
 * key_param_source, pageName goes into click reports, and formatJumpSourceByPageSource gives the
 * JumpSource a "make the same" route carries. Unknown values read back as OTHER.
 */
package com.yt.aispeed.feature.example

import com.yt.aispeed.router.JumpSource

enum class ExamplePageSource(val rawValue: Int, val pageName: String) {
    OTHER(0, "其他"),
    HOME(1, "首页"),
    HOT(2, "爆款"),
    SEARCH(3, "搜索"),
    MINE(4, "我的收藏");

    companion object {
        val DEFAULT = OTHER

        fun from(rawValue: Int): ExamplePageSource = entries.firstOrNull { it.rawValue == rawValue } ?: DEFAULT

        /**
         * Accepts the enum name, the page name or the raw number as text.
         */
        fun fromString(value: String): ExamplePageSource {
            val text = value.trim()
            return entries.firstOrNull { it.name.equals(text, ignoreCase = true) || it.pageName == text }
                ?: text.toIntOrNull()?.let { from(it) }
                ?: OTHER
        }

        fun formatJumpSourceByPageSource(source: ExamplePageSource): JumpSource = when (source) {
            HOT -> JumpSource.HOT_DETAIL
            SEARCH -> JumpSource.SEARCH_EXAMPLE
            MINE -> JumpSource.MINE_FAVORITES
            HOME, OTHER -> JumpSource.HOME_EXAMPLE
        }
    }
}
