/*
 * Binds a layout that holds one ImageView under a ConstraintLayout root. inflate builds it, and
 * bind looks up banner_image and keeps both views in final fields.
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

public final class HotBannerImageAdapterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView bannerImage;

    public HotBannerImageAdapterBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView) {
        this.rootView = constraintLayout;
        this.bannerImage = imageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HotBannerImageAdapterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static HotBannerImageAdapterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent, if any, supplies only LayoutParams; attaching is done below when z is true,
        // which requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.hot_banner_image_adapter, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static HotBannerImageAdapterBinding bind(@NonNull View view) {
        // With only one required child there is no ID-tracking variable, and the exception below
        // names banner_image directly.
        ImageView imageView = (ImageView) ViewFinder.findView(R.id.banner_image,view);
        if (imageView != null) {
            // The root is cast, not searched, so a root of another type fails with
            // ClassCastException instead of the missing-view message.
            return new HotBannerImageAdapterBinding((ConstraintLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.banner_image)));
    }
}
