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
        DeepSeekAiActivity.Companion companion = DeepSeekAiActivity.Companion;
        View searchEditText = ((CreateDeepseekAiBinding) activity.getMBinding()).etSearch;
        KeyboardUtils.hideSoftInput(searchEditText);
        searchEditText.clearFocus();
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // 取消之前的任务并重新启动: the activity replaces its resume timer rather than adding
            // another.
            activity.pauseAutoScroll();
        }
        // Returning false leaves the event unconsumed, so the touched view still handles the touch
        // itself.
        return false;
    }
}
