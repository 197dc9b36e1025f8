/*
 * Runs on the UI thread for one message the help page posts through WebMessageBridge: "navBack"
 * closes the web screen, "contactService" opens the customer service link; any other message,
 * or null, is ignored.
 */
package com.yt.aispeed.feature.web;

public final class HelpBridgeMessageTask implements Runnable {
    public final String message;
    public final WebViewActivity activity;

    public HelpBridgeMessageTask(String message, WebViewActivity activity) {
        this.message = message;
        this.activity = activity;
    }

    @Override
    public void run() {
        if ("navBack".equals(message)) {
            activity.finish();
        } else if ("contactService".equals(message)) {
            activity.openCustomerService();
        }
    }
}
