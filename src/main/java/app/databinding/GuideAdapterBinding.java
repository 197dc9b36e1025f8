/*
 * Binds the guide_adapter item layout, holding its image, check mark, title and overlay view under
 * a RadiusConstraintLayout root. The inflate overloads delegate to bind, which requires all four
 * children and otherwise throws, naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.ViewFinder;

import com.drasalio.android.common.widget.RadiusConstraintLayout;
import com.drasalio.android.common.widget.RadiusImageView;
import com.ruffian.library.widget.RView;
import com.yt.aispeed.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class GuideAdapterBinding implements ViewBinding {
    public final RadiusConstraintLayout rootView;

    public final RadiusImageView image;

    public final ImageView imgCheck;

    public final TextView tvTitle;

    public final RView overlayView;

    public GuideAdapterBinding(RadiusConstraintLayout rootView, RadiusImageView image,
            ImageView imgCheck, TextView tvTitle, RView overlayView) {
        this.rootView = rootView;
        this.image = image;
        this.imgCheck = imgCheck;
        this.tvTitle = tvTitle;
        this.overlayView = overlayView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so parent only supplies LayoutParams. Attaching needs a
        // non-null parent and happens through addView.
        View root = inflater.inflate(R.layout.guide_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideAdapterBinding bind(@NonNull View rootView) {
                int id;
missingId: {
            // The image id comes from the com.lxj.xpopup R class, not the app's R, and the view is
            // cast to RadiusImageView.
            id = com.lxj.xpopup.R.id.image;
            RadiusImageView image = (RadiusImageView) ViewFinder.find(id, rootView);
            if (image == null) {
                break missingId;
            }

            id = R.id.img_check;
            ImageView imgCheck = (ImageView) ViewFinder.find(id, rootView);
            if (imgCheck == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewFinder.find(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }

            // The RView found under R.id.view is passed to the constructor as overlayView. The
            // layout id and the field name differ.
            id = R.id.view;
            RView view = (RView) ViewFinder.find(id, rootView);
            if (view == null) {
                break missingId;
            }

            // The root must be a RadiusConstraintLayout; any other root class throws
            // ClassCastException here.
            return new GuideAdapterBinding((RadiusConstraintLayout) rootView, image, imgCheck, tvTitle, view);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
