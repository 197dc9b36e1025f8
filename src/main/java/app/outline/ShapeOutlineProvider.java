/*
 * Supplies a ShapeableImageView's outline from its own shape: on each request it lazily builds a
 * ShapeDrawable from the view's i field, caches it in h, sizes it to the rounded b rectangle and
 * copies that drawable's outline.
 */
package app.outline;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import app.callbacks.ShapeDrawable;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
    public final ShapeableImageView view;
    public final Rect bounds = new Rect();

    public ShapeOutlineProvider(ShapeableImageView imageView) {
        this.view = imageView;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        ShapeableImageView shapeableImageView = this.view;
        // When i is null the outline is left untouched.
        if (shapeableImageView.i != null) {
            if (shapeableImageView.h == null) {
                shapeableImageView.h = new ShapeDrawable(shapeableImageView.i);
            }
            RectF destination = shapeableImageView.b;
            // The shared bounds Rect is refilled on every call; rounding maps fractional edges to
            // whole pixels, so 10.4 becomes 10 and 10.6 becomes 11.
            destination.round(this.bounds);
            shapeableImageView.h.setBounds(this.bounds);
            shapeableImageView.h.getOutline(outline);
        }
    }
}
