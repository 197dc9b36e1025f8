/*
 * Binds an item layout rooted in a RadiusFrameLayout to its three typed children. inflate produces
 * the root and passes it to bind. bind finds each child by id and builds the binding only if all
 * three are present; otherwise it throws a NullPointerException naming the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.RadiusFrameLayout;
import com.drasalio.android.common.widget.RadiusImageView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

/**
 * Holds only final view references; the fields stay fixed after construction.
 */
public final class SaleVideoStoryStyleBinding implements ViewBinding {
    @NonNull
    public final RadiusFrameLayout rootView;

    @NonNull
    public final RadiusImageView saleVideoStoryStyleCoverIv;

    @NonNull
    public final CckRTextView saleVideoStoryStyleNameTv;

    @NonNull
    public final ImageView saleVideoStoryStyleSelectedView;

    /**
     * bind passes views by position, so parameter order must match that call.
     */
    public SaleVideoStoryStyleBinding(@NonNull RadiusFrameLayout rootView,
            @NonNull RadiusImageView saleVideoStoryStyleCoverIv,
            @NonNull CckRTextView saleVideoStoryStyleNameTv,
            @NonNull ImageView saleVideoStoryStyleSelectedView) {
        this.rootView = rootView;
        this.saleVideoStoryStyleCoverIv = saleVideoStoryStyleCoverIv;
        this.saleVideoStoryStyleNameTv = saleVideoStoryStyleNameTv;
        this.saleVideoStoryStyleSelectedView = saleVideoStoryStyleSelectedView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SaleVideoStoryStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SaleVideoStoryStyleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the item root; parent, if given, only
        // supplies its layout params, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_sale_video_story_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SaleVideoStoryStyleBinding bind(@NonNull View rootView) {
        // Looks up every required child; breaks out with the id of the first one missing.
        int id;
        // Example: if the cover view is found but saleVideoStoryStyleNameTv is not, id equals
        // R.id.saleVideoStoryStyleNameTv at the break, and the exception names that id.
        missingId: {
            id = R.id.saleVideoStoryStyleCoverIv;
            RadiusImageView saleVideoStoryStyleCoverIv = (RadiusImageView) ViewFinder.findChildViewById(id, rootView);
            if (saleVideoStoryStyleCoverIv == null) {
                break missingId;
            }

            id = R.id.saleVideoStoryStyleNameTv;
            CckRTextView saleVideoStoryStyleNameTv = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
            if (saleVideoStoryStyleNameTv == null) {
                break missingId;
            }

            id = R.id.saleVideoStoryStyleSelectedView;
            ImageView saleVideoStoryStyleSelectedView = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (saleVideoStoryStyleSelectedView == null) {
                break missingId;
            }

            // The root is cast only after all three children are found, so a root that is not a
            // RadiusFrameLayout throws ClassCastException here.
            return new SaleVideoStoryStyleBinding((RadiusFrameLayout) rootView, saleVideoStoryStyleCoverIv, saleVideoStoryStyleNameTv, saleVideoStoryStyleSelectedView);
        }
        // Turns the last id tried into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
