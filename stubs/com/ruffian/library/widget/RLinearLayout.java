// Stand-in for RWidgetHelper's com.ruffian.library.widget.RLinearLayout (RuffianZhong/RWidgetHelper): a LinearLayout whose
// getHelper() sets state colours, corners and border on its background.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ruffian.library.widget.helper.RBaseHelper;

public class RLinearLayout extends LinearLayout {
    private final RBaseHelper<LinearLayout> helper;

    public RLinearLayout(Context context) {
        this(context, null);
    }

    public RLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new RBaseHelper<>(this);
    }

    public RBaseHelper<LinearLayout> getHelper() {
        return helper;
    }
}
