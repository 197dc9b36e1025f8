// Stand-in for Aliyun's one-click number auth SDK: gets the activity results of the SDK's login page.
package com.mobile.auth.gatewayauth;

import android.content.Intent;

public interface ActivityResultListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
