/*
 * When run, passes the DeepSeekViewModel held by the activity to j0_2.l together with a new
 * DeepSeekAiViewModel$deleteDeepSeekHistory$1 block. The run method only launches that block and
 * returns at once.
 */
package com.yt.aispeed.feature.create.deepseek;

import androidx.lifecycle.s_2;

import kotlinx.coroutines.j0_2;

public final class DeleteHistoryRunnable implements Runnable {
    public final DeepSeekAiActivity activity;

    public DeleteHistoryRunnable(DeepSeekAiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DeepSeekAiActivity.Companion companion = DeepSeekAiActivity.companion;
        DeepSeekViewModel viewModel = ((DeepSeekViewModel) activity.viewModel.getValue());
        j0_2.l(s_2.e(viewModel), null, new DeepSeekAiViewModel$deleteDeepSeekHistory$1(viewModel, null), 3);
    }
}
