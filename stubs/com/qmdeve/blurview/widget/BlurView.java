/*
 * Stands in for com.qmdeve.blurview.widget.BlurView (QmDeve BlurView, not served by the registry):
 * a FrameLayout that draws a blurred copy of the window content behind it (radius 25 px), then
 * its own children.
 */
package com.qmdeve.blurview.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.qmdeve.blurview.BlurNative;

public class BlurView extends FrameLayout {
    private Bitmap buffer;

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        if (getRootView() != this) {
            buffer = BlurNative.drawBlurred(this, getRootView(), canvas, 25f, 0, buffer);
        }
        super.draw(canvas);
    }
}
