/*
 * Binds a style list item made of an image and a name label. bind looks up the image, reuses the
 * root as the item container, then looks up the label. A missing view throws a
 * NullPointerException naming its ID. The finished binding holds the same root object in both
 * rootLayout and itemContainer.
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

public final class StyleAdapterBinding implements ViewBinding {
    public final RadiusConstraintLayout rootLayout;

    public final RadiusImageView imageView;

    public final RadiusConstraintLayout itemContainer;

    public final CckRTextView nameText;

    public StyleAdapterBinding(RadiusConstraintLayout rootLayout,
        RadiusImageView imageView, RadiusConstraintLayout itemContainer,
        CckRTextView nameText) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.itemContainer = itemContainer;
        this.nameText = nameText;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static StyleAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StyleAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added to parent only when asked, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.style_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StyleAdapterBinding bind(@NonNull View rootView) {
        // Breaks out at the first required view that is missing.
        int id;
        missingId: {
            // The image is looked up before the root is cast. A missing iv_img is therefore
            // reported first, and a root of the wrong type surfaces as ClassCastException only
            // when iv_img exists.
            id = R.id.iv_img;
            RadiusImageView imageView = ViewFinder.findChildViewById(id, rootView);
            if (imageView == null) {
                break missingId;
            }

            // The root view doubles as the item container.
            RadiusConstraintLayout itemContainer = (RadiusConstraintLayout) rootView;

            id = R.id.tv_name;
            CckRTextView nameText = ViewFinder.findChildViewById(id, rootView);
            if (nameText == null) {
                break missingId;
            }

            // The same root is passed twice, so changes made through itemContainer and through
            // rootLayout affect one view.
            return new StyleAdapterBinding(itemContainer, imageView, itemContainer, nameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
