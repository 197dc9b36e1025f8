/*
 * When run, passes the DeepSeekViewModel held by the activity to BuildersKt.launch together with a new
 * DeepSeekAiViewModel$deleteDeepSeekHistory$1 block. The run method only launches that block and
 * returns at once.
 */
package com.yt.aispeed.feature.create.deepseek;


import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DeleteHistoryRunnable implements Runnable {
    public final DeepSeekAiActivity activity;

    public DeleteHistoryRunnable(DeepSeekAiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DeepSeekAiActivity.Companion companion = DeepSeekAiActivity.companion;
        DeepSeekViewModel viewModel = ((DeepSeekViewModel) activity.viewModel.getValue());
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeepSeekAiViewModel$deleteDeepSeekHistory$1(viewModel, null));
    }
}
