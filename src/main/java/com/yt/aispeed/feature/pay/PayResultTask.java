/*
 * Runnable that the pay center posts to act on a button in a payment result dialog. Action 0 opens
 * the configured customer-service URL through a VIEW intent and then closes the activity with a
 * failure event. Any other action closes it with a success event. The label captured at
 * construction is appended to the event name, and the value is passed through unchanged to
 * finishAndSendEvent.
 */
package com.yt.aispeed.feature.pay;

import android.content.Intent;
import android.net.Uri;

import com.yt.aispeed.data.entity.SystemConfig;

import app.session.AccountManager;

public final class PayResultTask implements Runnable {

    /**
     * Chooses the branch in run: 0 is the failure dialog's service button, and every other value
     * is the success dialog's confirm button.
     */
    public final int action;

    public final PayCenterActivity activity;

    public final String eventLabel;

    public final String eventValue;

    public PayResultTask(PayCenterActivity payCenterActivity, String label, String value, int i) {
        this.action = i;
        this.activity = payCenterActivity;
        this.eventLabel = label;
        this.eventValue = value;
    }

    @Override
    public final void run() {
        int i = this.action;
        String value = this.eventValue;
        String label = this.eventLabel;
        PayCenterActivity payCenterActivity = this.activity;
        // Fallback target used when there is no system config or its getWxServiceUrl value is
        // null.
        String serviceUrl = "about:blank";
        switch (i) {
            case 0:
                PayCenterActivity.Companion companion = PayCenterActivity.Companion;
                try {
                    AccountManager accountManager = AccountManager.INSTANCE;
                    SystemConfig config = accountManager.getSystemConfig();
                    String wxServiceUrl;
                    if (!(config == null || (wxServiceUrl = config.getWxServiceUrl()) == null)) {
                        serviceUrl = wxServiceUrl;
                    }
                    // The event is sent only after startActivity returns normally, so the activity
                    // is finished only once the viewer has been launched.
                    Uri parse = Uri.parse(serviceUrl);
                    payCenterActivity.startActivity(new Intent("android.intent.action.VIEW", parse));
                    payCenterActivity.finishAndSendEvent("点击失败弹窗-> 客服按钮按钮-> " + label, value, false);
                    return;
                } catch (Exception e) {
                    // Any exception, such as no activity being able to handle the intent, is only
                    // printed. The activity then stays open and no event is sent.
                    e.printStackTrace();
                    return;
                }
            default:
                PayCenterActivity.Companion companion2 = PayCenterActivity.Companion;
                // The last argument is true here and false on the failure path; it is the only
                // argument that tells the two outcomes apart apart from the event name.
                payCenterActivity.finishAndSendEvent("点击支付成功弹窗 确认按钮-> " + label, value, true);
                return;
        }
    }
}
