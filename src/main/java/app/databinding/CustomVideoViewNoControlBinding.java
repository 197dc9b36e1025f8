/*
 * Binds a video view layout without playback controls, exposing only its thumbnail image. bind
 * casts the root to RelativeLayout before any lookup. It then requires the surface container,
 * thumb wrapper and thumbnail image, throwing a NullPointerException that names the first missing
 * one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class CustomVideoViewNoControlBinding implements ViewBinding {
    public final RelativeLayout rootLayout;

    public final ImageView thumbImage;

    public CustomVideoViewNoControlBinding(RelativeLayout rootLayout,
        ImageView thumbImage) {
        this.rootLayout = rootLayout;
        this.thumbImage = thumbImage;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CustomVideoViewNoControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomVideoViewNoControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is deferred to addView so that parent only shapes layout parameters; a true
        // flag needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_custom_video_view_no_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomVideoViewNoControlBinding bind(@NonNull View rootView) {
        // Casting up front means a root of the wrong type throws ClassCastException before any
        // missing-view check can run.
        RelativeLayout rootLayout = (RelativeLayout) rootView;
        // Breaks out at the first required view that is missing.
        int id;
        missingId: {
            // The surface container and thumb wrapper must exist for binding to succeed, but
            // neither is stored in the binding.
            id = R.id.surface_container;
            FrameLayout surfaceContainer = ViewFinder.find(id, rootView);
            if (surfaceContainer == null) {
                break missingId;
            }

            id = R.id.thumb;
            RelativeLayout thumb = ViewFinder.find(id, rootView);
            if (thumb == null) {
                break missingId;
            }

            id = R.id.thumbImages;
            ImageView thumbImage = ViewFinder.find(id, rootView);
            if (thumbImage == null) {
                break missingId;
            }

            // Only the root and the thumbnail image reach the constructor; the other two views
            // found above are dropped once the check passes.
            return new CustomVideoViewNoControlBinding(rootLayout, thumbImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
