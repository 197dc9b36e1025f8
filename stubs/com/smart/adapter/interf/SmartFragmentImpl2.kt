/*
 * Stands in for com.smart.adapter.interf.SmartFragmentImpl2 (SmartViewPager2Adapter, not served by
 * the registry): a page fragment that receives its page's data when the adapter creates it.
 */
package com.smart.adapter.interf

interface SmartFragmentImpl2<T : SmartFragmentTypeExEntity> {
    fun initSmartFragmentData(bean: SmartFragmentTypeExEntity)
}
