/*
 * Runnable run for SaleVideoActivity that keeps the anchor view above the soft keyboard. It reads
 * the window's visible frame and the anchor's on-screen rectangle, and when the anchor reaches
 * into the keyboard area it scrolls the content by the overlap and records when it did so.
 */
package com.yt.aispeed.feature.salevideo;

import android.graphics.Rect;
import android.os.SystemClock;

import app.util.CommonUtils;
import app.databinding.ActivitySaleVideoBinding;

public final class KeyboardLayoutRunnable implements Runnable {
    public final SaleVideoActivity activity;

    public KeyboardLayoutRunnable(SaleVideoActivity saleVideoActivity) {
        this.activity = saleVideoActivity;
    }

    // Scrolls the content up when the focused input would end up under the soft keyboard.
    @Override
    public final void run() {
        SaleVideoActivity saleVideoActivity = this.activity;
        // A locked input, or one without focus, is left where it is and no time is recorded.
        if (((ActivitySaleVideoBinding) saleVideoActivity.getMBinding()).promptEt.hasFocus() && !((ActivitySaleVideoBinding) saleVideoActivity.getMBinding()).promptEt.isScrollSuppressed()) {
            Rect visibleFrame = new Rect();
            saleVideoActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
            Rect anchorRect = new Rect();
            ((ActivitySaleVideoBinding) saleVideoActivity.getMBinding()).promptInputContainer.getGlobalVisibleRect(anchorRect);
            // Keeps a 12 dp margin: if the visible frame ends at y=1500 and 12 dp is 36 px, the
            // limit is 1464, so an anchor bottom at 1500 gives an overlap of 36 px.
            int visibleBottom = visibleFrame.bottom - CommonUtils.dpToPx(12);
            int overlap = anchorRect.bottom - visibleBottom;
            if (overlap > 0) {
                // The uptimeMillis time is stored on the activity before the scroll starts.
                saleVideoActivity.setLastEditTimestamp(SystemClock.uptimeMillis());
                ((ActivitySaleVideoBinding) saleVideoActivity.getMBinding()).scrollView.smoothScrollBy(0, overlap);
            }
        }
    }
}
