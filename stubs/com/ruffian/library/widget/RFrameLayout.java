// Stand-in for RWidgetHelper's com.ruffian.library.widget.RFrameLayout (RuffianZhong/RWidgetHelper): a FrameLayout whose
// getHelper() sets state colours, corners and border on its background.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ruffian.library.widget.helper.RBaseHelper;

public class RFrameLayout extends FrameLayout {
    private final RBaseHelper<FrameLayout> helper;

    public RFrameLayout(Context context) {
        this(context, null);
    }

    public RFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new RBaseHelper<>(this);
    }

    public RBaseHelper<FrameLayout> getHelper() {
        return helper;
    }
}
