/*
 * Receives the callbacks that the WeChat SDK delivers by intent and turns them into EventBus
 * events, then closes itself. onCreate and onNewIntent both hand the intent to the shared IWXAPI
 * kept in WxApiHolder, which calls back onReq or onResp on this activity. Mini-program launch
 * results become payment events and auth results become login events.
 */
package com.yt.aispeed.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.elvishew.xlog.XLog
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.yt.aispeed.events.ThirdLoginEvent
import com.yt.aispeed.events.ThirdPartyPaymentEvent
import com.yt.aispeed.feature.pay.PayGateway
import com.yt.aispeed.utils.WxApiHolder

import org.greenrobot.eventbus.EventBus

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val api: IWXAPI? = WxApiHolder.api
        // If the SDK is not set up yet, the problem is only logged, and the activity still
        // finishes so it never stays on screen.
        if (api == null) {
            XLog.e("WXHelper, 还未初始化微信SDK!!!")
        }
        api?.handleIntent(getIntent(), this)
        finish()
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent() in step with the newest intent delivered to this instance.
        setIntent(intent)
        val api: IWXAPI? = WxApiHolder.api
        if (api == null) {
            XLog.e("WXHelper, 还未初始化微信SDK!!!")
        }
        api?.handleIntent(intent, this)
        finish()
    }

    override fun onReq(baseReq: BaseReq) {
    }

    override fun onResp(baseResp: BaseResp) {
        // Any other response type posts nothing but still reaches finish below.
        when (baseResp.type) {
            // 25 is reported as a WeChat payment result as well
            ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM, 25 -> {
                EventBus.getDefault().post(
                    ThirdPartyPaymentEvent.Wechat(
                        PayGateway.WECHAT,
                        baseResp
                    )
                )
            }

            // errCode is passed on its own because the safe cast gives null when the response is
            // not a SendAuth.Resp.
            ConstantsAPI.COMMAND_SENDAUTH -> EventBus.getDefault().post(
                ThirdLoginEvent.Wechat(
                    baseResp.errCode,
                    baseResp as? SendAuth.Resp
                )
            )
        }
        finish()
    }
}
