/*
 * Shows or hides the AI writing hint views, and scrolls a NestedScrollView until the tips image
 * sits inside its visible area with a margin around it. showAiWriteHint shows the tips only once
 * per MMKV store and then queues a ScrollHintRunnable, which later calls scrollToShowHint.
 */
package com.yt.aispeed.utils;

import android.widget.ImageView;

import androidx.core.view.OneShotPreDrawListener;
import androidx.core.widget.NestedScrollView;

import app.util.CommonUtils;
import com.tencent.mmkv.MMKV;
import com.yt.aispeed.R;

public abstract class ViewHintUtils {
    public static final int HINT_MARGIN_PX = CommonUtils.dpToPx(40);

    public static void hideAiWriteHint(ImageView badgeView, ImageView tipsView, ImageView iconView) {
        badgeView.setVisibility(8);
        tipsView.setVisibility(8);
        iconView.setImageResource(R.drawable.ic_ai_help_write_v2);
    }

    public static void scrollToShowHint(androidx.core.widget.NestedScrollView nestedScrollView, ImageView imageView, int retryCount) {
        // Nothing happens unless the hint is VISIBLE (0), is attached to a window, and the scroll
        // view has a non-zero height.
        if (imageView.getVisibility() == 0 && imageView.isAttachedToWindow() && nestedScrollView.getHeight() > 0) {
            int[] scrollViewLocation = new int[2];
            int[] hintViewLocation = new int[2];
            nestedScrollView.getLocationInWindow(scrollViewLocation);
            imageView.getLocationInWindow(hintViewLocation);
            int scrollViewTop = scrollViewLocation[1];
            int scrollViewBottom = scrollViewTop + nestedScrollView.getHeight();
            int hintViewTop = hintViewLocation[1];
            int hintTargetTop = hintViewTop - HINT_MARGIN_PX;
            int hintTargetBottom = imageView.getHeight() + hintViewTop + HINT_MARGIN_PX;
            int delta = 0;
            // delta is how far the margin-padded hint spills past an edge. Example: with the
            // scroll view at y 100 and height 800 (bottom 900), a 60 px hint at y 850 and a 120 px
            // margin, the target bottom is 1030 and delta is 130. The bottom edge is tested first,
            // so a hint taller than the view moves toward the bottom.
            if (hintTargetBottom > scrollViewBottom) {
                delta = hintTargetBottom - scrollViewBottom;
            } else if (hintTargetTop < scrollViewTop) {
                delta = hintTargetTop - scrollViewTop;
            }
            nestedScrollView.getScrollY();
            nestedScrollView.canScrollVertically(1);
            nestedScrollView.canScrollVertically(-1);
            if (delta != 0) {
                nestedScrollView.smoothScrollBy(0, delta);
                // Only retry counts 0 and 1 check again 260 ms later with the next retry count;
                // from 2 upward nothing is posted.
                if (retryCount < 2) {
                    final int nextRetry = retryCount + 1;
                    nestedScrollView.postDelayed(() -> scrollToShowHint(nestedScrollView, imageView, nextRetry), 260L);
                }
            }
        }
    }

    public static void showAiWriteHint(NestedScrollView scrollView, ImageView badgeView, ImageView tipsView, ImageView iconView) {
        badgeView.setVisibility(0);
        iconView.setImageResource(R.drawable.ic_ai_help_write_v2_highlight);
        // The tips view is only shown the first time
        if (!MMKV.defaultMMKV().decodeBool("key_first_tips_ai_write_after_upload_image", true)) {
            tipsView.setVisibility(8);
            return;
        }
        tipsView.setVisibility(0);
        // The flag is written before the scroll is queued, so the tips stay hidden next time even
        // if the scroll never runs.
        MMKV.defaultMMKV().encode("key_first_tips_ai_write_after_upload_image", false);
        OneShotPreDrawListener.add(tipsView, new ScrollHintRunnable(tipsView, scrollView, tipsView));
    }
}
