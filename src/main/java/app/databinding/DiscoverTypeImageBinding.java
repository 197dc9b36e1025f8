/*
 * Binds R.layout.item_discover_type_image: one image cell of the discover list, an ImageView
 * (discoverImage) under a ConstraintLayout root. inflate builds it, and bind looks the image up.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yt.aispeed.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.util2.ViewFinder;

/**
 * View binding for a single image cell; instances come from bind, either directly or through
 * inflate, and hold the root and its one image child.
 */
public final class DiscoverTypeImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView discoverImage;

    public DiscoverTypeImageBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView) {
        this.rootView = constraintLayout;
        this.discoverImage = imageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DiscoverTypeImageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DiscoverTypeImageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false even when a parent is given, so the parent only
        // supplies layout parameters; attaching is the separate step below.
        View inflate = layoutInflater.inflate(R.layout.item_discover_type_image, viewGroup, false);
        // When z is true the parent must be non-null, since addView is called on it directly.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static DiscoverTypeImageBinding bind(@NonNull View view) {
        // A null result from ViewFinder is treated as the image being absent from this view's
        // tree.
        ImageView imageView = (ImageView) ViewFinder.findView(R.id.discoverImage, view);
        if (imageView != null) {
            // Casts the passed view itself to ConstraintLayout, so bind must receive this layout's
            // root; any other root type throws ClassCastException here.
            return new DiscoverTypeImageBinding((ConstraintLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.discoverImage)));
    }
}
