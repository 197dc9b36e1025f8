// Stand-in for RWidgetHelper's com.ruffian.library.widget.helper.RBaseHelper (RuffianZhong/RWidgetHelper): gives an R
// widget a background of state colours (normal, pressed, selected, disabled) with rounded corners and a border,
// drawn as GradientDrawables in a StateListDrawable. Nothing is replaced until a setter is called, so a background
// set by the layout stays.
package com.ruffian.library.widget.helper;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

public class RBaseHelper<T extends View> {
    protected final T mView;
    private Integer backgroundNormal;
    private Integer backgroundPressed;
    private Integer backgroundSelected;
    private Integer backgroundUnable;
    private int[] backgroundNormalArray;
    private Drawable backgroundDrawableNormal;
    private float cornerRadius;
    private int borderWidthNormal;
    private int borderColorNormal;

    public RBaseHelper(T view) {
        mView = view;
    }

    public RBaseHelper<T> setBackgroundColorNormal(int color) {
        backgroundNormal = color;
        backgroundNormalArray = null;
        backgroundDrawableNormal = null;
        return apply();
    }

    /** Gradient from the first colour to the last, top to bottom. */
    public RBaseHelper<T> setBackgroundColorNormalArray(int[] colors) {
        backgroundNormalArray = colors;
        backgroundDrawableNormal = null;
        return apply();
    }

    /** A drawable shown in the normal state in place of the normal colour; null goes back to the colour. */
    public RBaseHelper<T> setBackgroundDrawableNormal(Drawable drawable) {
        backgroundDrawableNormal = drawable;
        return apply();
    }

    public RBaseHelper<T> setBackgroundColorPressed(int color) {
        backgroundPressed = color;
        return apply();
    }

    public RBaseHelper<T> setBackgroundColorSelected(int color) {
        backgroundSelected = color;
        return apply();
    }

    public RBaseHelper<T> setBackgroundColorUnable(int color) {
        backgroundUnable = color;
        return apply();
    }

    public RBaseHelper<T> setCornerRadius(float radius) {
        cornerRadius = radius;
        return apply();
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public RBaseHelper<T> setBorderWidthNormal(int width) {
        borderWidthNormal = width;
        return apply();
    }

    public RBaseHelper<T> setBorderColorNormal(int color) {
        borderColorNormal = color;
        return apply();
    }

    public int getBackgroundColorNormal() {
        return backgroundNormal == null ? 0 : backgroundNormal;
    }

    private GradientDrawable shape(Integer color) {
        GradientDrawable drawable = new GradientDrawable();
        if (color == null && backgroundNormalArray != null && backgroundNormalArray.length > 1) {
            drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            drawable.setColors(backgroundNormalArray);
        } else if (color == null && backgroundNormalArray != null && backgroundNormalArray.length == 1) {
            drawable.setColor(backgroundNormalArray[0]);
        } else {
            drawable.setColor(color == null ? getBackgroundColorNormal() : color);
        }
        drawable.setCornerRadius(cornerRadius);
        if (borderWidthNormal > 0) {
            drawable.setStroke(borderWidthNormal, borderColorNormal);
        }
        return drawable;
    }

    private RBaseHelper<T> apply() {
        StateListDrawable states = new StateListDrawable();
        if (backgroundUnable != null) {
            states.addState(new int[]{-android.R.attr.state_enabled}, shape(backgroundUnable));
        }
        if (backgroundPressed != null) {
            states.addState(new int[]{android.R.attr.state_pressed}, shape(backgroundPressed));
        }
        if (backgroundSelected != null) {
            states.addState(new int[]{android.R.attr.state_selected}, shape(backgroundSelected));
            states.addState(new int[]{android.R.attr.state_checked}, shape(backgroundSelected));
        }
        states.addState(new int[]{}, backgroundDrawableNormal != null ? backgroundDrawableNormal : shape(null));
        mView.setBackground(states);
        return this;
    }
}
