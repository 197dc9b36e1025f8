/*
 * Three enum constants whose ordinals follow declaration order, DEFAULT being zero.
 */
package com.yt.aispeed.data.entity

enum class AIModelVideoOptionMode {
    DEFAULT,
    AI_ADAPTIVE,
    FLOW_TEMPLATE
}
