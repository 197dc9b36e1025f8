// Stand-in for the Reyun SolarEngine analytics SDK: told about a deep link the SDK resolved (never, here).
package com.reyun.solar.engine;

import com.reyun.solar.engine.infos.DeeplinkInfo;

public interface DeepLinkCallBack {

    void onReceived(int code, DeeplinkInfo info);
}
