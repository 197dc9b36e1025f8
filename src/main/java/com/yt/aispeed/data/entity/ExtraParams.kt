/*
 * Carries optional string attributes that travel with an analytics event, and implements
 * AnalyticsParams so it can go wherever those parameters are accepted.
 */
package com.yt.aispeed.data.entity

import com.yt.aispeed.analytics.core.AnalyticsParams

/**
 * Every field is a nullable String defaulting to null, so callers name only the ones they need,
 * and values such as price or speed go in as text.
 */
data class ExtraParams(
    val word: String? = null,
    val name: String? = null,
    val type: String? = null,
    val modules: String? = null,
    val userType: String? = null,
    val source: String? = null,
    val bgm: String? = null,
    val speed: String? = null,
    val intonation: String? = null,
    val size: String? = null,
    val style: String? = null,
    val voiceover: String? = null,
    val price: String? = null,
    val priceType: String? = null,
    val typeId: String? = null,
    val adId: String? = null,
    val proportion: String? = null,
    val model: String? = null,
    val time: String? = null,
    val resolu: String? = null // 清晰度
) : AnalyticsParams
