/*
 * Watches every JSON answer for the server's token error (ResponseCodeEnum.ERROR_TOKEN): the token
 * the request carried is handed to SolarEventRunnable type 0 on the main thread, which signs the
 * user out once when it is still the current token. An HTTP 503 answer of the API means the service is down for
 * maintenance: AppActivityTracker's maintenance mode is set on the main thread, so every screen gives
 * way to the maintenance page, the one in front at once. The response itself passes on unchanged.
 */
package interceptor

import android.os.Handler
import android.os.Looper
import app.session.AccountManager
import app.session.SolarEventRunnable
import com.google.gson.JsonParser
import com.yt.aispeed.SplashActivity
import com.yt.aispeed.feature.maintenance.ServiceMaintenanceActivity
import com.yt.aispeed.net.entity.ResponseCodeEnum
import lifecycle.AppActivityTracker
import okhttp3.Interceptor
import okhttp3.Response

class ResponseInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (response.code == HTTP_UNAVAILABLE && request.url.encodedPath.contains("/api/")) {
            Handler(Looper.getMainLooper()).post(::enterMaintenance)
            return response
        }
        val type = response.body?.contentType()
        if (type == null || type.subtype != "json") return response
        val code = try {
            JsonParser.parseString(response.peekBody(PEEK_LIMIT).string())
                .takeIf { it.isJsonObject }?.asJsonObject?.get("code")?.asInt
        } catch (e: Exception) {
            null
        }
        if (code == ResponseCodeEnum.ERROR_TOKEN.code) {
            val token = request.header("Authorization")?.takeIf { it.isNotBlank() }
                ?: AccountManager.getToken()
            if (token != null) {
                Handler(Looper.getMainLooper()).post(SolarEventRunnable(token, 0))
            }
        }
        return response
    }

    /** Sets maintenance mode and opens the maintenance page over the resumed screen (not over the splash). */
    private fun enterMaintenance() {
        AppActivityTracker.maintenanceMode = true
        val activity = AppActivityTracker.lastResumedActivity?.get() ?: return
        if (activity is SplashActivity || activity is ServiceMaintenanceActivity || activity.isFinishing) return
        if (AppActivityTracker.maintenanceLaunched) return
        AppActivityTracker.maintenanceLaunched = true
        ServiceMaintenanceActivity.start(activity)
    }

    private companion object {
        const val PEEK_LIMIT = 1024L * 1024L
        const val HTTP_UNAVAILABLE = 503
    }
}
