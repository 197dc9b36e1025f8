/*
 * Stands in for eightbitlab.com.blurview.BlurView (Dimezis/BlurView, not served by the registry):
 * a FrameLayout that, once set up with a BlurTarget and while enabled, draws a blurred copy of the
 * part of the target under it (then an optional overlay colour), then its own children. With auto
 * update it redraws whenever the target is about to draw.
 */
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.qmdeve.blurview.BlurNative;

public class BlurView extends FrameLayout implements BlurViewFacade {
    private BlurTarget target;
    private boolean blurEnabled = true;
    private boolean autoUpdate = true;
    private float radius = 16f;
    private int overlayColor;
    private Bitmap buffer;
    private final ViewTreeObserver.OnPreDrawListener preDraw = () -> {
        if (!isDirty()) {
            invalidate();
        }
        return true;
    };

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub ignores attrs, so an overlay colour set in XML has no effect, while BlurView reads
     * it from its blurOverlayColor attribute.
     */
    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public BlurViewFacade setupWith(BlurTarget target) {
        this.target = target;
        updatePreDraw();
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setBlurEnabled(boolean enabled) {
        blurEnabled = enabled;
        updatePreDraw();
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setBlurAutoUpdate(boolean enabled) {
        autoUpdate = enabled;
        updatePreDraw();
        return this;
    }

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        this.radius = radius;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
        invalidate();
        return this;
    }

    private void updatePreDraw() {
        if (target == null) {
            return;
        }
        ViewTreeObserver observer = target.getViewTreeObserver();
        observer.removeOnPreDrawListener(preDraw);
        if (blurEnabled && autoUpdate && isAttachedToWindow()) {
            observer.addOnPreDrawListener(preDraw);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updatePreDraw();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (target != null) {
            target.getViewTreeObserver().removeOnPreDrawListener(preDraw);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void draw(Canvas canvas) {
        if (blurEnabled && target != null) {
            buffer = BlurNative.drawBlurred(this, target, canvas, radius, overlayColor, buffer);
        }
        super.draw(canvas);
    }
}
