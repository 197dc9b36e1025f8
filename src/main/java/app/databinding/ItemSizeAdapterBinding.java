/*
 * Binds the item_size_adapter layout. An inflate overload builds the view tree, and bind checks
 * that img and tv_name are present before wrapping them and the root in one final instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drasalio.android.common.widget.CckRTextView;
import com.ruffian.library.widget.RLinearLayout;
import com.yt.aispeed.R;

public final class ItemSizeAdapterBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Refers to the same RLinearLayout as rootView, because bind passes the cast root into both
     * parameters.
     */
    public final RLinearLayout container;

    public final ImageView img;

    public final RLinearLayout rootView;

    public final CckRTextView tvName;

    public ItemSizeAdapterBinding(RLinearLayout rootView, ImageView img, RLinearLayout container, CckRTextView tvName) {
        this.rootView = rootView;
        this.img = img;
        this.container = container;
        this.tvName = tvName;
    }

    @androidx.annotation.NonNull
    public static ItemSizeAdapterBinding bind(@androidx.annotation.NonNull View rootView) {
        int id = R.id.img;
        ImageView img = (ImageView) app.util2.ViewFinder.findView(R.id.img, rootView);
        if (img != null) {
            // The cast runs only after img was found. A root that is not an RLinearLayout throws
            // ClassCastException instead of the missing-view exception.
            RLinearLayout container = (RLinearLayout) rootView;
            id = R.id.tv_name;
            CckRTextView tvName = (CckRTextView) app.util2.ViewFinder.findView(R.id.tv_name, rootView);
            if (tvName != null) {
                return new ItemSizeAdapterBinding(container, img, container, tvName);
            }
        }
        // id names whichever lookup returned null, img or tv_name, so the message points at that
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static ItemSizeAdapterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemSizeAdapterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_size_adapter, parent, false);
        // When attachToParent is true, parent must be non-null. The view was inflated unattached
        // and is added here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
