/*
 * Why a load was started: the first load of a screen (DEFAULT or INITIAL), a pull to refresh, or
 * the next page. Screens pick the loading indicator from it.
 */
package com.drasalio.android.common.ui.state

/** 加载类型 */
enum class LoadType {
    DEFAULT,
    INITIAL,
    REFRESH,
    LOAD_MORE
}
