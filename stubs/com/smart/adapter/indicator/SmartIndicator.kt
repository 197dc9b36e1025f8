/*
 * Stands in for com.smart.adapter.indicator.SmartIndicator (SmartViewPager2Adapter, not served by
 * the registry): the kinds of page indicator.
 */
package com.smart.adapter.indicator

enum class SmartIndicator {
    CIRCLE, LINE
}
