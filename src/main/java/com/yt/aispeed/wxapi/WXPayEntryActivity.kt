/*
 * Handles the responses that the WeChat SDK routes to the pay entry, following the same path as
 * WXEntryActivity: the intent goes to the IWXAPI held by WxApiHolder, that API calls onResp, and
 * the activity finishes right after. Mini-program launch, pay-by-WeChat and the extra numeric type
 * all post the same ThirdPartyPaymentEvent.Wechat with the raw response. Subscribers must
 * therefore read the response's type and errCode themselves.
 */
package com.yt.aispeed.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.elvishew.xlog.XLog
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.yt.aispeed.events.ThirdPartyPaymentEvent
import com.yt.aispeed.feature.pay.PayGateway
import com.yt.aispeed.utils.WxApiHolder

import org.greenrobot.eventbus.EventBus

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val api: IWXAPI? = WxApiHolder.api
        // A null api is only logged; finish still runs, so nothing is posted for this intent.
        if (api == null) {
            XLog.e("WXHelper, 还未初始化微信SDK!!!")
        }
        api?.handleIntent(getIntent(), this)
        finish()
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Storing the new intent keeps getIntent() matching the intent that was handled.
        setIntent(intent)
        val api: IWXAPI? = WxApiHolder.api
        if (api == null) {
            XLog.e("WXHelper, 还未初始化微信SDK!!!")
        }
        api?.handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        // Unmatched types post nothing, and finish below runs either way.
        when (resp.type) {
            ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM -> EventBus.getDefault().post(
                ThirdPartyPaymentEvent.Wechat(
                    PayGateway.WECHAT,
                    resp
                )
            )

            ConstantsAPI.COMMAND_PAY_BY_WX ->
                EventBus.getDefault().post(
                    ThirdPartyPaymentEvent.Wechat(
                        PayGateway.WECHAT,
                        resp
                    )
                )

            // 25 is reported as a WeChat payment result as well
            25 -> EventBus.getDefault().post(
                ThirdPartyPaymentEvent.Wechat(
                    PayGateway.WECHAT,
                    resp
                )
            )
        }
        finish()
    }

    companion object {
        private const val TAG = "WXPayEntryActivity"
    }
}
