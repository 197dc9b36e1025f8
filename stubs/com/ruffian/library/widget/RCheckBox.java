// Stand-in for RWidgetHelper's com.ruffian.library.widget.RCheckBox (RuffianZhong/RWidgetHelper): a CheckBox whose
// getHelper() sets state colours, corners and border on its background and state colours on its text.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.ruffian.library.widget.helper.RTextViewHelper;

public class RCheckBox extends CheckBox {
    private final RTextViewHelper helper;

    public RCheckBox(Context context) {
        this(context, null);
    }

    public RCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new RTextViewHelper(this);
    }

    public RTextViewHelper getHelper() {
        return helper;
    }
}
