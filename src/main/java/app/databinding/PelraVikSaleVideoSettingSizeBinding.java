/*
 * Binds the item_ai_star_sale_video_setting_size layout, holding its image and name label. Both
 * inflate overloads feed the new tree to bind. bind looks up the two IDs in order and either
 * builds the binding with the root cast to RadiusConstraintLayout or throws a NullPointerException
 * naming the first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.RadiusConstraintLayout;
import com.drasalio.android.common.widget.RadiusImageView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class PelraVikSaleVideoSettingSizeBinding implements ViewBinding {
    public final RadiusConstraintLayout rootLayout;

    public final RadiusImageView settingImage;

    public final CckRTextView settingNameText;

    public PelraVikSaleVideoSettingSizeBinding(RadiusConstraintLayout rootLayout,
        RadiusImageView settingImage, CckRTextView settingNameText) {
        this.rootLayout = rootLayout;
        this.settingImage = settingImage;
        this.settingNameText = settingNameText;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PelraVikSaleVideoSettingSizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PelraVikSaleVideoSettingSizeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that parent only shapes layout parameters. When attachToParent is
        // true the root is added afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_ai_star_sale_video_setting_size, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PelraVikSaleVideoSettingSizeBinding bind(@NonNull View rootView) {
        // Breaks out at the first required view that is missing.
        int id;
        missingId: {
            // Because id is set before each lookup, a missing name label after a present image
            // makes the message name pelraVikSaleVideoSettingSizeTvName rather than the image ID.
            id = R.id.pelraVikSaleVideoSettingSizeIvImg;
            RadiusImageView settingImage = ViewFinder.findView(id, rootView);
            if (settingImage == null) {
                break missingId;
            }

            id = R.id.pelraVikSaleVideoSettingSizeTvName;
            CckRTextView settingNameText = ViewFinder.findView(id, rootView);
            if (settingNameText == null) {
                break missingId;
            }

            // A root of any type other than RadiusConstraintLayout throws ClassCastException here,
            // after both lookups have succeeded.
            return new PelraVikSaleVideoSettingSizeBinding((RadiusConstraintLayout) rootView,
                    settingImage, settingNameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
