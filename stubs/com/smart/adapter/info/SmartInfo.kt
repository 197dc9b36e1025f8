/*
 * Stands in for com.smart.adapter.info.SmartInfo (SmartViewPager2Adapter, not served by the
 * registry): the adapter's settings.
 */
package com.smart.adapter.info

class SmartInfo {
    /** Whether the pager turns pages by itself. */
    var isAutoLoop = false

    /** Milliseconds between two automatic page turns. */
    var loopDelay = 3000L
}
