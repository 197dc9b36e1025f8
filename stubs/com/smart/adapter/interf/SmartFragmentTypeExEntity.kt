/*
 * Stands in for com.smart.adapter.interf.SmartFragmentTypeExEntity (SmartViewPager2Adapter, not
 * served by the registry): a page's data, which names the fragment type that shows it.
 */
package com.smart.adapter.interf

abstract class SmartFragmentTypeExEntity {
    abstract fun getFragmentType(): Int
}
