/*
 * Stands in for com.zhpan.indicator.IndicatorView (zhpanvip/BannerViewPager, not served by the
 * registry): draws one slider per page in a row, circles or (rounded) bars, the checked page
 * wider and opaque. The banner tells it the page count and the current page.
 */
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zhpan.indicator.enums.IndicatorStyle;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int pageSize;
    private int currentPosition;
    private int style = IndicatorStyle.CIRCLE;
    private float normalWidth = dp(8);
    private float checkedWidth = dp(8);
    private float sliderHeight = dp(8);
    private float gap = dp(8);
    private float normalRadius = -1;
    private float checkedRadius = -1;
    private int normalColor = Color.parseColor("#8CFFFFFF");
    private int checkedColor = Color.WHITE;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes given in XML are ignored in this stub, while the library's IndicatorView reads
     * its slider colours, sizes and style from them, so here those values take effect only through
     * the setters.
     */
    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        requestLayout();
        invalidate();
    }

    /**
     * In this stub the checked slider moves only on this call, with nothing in between pages,
     * while the library's IndicatorView can also move it during a scroll through onPageScrolled in
     * its smooth and worm slide modes.
     */
    public void onPageSelected(int position) {
        currentPosition = position;
        invalidate();
    }

    public void setIndicatorStyle(int style) {
        this.style = style;
        requestLayout();
        invalidate();
    }

    public void setSliderWidth(float normalWidth, float checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
        requestLayout();
    }

    public void setSliderHeight(float sliderHeight) {
        this.sliderHeight = sliderHeight;
        requestLayout();
    }

    public void setSliderGap(float gap) {
        this.gap = gap;
        requestLayout();
    }

    public void setSliderRadius(float normalRadius, float checkedRadius) {
        this.normalRadius = normalRadius;
        this.checkedRadius = checkedRadius;
        invalidate();
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        invalidate();
    }

    private float height() {
        return style == IndicatorStyle.CIRCLE ? Math.max(normalWidth, checkedWidth) : sliderHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = pageSize <= 0 ? 0 : checkedWidth + (pageSize - 1) * normalWidth + (pageSize - 1) * gap;
        setMeasuredDimension(
                resolveSize((int) Math.ceil(width) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) Math.ceil(height()) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageSize <= 1) {
            return;
        }
        float left = getPaddingLeft();
        float h = height();
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - h) / 2f;
        for (int i = 0; i < pageSize; i++) {
            boolean checked = i == currentPosition;
            float w = checked ? checkedWidth : normalWidth;
            paint.setColor(checked ? checkedColor : normalColor);
            rect.set(left, top, left + w, top + h);
            if (style == IndicatorStyle.CIRCLE) {
                canvas.drawCircle(rect.centerX(), rect.centerY(), Math.min(w, h) / 2f, paint);
            } else {
                float r = style == IndicatorStyle.DASH ? 0 : (checked ? checkedRadius : normalRadius);
                if (r < 0) {
                    r = h / 2f;
                }
                canvas.drawRoundRect(rect, r, r, paint);
            }
            left += w + gap;
        }
    }
}
