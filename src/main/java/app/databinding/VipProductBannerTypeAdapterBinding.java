/*
 * Binds the vip_product_banner_type_adapter layout. bind requires img_up, line and a title view
 * and wraps them with the ConstraintLayout root, while the inflate overloads create the tree and
 * defer to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yt.aispeed.R;

public final class VipProductBannerTypeAdapterBinding implements androidx.viewbinding.ViewBinding {

    public final ImageView imgUp;

    /**
     * A plain View with no cast in bind, so any view class under the line id is accepted.
     */
    public final View line;

    public final ConstraintLayout rootView;

    public final TextView title;

    public VipProductBannerTypeAdapterBinding(ConstraintLayout rootView, ImageView imgUp, View line, TextView title) {
        this.rootView = rootView;
        this.imgUp = imgUp;
        this.line = line;
        this.title = title;
    }

    @androidx.annotation.NonNull
    public static VipProductBannerTypeAdapterBinding bind(@androidx.annotation.NonNull View rootView) {
        int id = R.id.img_up;
        ImageView imgUp = (ImageView) app.util2.ViewFinder.findView(R.id.img_up, rootView);
        if (imgUp != null) {
            id = R.id.line;
            View line = app.util2.ViewFinder.findView(R.id.line, rootView);
            if (line != null) {
                // The title id comes from com.lxj.xpopup.R, not from the app's R. The layout's
                // title view must carry that library id for this lookup to return non-null.
                id = com.lxj.xpopup.R.id.title;
                TextView title = (TextView) app.util2.ViewFinder.findView(com.lxj.xpopup.R.id.title, rootView);
                if (title != null) {
                    return new VipProductBannerTypeAdapterBinding((ConstraintLayout) rootView, imgUp, line, title);
                }
            }
        }
        // id is whichever of the three lookups returned null, and its resource name goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static VipProductBannerTypeAdapterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static VipProductBannerTypeAdapterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vip_product_banner_type_adapter, parent, false);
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
