/*
 * When run, asks the activity's DeepSeekAiViewModel to delete the chat history; the view model
 * launches the request in its own scope, so run returns at once.
 */
package com.yt.aispeed.feature.create.deepseek;



public final class DeleteHistoryRunnable implements Runnable {
    public final DeepSeekAiActivity activity;

    public DeleteHistoryRunnable(DeepSeekAiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DeepSeekAiActivity.Companion companion = DeepSeekAiActivity.Companion;
        activity.getViewModel().deleteDeepSeekHistory();
    }
}
