/*
 * Re-enables clicks on a view when it runs, undoing the setClickable(false) that the click
 * listeners apply before posting it with a 500 ms delay.
 */
package com.yt.aispeed.feature.generated.trial;

import android.view.View;

/**
 * 可点击状态恢复Runnable类
 * 
 * 用于在指定延迟后恢复视图的可点击状态
 */
public final class ClickableRunnable implements Runnable {
    // 运行模式，各模式的处理相同
    public final int mode;

    // 视图引用
    public final View view;

    /**
     * 构造函数
     * 
     * @param view 视图对象
     * @param mode 运行模式
     */
    public ClickableRunnable(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    /**
     * 执行方法 - 恢复视图的可点击状态
     */
    @Override
    public final void run() {
        // Every mode, including any value outside 0 to 4, ends the same way, so mode only tells
        // callers apart and never changes the outcome.
        switch (this.mode) {
            case 0: 
                this.view.setClickable(true); 
                break;
            case 1: 
                this.view.setClickable(true); 
                break;
            case 2: 
                this.view.setClickable(true); 
                break;
            case 3: 
                this.view.setClickable(true); 
                break;
            case 4: 
                this.view.setClickable(true); 
                break;
            default: 
                // 默认处理
                this.view.setClickable(true);
                break;
        }
    }
}
