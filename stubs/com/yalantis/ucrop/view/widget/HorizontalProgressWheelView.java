// Stand-in for uCrop (com.github.yalantis:ucrop), which no registry serves: the ruler wheel dragged sideways to turn
// or zoom; it draws its ticks shifted by the drag and reports the drag to its ScrollingListener.
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class HorizontalProgressWheelView extends View {

    /** What a drag on the wheel tells its owner. */
    public interface ScrollingListener {
        void onScrollStart();

        void onScroll(float delta, float totalDistance);

        void onScrollEnd();
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint middlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineSpacing;
    private ScrollingListener scrollingListener;
    private float lastTouchedX;
    private float totalScrollDistance;
    private boolean scrollStarted;

    public HorizontalProgressWheelView(Context context) {
        this(context, null);
    }

    public HorizontalProgressWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        lineSpacing = 8 * density;
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(Color.WHITE);
        middlePaint.setStrokeWidth(3 * density);
        middlePaint.setColor(0xffff8a00);
    }

    public void setScrollingListener(ScrollingListener scrollingListener) {
        this.scrollingListener = scrollingListener;
    }

    public void setMiddleLineColor(int color) {
        middlePaint.setColor(color);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchedX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float distance = event.getX() - lastTouchedX;
                if (distance != 0) {
                    if (!scrollStarted) {
                        scrollStarted = true;
                        if (scrollingListener != null) {
                            scrollingListener.onScrollStart();
                        }
                    }
                    totalScrollDistance -= distance;
                    lastTouchedX = event.getX();
                    invalidate();
                    if (scrollingListener != null) {
                        scrollingListener.onScroll(-distance, totalScrollDistance);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reports an end only after a move has started a scroll; uCrop's wheel calls
                // onScrollEnd on every ACTION_UP, even after a tap with no drag.
                if (scrollStarted && scrollingListener != null) {
                    scrollingListener.onScrollEnd();
                }
                scrollStarted = false;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float offset = (totalScrollDistance % lineSpacing + lineSpacing) % lineSpacing;
        int lines = (int) (width / lineSpacing);
        for (int i = 0; i <= lines; i++) {
            float x = getPaddingLeft() + i * lineSpacing - offset;
            if (x < getPaddingLeft()) {
                continue;
            }
            linePaint.setAlpha(i < lines / 4 || i > lines * 3 / 4 ? 80 : 255);
            canvas.drawLine(x, getPaddingTop() + height / 4f, x, getPaddingTop() + height * 3 / 4f, linePaint);
        }
        float middle = getPaddingLeft() + width / 2f;
        canvas.drawLine(middle, getPaddingTop(), middle, getPaddingTop() + height, middlePaint);
    }
}
