/*
 * Deferred action for a NestedEditText. Kind 0 decides whether the text needs inner scrolling,
 * kind 1 posts that check to run later on the view's message queue, and other kinds call
 * smoothScrollToBottom.
 */
package com.drasalio.android.common.widget;

import android.text.Layout;

public final class NestedEditTextTask implements Runnable {

    public final int kind;
    public final NestedEditText target;

    public NestedEditTextTask(NestedEditText target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                int i = NestedEditText.ZERO;
                Layout layout = target.getLayout();
                // getLayout is null until the text has been laid out, and in that case the check
                // does nothing.
                if (layout != null) {
                    // 内容高度是否超出可视高度
                    int height = layout.getHeight();
                    int height2 = (target.getHeight() - target.getPaddingTop()) - target.getPaddingBottom();
                    boolean wasScrollEnabled = target.scrollEnabled;
                    // Scrolling is on only when the text is taller than the inner height: text 500
                    // px tall in a 400 px view with 20 px top and bottom padding gives 500 > 360,
                    // so the flag is true. The listener is told only when the flag changes.
                    target.scrollEnabled = height > height2;
                    if (wasScrollEnabled != target.scrollEnabled) {
                        NestedEditText.OnScrollChangeListener scrollChangeListener = target.scrollListener;
                        if (scrollChangeListener != null) {
                            target.getScrollY();
                            target.getScrollY();
                            target.canScrollUp();
                            target.canScrollDown();
                            scrollChangeListener.onScrollChanged();
                        }
                    }
                    return;
                }
                return;
            }
            case 1: {
                int i2 = NestedEditText.ZERO;
                target.post(new NestedEditTextTask(target,0));
                return;
            }
            default: {
                target.smoothScrollToBottom();
                return;
            }
        }
    }
}
