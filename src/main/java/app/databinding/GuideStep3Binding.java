/*
 * Binds the third guide step layout, a loading image with two text views, to typed fields. The
 * inflate overloads create the layout and pass its root to bind. bind checks each child by id in
 * order and builds the binding only when all four lookups succeed. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;

import com.yt.aispeed.R;

public final class GuideStep3Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgLoading;

    /**
     * Resolved from R.id.tv.
     */
    @NonNull
    public final TextView text;

    @NonNull
    public final TextView tvPb;

    public GuideStep3Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLoading,
                             @NonNull TextView text, @NonNull TextView tvPb) {
        this.rootView = rootView;
        this.imgLoading = imgLoading;
        this.text = text;
        this.tvPb = tvPb;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideStep3Binding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params are built for the root, so its layout_ attributes
        // apply only once the caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideStep3Binding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false gives the root fitting layout params while still
        // returning the root, which bind needs rather than the parent.
        View root = inflater.inflate(R.layout.activity_guide_step_3, parent, false);
        if (attachToParent) {
            // A true flag with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideStep3Binding bind(@NonNull View rootView) {
        // Every listed child is required; the first missing one is reported by its id.
        int id;
        // id always holds the id of the lookup in progress; a missing tv_pb, for instance, breaks
        // with id = R.id.tv_pb after the other three were found.
        missingId: {
            id = R.id.img_loading;
            ImageView imgLoading = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (imgLoading == null) {
                break missingId;
            }

            // This lookup must succeed for binding to continue; the result is cast to
            // ConstraintLayout.
            id = R.id.linearLayout;
            ConstraintLayout linearLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView text = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (text == null) {
                break missingId;
            }

            id = R.id.tv_pb;
            TextView tvPb = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (tvPb == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
            return new GuideStep3Binding((ConstraintLayout) rootView, imgLoading, text, tvPb);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
