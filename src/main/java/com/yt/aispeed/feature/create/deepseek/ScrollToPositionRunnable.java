/*
 * Scrolls a RecyclerView laid out by a LinearLayoutManager to one position, in one of two modes
 * chosen by mode. Mode 0 scrolls first, then registers a ScrollAfterDrawListener that pulls the
 * item's bottom up to the list's bottom just before the next draw. Any other mode centers the item
 * along the layout's orientation.
 */
package com.yt.aispeed.feature.create.deepseek;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.math.MathUtils;

/**
 * 将列表滚动到指定位置
 */
public final class ScrollToPositionRunnable implements Runnable {
    // 滚动模式：0-滚动后让item底部与列表底部对齐，其他-让item居中
    public final int mode;
    public final LinearLayoutManager layoutManager;
    public final int position;
    public final RecyclerView recyclerView;

    public ScrollToPositionRunnable(LinearLayoutManager layoutManager, int position, RecyclerView recyclerView, int mode) {
        this.mode = mode;
        this.layoutManager = layoutManager;
        this.position = position;
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: // 先按item高度上移，绘制前再对齐底部
                DeepSeekAiActivity.Companion companion = DeepSeekAiActivity.Companion;
                int topOffset = 0;
                // When the item has no attached view, the offset stays 0, so its top goes to the
                // list's top.
                View itemView = layoutManager.findViewByPosition(position);
                if (itemView != null) {
                    int negativeHeight = 0 - itemView.getHeight();
                    if (negativeHeight <= 0) {
                        topOffset = negativeHeight;
                    }
                }
                layoutManager.scrollToPositionWithOffset(position, topOffset);
                // The bottom check waits for pre-draw because the item's final bounds are known
                // only after the layout that this scroll requests.
                recyclerView.getViewTreeObserver().addOnPreDrawListener(
                        new ScrollAfterDrawListener(recyclerView, layoutManager, position)
                );
                break;

            default: // 居中滚动
                View targetView = layoutManager.findViewByPosition(position);
                // Centering needs the item's measured size, so an item with no attached view is
                // not scrolled at all.
                if (targetView == null) return;

                boolean isHorizontal = layoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL;
                int recyclerSize = isHorizontal ? recyclerView.getWidth() : recyclerView.getHeight();
                int itemSize = isHorizontal ? targetView.getWidth() : targetView.getHeight();

                int offset = 0;
                // Half the leftover space centers the item. For example, a 1000 list and a 200
                // item give 800 and 400, while an item of 1400 gives -400 and -200.
                int spacePadding = (recyclerSize - itemSize);
                int centerOffset = spacePadding / 2;

                // 内容超出列表时才居中，首尾项不留出空白
                if (layoutManager.getItemCount() != 0) {
                    // Total length is estimated as item count times this item's size. For example,
                    // 4 items of 200 give 800, which fits a 1000 list, so the offset stays 0.
                    int totalLength = layoutManager.getItemCount() * itemSize;
                    if (totalLength > recyclerSize) {
                        if (position == 0) {
                            offset = centerOffset;
                            // A positive offset becomes 0, so no gap opens above the first item. A
                            // negative one, from an item taller than the list, is kept.
                            if (offset > 0) offset = 0;
                        } else if (position == layoutManager.getItemCount() - 1) {
                            offset = 0 + centerOffset;
                            offset = MathUtils.clamp(offset, 0, spacePadding);
                        } else {
                            offset = centerOffset;
                        }
                    }
                }
                layoutManager.scrollToPositionWithOffset(position, offset);
                break;
        }
    }
}
