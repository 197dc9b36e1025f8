/*
 * Follows the device's connectivity for the whole process: CommonApplication registers
 * networkCallback with ConnectivityManager at startup, and the callback keeps the current network
 * type (NONE while offline) and logs each change.
 */
package network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.util.Log
import com.drasalio.android.base.utils.network.NetworkTypeEnum

object NetworkStateClient {

    @Volatile
    var networkType: NetworkTypeEnum = NetworkTypeEnum.NONE
        private set

    val networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            val type = when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkTypeEnum.WIFI
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkTypeEnum.CELLULAR
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkTypeEnum.ETHERNET
                else -> NetworkTypeEnum.OTHER
            }
            if (type != networkType) {
                networkType = type
                Log.d("NetworkStateClient", "network type: $type")
            }
        }

        override fun onLost(network: Network) {
            networkType = NetworkTypeEnum.NONE
            Log.d("NetworkStateClient", "network lost")
        }
    }
}
