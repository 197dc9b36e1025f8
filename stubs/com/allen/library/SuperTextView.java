/*
 * Stands in for com.allen.library.SuperTextView (lygttpod/SuperTextView, not served by the
 * registry). The app only inflates it from layouts and uses it as a plain view, so it is a
 * RelativeLayout with the library's constructors.
 */
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SuperTextView extends RelativeLayout {
    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
