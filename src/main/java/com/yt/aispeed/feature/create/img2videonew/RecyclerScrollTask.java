/*
 * Scrolls a list back to its top in two passes, each pass a separate Runnable. The first pass
 * (mode 0 or 2) moves the LinearLayoutManager to item 0 and posts a second instance to the view's
 * queue. That second instance (mode 1 or 3) measures item 0 after layout and calls scrollBy with
 * the gap between the list's height and the item's bottom when that gap is negative. The pairs 0/1
 * and 2/3 run identical steps.
 */
package com.yt.aispeed.feature.create.img2videonew;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.yt.aispeed.widget.AutoHidePanelRecyclerView;

public final class RecyclerScrollTask implements Runnable {
    public final int mode;
    public final LinearLayoutManager layoutManager;
    public final AutoHidePanelRecyclerView recyclerView;

    /**
     * mode picks the step: 0 and 2 start the sequence, while 1 and every value other than 0 and 2
     * run the measuring step.
     */
    public RecyclerScrollTask(LinearLayoutManager linearLayoutManager, AutoHidePanelRecyclerView autoHidePanelRecyclerView, int i) {
        this.mode = i;
        this.layoutManager = linearLayoutManager;
        this.recyclerView = autoHidePanelRecyclerView;
    }

    @Override
    public final void run() {
        int i = this.mode;
        AutoHidePanelRecyclerView autoHidePanelRecyclerView = this.recyclerView;
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        // Modes 0 and 2 scroll to the top and post their follow-up (1 or 3),
        // which pulls the first item fully into view if it overflows.
        switch (i) {
            case 0:
                linearLayoutManager.scrollToPositionWithOffset(0, 0);
                // Posting delays the measuring step until after the layout that
                // scrollToPositionWithOffset asks for. Run straight away, findViewByPosition(0)
                // would still see the layout from before the scroll.
                autoHidePanelRecyclerView.post(new RecyclerScrollTask(linearLayoutManager, autoHidePanelRecyclerView, 1));
                return;
            case 1:
                View firstView = linearLayoutManager.findViewByPosition(0);
                if (firstView != null) {
                    // Worked example: a list height of 1000 and an item bottom of 1200 give offset
                    // -200, so scrollBy(0, -200) runs. A bottom of 800 gives 200, and nothing
                    // moves. A null view means item 0 is not laid out, and the step is skipped.
                    int offset = autoHidePanelRecyclerView.getHeight() - firstView.getBottom();
                    if (offset < 0) {
                        autoHidePanelRecyclerView.scrollBy(0, offset);
                    }
                }
                return;
            case 2:
                linearLayoutManager.scrollToPositionWithOffset(0, 0);
                autoHidePanelRecyclerView.post(new RecyclerScrollTask(linearLayoutManager, autoHidePanelRecyclerView, 3));
                return;
            default:
                View firstView2 = linearLayoutManager.findViewByPosition(0);
                if (firstView2 != null) {
                    // Same measurement as mode 1: for example, height 600 and bottom 650 give -50,
                    // which is passed to scrollBy.
                    int offset2 = autoHidePanelRecyclerView.getHeight() - firstView2.getBottom();
                    if (offset2 < 0) {
                        autoHidePanelRecyclerView.scrollBy(0, offset2);
                    }
                }
                return;
        }
    }
}
