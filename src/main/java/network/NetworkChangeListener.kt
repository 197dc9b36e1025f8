/*
 * Implemented by screens that react to connectivity: the kind of network changed, or the device
 * went online or offline.
 */
package network

import com.drasalio.android.base.utils.network.NetworkTypeEnum

interface NetworkChangeListener {
    fun networkTypeChange(type: NetworkTypeEnum)

    fun networkConnectChange(isConnect: Boolean)
}
