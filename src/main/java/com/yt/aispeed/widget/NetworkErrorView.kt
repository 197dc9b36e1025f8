/*
 * Inflates an error panel into this layout and wires its buttons. Retry calls the owner's
 * onRetryClick, the settings button opens the system wireless settings, and the panel root
 * consumes clicks. The companion function checks whether the active network runs over Wi-Fi or
 * cellular.
 */
package com.yt.aispeed.widget

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.ruffian.library.widget.RTextView
import com.yt.aispeed.R

class NetworkErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * While null, retry taps do nothing.
     */
    var onRetryClick: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(
            R.layout.network_error_view,
            this,
            true
        )

        val btnRetry = findViewById<RTextView>(R.id.btn_retry)
        val btnOpenSettings = findViewById<TextView>(R.id.btn_open_settings)
        val networkErrorView = findViewById<LinearLayout>(R.id.network_error_view)

        btnRetry.setOnClickListener {
            onRetryClick?.invoke()
        }
        btnOpenSettings.setOnClickListener {
            // Opens the system wireless settings screen using the view's context.
            context.startActivity(Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS))
        }
        // 拦截点击，避免穿透到下层视图
        networkErrorView.setOnClickListener {

        }
    }

    companion object {

        // 检查当前是否有可用的 WiFi 或蜂窝网络
        fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Returns false with no active network or no capabilities. A network carried only over
            // other transports, such as ethernet, also gives false.
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        }
    }
}
