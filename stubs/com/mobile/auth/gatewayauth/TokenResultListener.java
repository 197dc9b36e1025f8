// Stand-in for Aliyun's one-click number auth SDK (phoneNumber-L-AuthSDK), which no registry serves: told the
// result of a check or token request as the SDK's JSON (see TokenRet).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
