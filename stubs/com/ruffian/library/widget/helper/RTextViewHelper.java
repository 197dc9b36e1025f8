// Stand-in for RWidgetHelper's com.ruffian.library.widget.helper.RTextViewHelper (RuffianZhong/RWidgetHelper): the
// background helper plus text colours per state (normal, pressed, selected/checked, disabled) as a ColorStateList.
package com.ruffian.library.widget.helper;

import android.content.res.ColorStateList;
import android.widget.TextView;

public class RTextViewHelper extends RBaseHelper<TextView> {
    private Integer textNormal;
    private Integer textPressed;
    private Integer textSelected;
    private Integer textUnable;

    public RTextViewHelper(TextView view) {
        super(view);
    }

    public RTextViewHelper setTextColorNormal(int color) {
        textNormal = color;
        return applyText();
    }

    public RTextViewHelper setTextColorPressed(int color) {
        textPressed = color;
        return applyText();
    }

    public RTextViewHelper setTextColorSelected(int color) {
        textSelected = color;
        return applyText();
    }

    public RTextViewHelper setTextColorUnable(int color) {
        textUnable = color;
        return applyText();
    }

    private RTextViewHelper applyText() {
        int normal = textNormal != null ? textNormal : mView.getTextColors().getDefaultColor();
        int[][] states = {
                {-android.R.attr.state_enabled},
                {android.R.attr.state_pressed},
                {android.R.attr.state_selected},
                {android.R.attr.state_checked},
                {}
        };
        int[] colors = {
                textUnable != null ? textUnable : normal,
                textPressed != null ? textPressed : normal,
                textSelected != null ? textSelected : normal,
                textSelected != null ? textSelected : normal,
                normal
        };
        mView.setTextColor(new ColorStateList(states, colors));
        return this;
    }
}
