// Stand-in for RWidgetHelper's com.ruffian.library.widget.RConstraintLayout (RuffianZhong/RWidgetHelper): a ConstraintLayout whose
// getHelper() sets state colours, corners and border on its background.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ruffian.library.widget.helper.RBaseHelper;

public class RConstraintLayout extends ConstraintLayout {
    private final RBaseHelper<ConstraintLayout> helper;

    public RConstraintLayout(Context context) {
        this(context, null);
    }

    public RConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new RBaseHelper<>(this);
    }

    public RBaseHelper<ConstraintLayout> getHelper() {
        return helper;
    }
}
