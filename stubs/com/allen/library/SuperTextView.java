/*
 * Stands in for com.allen.library.SuperTextView (lygttpod/SuperTextView, not served by the
 * registry). The app inflates it from layouts and uses it as a plain view, so it is a
 * RelativeLayout with the library's constructors; setCenterString shows a text in its middle.
 */
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

    private TextView centerView;

    /** Shows text centred in the view, adding the centre text view on first use. */
    public SuperTextView setCenterString(CharSequence text) {
        if (centerView == null) {
            centerView = new TextView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(centerView, params);
        }
        centerView.setText(text);
        return this;
    }
}
