/*
 * Both static fields start null, and any code can reassign them.
 */
package com.yt.aispeed.utils;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/** Global holder for WeChat IWXAPI and callback handler. */
public abstract class WxApiHolder {

    public static IWXAPI api;

    public static WechatReceiver eventHandler;
}
