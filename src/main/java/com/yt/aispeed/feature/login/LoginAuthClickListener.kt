/*
 * Reacts to button events from the gateway auth page by matching a string code. Three codes quit
 * the auth page and finish the LoginActivity, and the other codes do nothing. The JSON payload is
 * parsed defensively, so an empty or malformed string becomes an empty object.
 */
package com.yt.aispeed.feature.login

import android.content.Context
import android.text.TextUtils
import com.mobile.auth.gatewayauth.AuthUIControlClickListener
import org.json.JSONException
import org.json.JSONObject

/**
 * 授权页按钮点击回调
 * 处理登录页面各类按钮的点击事件
 */
class LoginAuthClickListener(private val activity: LoginActivity) : AuthUIControlClickListener {

    override fun onClick(code: String?, context: Context?, jsonObj: String?) {
        val jsonObject = try {
            if (TextUtils.isEmpty(jsonObj)) JSONObject() else JSONObject(jsonObj)
        } catch (e: JSONException) {
            JSONObject()
        }

        // Codes that are not listed, including null, fall through with no effect.
        when (code) {
            "700000" -> {
                activity.mAuthHelper.quitLoginPage()
                activity.finish()
            }
            "700004", "700001", "700003" -> {
                // 无需处理
            }
            "700002" -> {
                // 选择框勾选状态
                jsonObject.optBoolean("isChecked")
            }
            "700010" -> {
                activity.mAuthHelper.quitLoginPage()
                activity.finish()
            }
            "700011" -> {
                activity.mAuthHelper.quitLoginPage()
                activity.finish()
            }
        }
    }
}
