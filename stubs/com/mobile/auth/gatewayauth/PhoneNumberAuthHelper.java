// Stand-in for Aliyun's one-click number auth SDK (phoneNumber-L-AuthSDK), which no registry serves. It answers as a
// device where one-click login is not available: every check, pre-login and token request fails through its
// listener with code 600007 (no SIM card usable for number auth), and no login page is ever shown.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {

    public static final int SERVICE_TYPE_AUTH = 1;
    public static final int SERVICE_TYPE_LOGIN = 2;

    private static final String TAG = "PhoneNumberAuthHelper";
    private static PhoneNumberAuthHelper instance;

    private TokenResultListener tokenResultListener;
    private AuthUIControlClickListener uiClickListener;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.tokenResultListener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        tokenResultListener = listener;
    }

    public void setAuthSDKInfo(String secretInfo) {
        Log.i(TAG, "setAuthSDKInfo: one-click number auth is not available on this device");
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        Log.i(TAG, "addAuthRegisterXmlConfig: kept, but no login page is shown");
    }

    public void removeAuthRegisterXmlConfig() {
        Log.i(TAG, "removeAuthRegisterXmlConfig");
    }

    public void checkEnvAvailable(int type) {
        fail(tokenResultListener);
    }

    public void getLoginToken(Context context, int timeout) {
        fail(tokenResultListener);
    }

    public void getVerifyToken(int timeout) {
        fail(tokenResultListener);
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onTokenFailed("", notAvailable()));
    }

    /** No login page is ever shown, so its agreement box is never ticked. */
    public boolean queryCheckBoxIsChecked() {
        return false;
    }

    public void quitLoginPage() {
        Log.i(TAG, "quitLoginPage: no login page is shown");
    }

    public void hideLoginLoading() {
    }

    public void setLoggerEnable(boolean enable) {
    }

    private static void fail(TokenResultListener listener) {
        Log.i(TAG, "one-click number auth not available");
        if (listener != null) {
            String ret = notAvailable();
            new Handler(Looper.getMainLooper()).post(() -> listener.onTokenFailed(ret));
        }
    }

    private static String notAvailable() {
        TokenRet ret = new TokenRet();
        ret.setCode(ResultCode.CODE_ERROR_NO_SIM_FAIL);
        ret.setMsg("not available: no SIM card for number auth");
        return ret.toJsonString();
    }
}
