// Stand-in for Aliyun's one-click number auth SDK: told about taps on the SDK's login page (codes 700000...).
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {

    void onClick(String code, Context context, String jsonString);
}
