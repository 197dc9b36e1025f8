/*
 * Kind of network the device is on, as reported to NetworkChangeListener.networkTypeChange.
 */
package com.drasalio.android.base.utils.network

enum class NetworkTypeEnum {
    NONE,
    WIFI,
    CELLULAR,
    ETHERNET,
    OTHER
}
