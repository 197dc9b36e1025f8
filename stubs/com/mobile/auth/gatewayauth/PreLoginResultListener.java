// Stand-in for Aliyun's one-click number auth SDK: told whether the login page could be prepared in advance.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {

    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
