/*
 * Handles taps on a trial page text view by debouncing them and then asking the activity for
 * generation permission. A tap is accepted only when the view is clickable and
 * ViewUtils.shouldHandleViewClick agrees. The view is then made unclickable, and a
 * ClickableRunnable restores it 500 ms later, so repeated taps within that window are dropped. The
 * mode chosen at construction decides which CreateCallback mode the activity receives.
 */
package com.yt.aispeed.feature.generated.trial;

import android.view.View;

import com.drasalio.android.common.widget.CckRTextView;

import app.ui2.LoginGuard;
import app.ui2.ViewUtils;

/**
 * 体验点击监听器类
 * 用于处理体验相关的点击事件
 * 
 * 该类实现了View.OnClickListener接口，点击时具有防抖处理功能
 */
public final class TrialClickListener implements View.OnClickListener {
    
    /** 处理模式标识，不同模式传给回调的参数不同 */
    public final int mode;
    
    /** 文本视图组件，接收点击事件的CckRTextView视图 */
    public final CckRTextView textView;
    
    /** 模式相关数据数组 */
    public final LoginGuard[] items;
    
    /** 体验详情活动实例，执行体验相关操作的Activity */
    public final TrialDetailsActivity activity;

    /**
     * 构造函数 - 创建体验点击监听器
     * 
     * @param textView 施加点击效果的视图 - CckRTextView实例
     * @param items 数组 - LoginGuard数组
     * @param activity 上下文 - 体验详情活动实例
     * @param mode 数字 - 处理模式标识
     */
    public TrialClickListener(CckRTextView textView, LoginGuard[] items, 
        TrialDetailsActivity activity, int mode) {
        
        this.mode = mode;
        this.textView = textView;
        this.items = items;
        this.activity = activity;
    }

    /**
     * 点击事件处理方法
     * 实现点击事件的防抖处理，随后在生成权限检查后执行回调
     * 
     * @param view 视图对象 - 被点击的视图
     */
    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        TrialDetailsActivity activity = this.activity;
        CckRTextView textView = this.textView;
        
        // Mode 0 sends CreateCallback mode 1 and every other mode sends mode 2; for example, a
        // listener built with mode 3 still produces CreateCallback(activity, 2).
        switch (mode) {
            case 0:
                // 点击防抖处理
                if (view.isClickable() && ViewUtils.shouldHandleViewClick(view)) {
                    // Disabling before posting the restore means a second tap during the 500 ms
                    // sees isClickable() false and is ignored.
                    view.setClickable(false); // 临时禁用点击
                    view.postDelayed(new ClickableRunnable(view, 0), 500L);
                    
                    textView.getContext();
                    TrialDetailsActivity.Companion companion = TrialDetailsActivity.Companion;
                    activity.requireGenerationPermission(new CreateCallback(activity, 1));
                }
                break;
            default:
                // 点击防抖处理
                if (view.isClickable() && ViewUtils.shouldHandleViewClick(view)) {
                    view.setClickable(false); // 临时禁用点击
                    // Same debounce as mode 0; the runnable gets a different mode, but
                    // ClickableRunnable restores clickability identically for both.
                    view.postDelayed(new ClickableRunnable(view, 1), 500L);
                    
                    textView.getContext(); // 获取上下文
                    TrialDetailsActivity.Companion companion = TrialDetailsActivity.Companion;
                    activity.requireGenerationPermission(new CreateCallback(activity, 2));
                }
                break;
        }
    }
}
