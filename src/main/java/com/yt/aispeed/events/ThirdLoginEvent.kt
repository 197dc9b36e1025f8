/*
 * Sealed set of third-party login results, currently holding only the WeChat auth response.
 */
package com.yt.aispeed.events

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth

sealed class ThirdLoginEvent {
    /**
     * Defaults describe a generic error with no auth response.
     */
    data class Wechat(
        val errCode: Int = BaseResp.ErrCode.ERR_COMM,
        val sendAuthResp: SendAuth.Resp? = null
    ) : ThirdLoginEvent()
}
