/*
 * Serves as the touch listener for DeepSeekAiActivity. Every touch runs KeyboardUtils.hideSoftInput on the search box
 * and clears its focus. A press or drag also turns off the activity's autoScroll flag and replaces
 * its requestJob with a newly launched DeepSeekAiActivity$initViewClick$7$1 block.
 */
package com.yt.aispeed.feature.create.deepseek;

import android.view.MotionEvent;
import android.view.View;


import com.blankj.utilcode.util.KeyboardUtils;

import app.databinding.CreateDeepseekAiBinding;

import kotlinx.coroutines.Job;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * 隐藏键盘
 */
public final class HideKeyboardTouchListener implements View.OnTouchListener {
    public final DeepSeekAiActivity activity;

    public HideKeyboardTouchListener(DeepSeekAiActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        DeepSeekAiActivity.Companion companion = DeepSeekAiActivity.companion;
        View searchEditText = ((CreateDeepseekAiBinding) activity.getMBinding()).searchEditText;
        KeyboardUtils.hideSoftInput(searchEditText);
        searchEditText.clearFocus();
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            activity.autoScroll = false;
            // 取消之前的任务并重新启动
            Job job = activity.requestJob;
            if (job != null) job.cancel((java.util.concurrent.CancellationException) null);
            // The new job is stored back on the activity, so the next press or drag replaces it
            // rather than adding another.
            activity.requestJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeepSeekAiActivity$initViewClick$7$1(activity, null));
        }
        // Returning false leaves the event unconsumed, so the touched view still handles the touch
        // itself.
        return false;
    }
}
