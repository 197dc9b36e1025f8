/*
 * Binds one row of the VIP page's benefits comparison (vip_benefits_item): the benefit title, the
 * normal-user column (icon or text) and the VIP column (icon or text) inside its own tinted container.
 * bind looks the views up by ID and throws on the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RFrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.util2.ViewFinder;
import com.yt.aispeed.R;

/**
 * Instances are normally made by bind after every child is found; the public constructor stores
 * its arguments without checks.
 */
public final class VipBenefitsItemBinding implements ViewBinding {
    @NonNull
    public final RConstraintLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView normalImage;

    @NonNull
    public final FontWeightValueTextView normalName;

    @NonNull
    public final RFrameLayout vipContainer;

    @NonNull
    public final ImageView vipImage;

    @NonNull
    public final FontWeightValueTextView vipName;

    public VipBenefitsItemBinding(@NonNull RConstraintLayout rootView, @NonNull TextView title, @NonNull ImageView normalImage, @NonNull FontWeightValueTextView normalName, @NonNull RFrameLayout vipContainer, @NonNull ImageView vipImage, @NonNull FontWeightValueTextView vipName) {
        this.rootView = rootView;
        this.title = title;
        this.normalImage = normalImage;
        this.normalName = normalName;
        this.vipContainer = vipContainer;
        this.vipImage = vipImage;
        this.vipName = vipName;
    }

    /**
     * Returns the RConstraintLayout type so callers can use the root without casting.
     */
    @Override
    @NonNull
    public RConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipBenefitsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipBenefitsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent only supplies layout parameters; the
        // attach below needs a non-null parent.
        View root = inflater.inflate(R.layout.vip_benefits_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipBenefitsItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Error messages name layout IDs, not fields: title is tv_title, normalImage
            // iv_normal, normalName tv_normal, vipContainer fl_vip_container, vipImage iv_vip and
            // vipName tv_vip.
            id = R.id.tv_title;
            // No explicit cast: findChildViewById's result type is inferred from the declared
            // variable, so a view of a different class at this ID throws ClassCastException at
            // this assignment.
            TextView title = ViewFinder.findChildViewById(id, rootView);
            if (title == null) {
                break missingId;
            }
            id = R.id.iv_normal;
            ImageView normalImage = ViewFinder.findChildViewById(id, rootView);
            if (normalImage == null) {
                break missingId;
            }
            id = R.id.tv_normal;
            // Both the normal and VIP labels must be FontWeightValueTextView in the layout, since
            // the declared variable type fixes the expected class.
            FontWeightValueTextView normalName = ViewFinder.findChildViewById(id, rootView);
            if (normalName == null) {
                break missingId;
            }
            id = R.id.fl_vip_container;
            // The VIP column's container is required on its own, separate from the image and text
            // inside it, and must be an RFrameLayout.
            RFrameLayout vipContainer = ViewFinder.findChildViewById(id, rootView);
            if (vipContainer == null) {
                break missingId;
            }
            id = R.id.iv_vip;
            ImageView vipImage = ViewFinder.findChildViewById(id, rootView);
            if (vipImage == null) {
                break missingId;
            }
            id = R.id.tv_vip;
            FontWeightValueTextView vipName = ViewFinder.findChildViewById(id, rootView);
            if (vipName == null) {
                break missingId;
            }
            // The root cast to RConstraintLayout runs only after all six children are found, so a
            // missing child is reported before a wrong root type.
            return new VipBenefitsItemBinding((RConstraintLayout) rootView, title, normalImage, normalName, vipContainer, vipImage, vipName);
        }
        // id still holds the ID that broke out of the block, for example R.id.fl_vip_container
        // when only that container is missing, and getResourceName turns it into a full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
