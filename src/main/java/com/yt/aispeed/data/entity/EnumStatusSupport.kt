/*
 * Bridges a raw status code held by an entity and the enum that names it: the entity supplies the
 * code and the mapping, and callers compare against an enum value through isStatus.
 */
package com.yt.aispeed.data.entity

interface EnumStatusSupport<C, E : Enum<E>> {
    // 原始状态码
    fun rawStatusCode(): C

    // 状态码对应的枚举
    fun getStatusEnum(): E

    // 当前状态是否为 status
    fun isStatus(status: E): Boolean = getStatusEnum() == status
}
