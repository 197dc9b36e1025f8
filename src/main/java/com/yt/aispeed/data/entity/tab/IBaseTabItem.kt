/*
 * Defines the read-only contract for a tab entry: nullable server fields plus a non-null
 * tabItemType that each implementer chooses.
 */
package com.yt.aispeed.data.entity.tab

interface IBaseTabItem {

    val id: Int?
    val icon: String?
    val title: String?
    val isEnabled: Int?
    val deviceType: Int?
    val createdAt: String?
    val maxVersion: String?
    val minVersion: String?
    val remark: String?
    val sortOrder: Int?
    val updatedAt: String?
    val tabItemType: Int

    /**
     * Integer codes that tabItemType returns; 0 means no category.
     */
    object TabItemTypeDef {
        const val TYPE_UNDEFINED = 0//未定义
        const val TYPE_HOT_TAB = 1//热门频道
        const val TYPE_DISCOVERY = 2//探索频道
    }
}
