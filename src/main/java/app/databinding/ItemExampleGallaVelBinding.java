/*
 * Binds a layout whose root view is itself the RadiusImageView, so no child lookup is needed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drasalio.android.common.widget.RadiusImageView;
import com.yt.aispeed.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ItemExampleGallaVelBinding implements ViewBinding {
    @NonNull
    public final RadiusImageView rootView;

    /**
     * Refers to the same object as rootView, because bind passes the root for both arguments.
     */
    @NonNull
    public final RadiusImageView imageView;

    public ItemExampleGallaVelBinding(@NonNull RadiusImageView radiusImageView, @NonNull RadiusImageView radiusImageView2) {
        this.rootView = radiusImageView;
        this.imageView = radiusImageView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemExampleGallaVelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemExampleGallaVelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Attaching is done by hand below, so bind always receives the image view itself, not the
        // parent.
        View inflate = layoutInflater.inflate(R.layout.item_example_refer_image, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemExampleGallaVelBinding bind(@NonNull View view) {
        // The explicit check gives a NullPointerException with the message rootView even though
        // the parameter is annotated NonNull; a root of another type fails the cast with
        // ClassCastException.
        if (view != null) {
            RadiusImageView radiusImageView = (RadiusImageView) view;
            return new ItemExampleGallaVelBinding(radiusImageView, radiusImageView);
        }
        throw new NullPointerException("rootView");
    }
}
