/*
 * Stands in for com.angcyo.tablayout.DslTabLayoutConfig (angcyo/DslTabLayout, not served by the
 * registry): the selection callbacks of one DslTabLayout.
 */
package com.angcyo.tablayout

open class DslTabLayoutConfig : DslSelectorConfig()
