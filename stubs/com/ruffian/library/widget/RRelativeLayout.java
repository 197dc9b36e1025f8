// Stand-in for RWidgetHelper's com.ruffian.library.widget.RRelativeLayout (RuffianZhong/RWidgetHelper): a RelativeLayout whose
// getHelper() sets state colours, corners and border on its background.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ruffian.library.widget.helper.RBaseHelper;

public class RRelativeLayout extends RelativeLayout {
    private final RBaseHelper<RelativeLayout> helper;

    public RRelativeLayout(Context context) {
        this(context, null);
    }

    public RRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new RBaseHelper<>(this);
    }

    public RBaseHelper<RelativeLayout> getHelper() {
        return helper;
    }
}
