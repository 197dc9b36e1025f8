/*
 * Holds a frame container, a weighted-font text view and a sheen view as one unit, with equality
 * and hashing over all three. All three must be non-null, because equals and hashCode call methods
 * on them directly.
 */
package com.yt.aispeed.feature.pelravik;

import android.view.View;
import android.widget.FrameLayout;

import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;

public final class GuideLineItem {
    public final FrameLayout container;
    public final FontWeightValueTextView textView;
    public final View sheenView;

    public GuideLineItem(FrameLayout container, FontWeightValueTextView textView, View sheenView) {
        this.container = container;
        this.textView = textView;
        this.sheenView = sheenView;
    }

    @Override
    public final boolean equals(Object o) {
        // Returns true for the same instance, or for another GuideLineItem whose three views are
        // each equal. Any other object, including null, gives false.
        if (this != o) {
            if (o instanceof GuideLineItem) {
                GuideLineItem other = (GuideLineItem) o;
                if (container.equals(other.container) && textView.equals(other.textView)
                        && sheenView.equals(other.sheenView)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the field hashes as (container*31 + textView)*31 + sheenView. For example,
        // hashes 1, 2 and 3 give (31+2)*31+3 = 1026. Overflow wraps silently.
        int result = container.hashCode() * 31;
        result = (textView.hashCode() + result) * 31;
        return sheenView.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "GuideLineItem(container=" + container + ", textView=" + textView + ", sheenView=" + sheenView + ")";
    }
}
