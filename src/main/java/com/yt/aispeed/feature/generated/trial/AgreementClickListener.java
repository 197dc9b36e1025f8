/*
 * Opens the video usage agreement from a text view tap, with the same clickable-flag debounce used
 * by the other trial listeners. After an accepted tap the view stays unclickable for 500 ms before
 * a posted runnable re-enables it. Mode 0 uses this package's ClickableRunnable for the restore,
 * and any other mode uses ViewClickableRunnable from the works package. Both branches then pass
 * the clicked view, WebViewActivity.Companion, the page title and the agreement address to a_2.p.
 */
package com.yt.aispeed.feature.generated.trial;

import android.view.View;

import com.drasalio.android.common.widget.CckRTextView;
import com.yt.aispeed.feature.generated.works.ViewClickableRunnable;
import com.yt.aispeed.feature.web.WebViewActivity;

import app.ui2.LoginGuard;
import app.ui2.ViewUtils;

/**
 * 视频公约点击监听器
 * 用于处理视频使用公约的点击事件
 * 
 * 该类实现了View.OnClickListener接口，专门处理视频使用公约的查看操作
 * 具有点击防抖功能，避免用户误操作
 */
public final class AgreementClickListener implements View.OnClickListener {
    
    /** 处理模式标识 */
    public final int mode;
    
    /** 公约文本视图，接收点击事件的文本视图 */
    public final CckRTextView textView;
    
    /** 模式相关数据数组 */
    public final LoginGuard[] items;

    /**
     * 构造函数 - 创建视频公约点击监听器
     * 
     * @param textView 应用于点击效果的文本视图 - 公约文本视图
     * @param items 数组 - 模式相关数据的数组
     * @param mode 数字 - 处理模式标识
     */
    public AgreementClickListener(CckRTextView textView, LoginGuard[] items, int mode) {
        
        this.mode = mode;
        this.textView = textView;
        this.items = items;
    }

    /**
     * 点击事件处理方法
     * 实现点击事件的防抖处理，通过网页页面打开视频使用公约
     * 
     * @param view 视图对象 - 被点击的视图，通常是文本视图
     */
    @Override
    public final void onClick(View view) {
        // Only the restoring runnable differs between branches; the title and address passed on
        // are identical.
        switch (mode) {
            case 0:
                // 点击去抖处理，打开网页页面
                if (view.isClickable() && ViewUtils.shouldHandleViewClick(view)) {
                    view.setClickable(false); // 临时禁用点击
                    view.postDelayed(new ClickableRunnable(view, 4), 500L);
                    
                    // 获取上下文，打开网页页面显示视频使用公约
                    this.textView.getContext();
                    // The clicked view is what gets passed here, not textView.
                    WebViewActivity.Companion.startWebView(view.getContext(),
                            "视频使用公约", "http://www.agreement-site.example/agreement/video");
                }
                break;
            default:
                // Any mode other than 0, including negative values, takes this branch.
                if (view.isClickable() && ViewUtils.shouldHandleViewClick(view)) {
                    view.setClickable(false);
                    view.postDelayed(new ViewClickableRunnable(view, 5), 500L);
                    
                    this.textView.getContext();
                    WebViewActivity.Companion.startWebView(view.getContext(),
                            "视频使用公约", "http://www.agreement-site.example/agreement/video");
                }
                break;
        }
    }
}
