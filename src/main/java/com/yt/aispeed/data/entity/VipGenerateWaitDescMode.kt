/*
 * Chooses which VipGenerateWaitDesc list is shown, and only SECONDARY allows desc2.
 */
package com.yt.aispeed.data.entity

enum class VipGenerateWaitDescMode(
    val useDesc2: Boolean
) {
    DEFAULT(false),
    SECONDARY(true);

    companion object {
        /**
         * The match is case-sensitive, and a null or unknown name gives DEFAULT.
         */
        fun fromName(modeName: String?): VipGenerateWaitDescMode {
            return entries.firstOrNull { it.name == modeName } ?: DEFAULT
        }
    }
}
