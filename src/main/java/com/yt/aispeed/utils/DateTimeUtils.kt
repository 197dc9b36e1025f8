/*
 * Reformats timestamps written as yyyy-MM-dd HH:mm:ss into a pattern the caller supplies.
 */
package com.yt.aispeed.utils

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

object DateTimeUtils {

    private val PARSE_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    private val OUTPUT_FORMATTER_MONTH =
        DateTimeFormatter.ofPattern("yyyy年MM月")

    private val OUTPUT_FORMATTER_WATERMARK =
        DateTimeFormatter.ofPattern("MM/dd HH:mm:ss")

    private val zoneId = ZoneId.systemDefault()

    fun formatDateTime(
        dateTime: String?,
        pattern: String?
    ): String {
        // Null or empty input yields an empty string; text that fails to parse, or a bad or null
        // pattern, comes back unchanged.
        if (dateTime.isNullOrEmpty()) return ""

        return try {
            // The input must match the full pattern, seconds included.
            val localDateTime = LocalDateTime.parse(dateTime, PARSE_FORMATTER)
            val outputFormatter = DateTimeFormatter.ofPattern(pattern)
            localDateTime.format(outputFormatter)
        } catch (e: Exception) {
            dateTime
        }
    }

}
