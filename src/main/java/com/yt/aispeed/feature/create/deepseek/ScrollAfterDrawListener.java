/*
 * One-shot pre-draw listener registered by ScrollToPositionRunnable in mode 0. On the next
 * pre-draw it unregisters itself. Then, if the target item's bottom lies below the RecyclerView's
 * bottom, it scrolls vertically by the difference.
 */
package com.yt.aispeed.feature.create.deepseek;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollAfterDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final RecyclerView recyclerView;
    public final LinearLayoutManager layoutManager;
    public final int position;

    public ScrollAfterDrawListener(RecyclerView recyclerView, LinearLayoutManager layoutManager, int position) {
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.position = position;
    }

    @Override
    public boolean onPreDraw() {
        // 1. 移除监听，避免多次触发（全局只会走这里一次）
        recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);

        // 2. 获取目标item视图
        View targetView = layoutManager.findViewByPosition(position);
        // If the item has no view at this point, nothing scrolls, and because the listener is
        // already removed there is no retry.
        if (targetView != null) {
            // 3. 计算需要滚动的距离（使item底部与列表底部对齐）
            int scrollDistance = targetView.getBottom() - recyclerView.getHeight();

            // 4. 如果需要滚动则执行
            if (scrollDistance > 0) {
                recyclerView.scrollBy(0, scrollDistance);
            }
        }

        return true; // 返回true表示继续后续绘制
    }
}
