/*
 * Gives typed, final references to the children of the item_dubbing_adapter layout so callers do
 * not repeat view lookups. Either inflate overload creates the view tree and passes it to bind.
 * bind checks each required id in turn, throws on the first one whose lookup is null, and
 * otherwise builds a single instance. getRoot then returns the top view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.RadiusConstraintLayout;
import com.drasalio.android.common.widget.RadiusImageView;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

public final class ItemDubbingAdapterBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Same object as rootView, because bind passes the root, cast to RadiusConstraintLayout, into
     * both constructor slots.
     */
    public final RadiusConstraintLayout container;

    public final RadiusImageView ivImg;

    public final ImageView ivPlay;

    public final RadiusConstraintLayout rootView;

    public final RTextView topTips;

    public final CckRTextView tvDesc;

    public final CckRTextView tvName;

    /**
     * Declared as an ImageView despite its name, because bind casts the tv_title view to
     * ImageView.
     */
    public final ImageView tvTitle;

    public ItemDubbingAdapterBinding(RadiusConstraintLayout rootView, RadiusImageView ivImg, ImageView ivPlay, RadiusConstraintLayout container, RTextView topTips, CckRTextView tvDesc, CckRTextView tvName, ImageView tvTitle) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.ivPlay = ivPlay;
        this.container = container;
        this.topTips = topTips;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvTitle = tvTitle;
    }

    @androidx.annotation.NonNull
    public static ItemDubbingAdapterBinding bind(@androidx.annotation.NonNull View rootView) {
        // id is set before every lookup, so when the nested chain stops early it still holds the
        // id of the view whose lookup returned null.
        int id = R.id.iv_img;
        RadiusImageView ivImg = (RadiusImageView) app.util2.ViewFinder.findView(R.id.iv_img, rootView);
        if (ivImg != null) {
            id = R.id.iv_play;
            ImageView ivPlay = (ImageView) app.util2.ViewFinder.findView(R.id.iv_play, rootView);
            if (ivPlay != null) {
                // The root itself is cast rather than looked up. If the root is any other type,
                // ClassCastException is thrown here, before the last four lookups.
                RadiusConstraintLayout container = (RadiusConstraintLayout) rootView;
                id = R.id.top_tips;
                RTextView topTips = (RTextView) app.util2.ViewFinder.findView(R.id.top_tips, rootView);
                if (topTips != null) {
                    id = R.id.tv_desc;
                    CckRTextView tvDesc = (CckRTextView) app.util2.ViewFinder.findView(R.id.tv_desc, rootView);
                    if (tvDesc != null) {
                        id = R.id.tv_name;
                        CckRTextView tvName = (CckRTextView) app.util2.ViewFinder.findView(R.id.tv_name, rootView);
                        if (tvName != null) {
                            id = R.id.tv_title;
                            ImageView tvTitle = (ImageView) app.util2.ViewFinder.findView(R.id.tv_title, rootView);
                            if (tvTitle != null) {
                                return new ItemDubbingAdapterBinding(container, ivImg, ivPlay, container, topTips, tvDesc, tvName, tvTitle);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns that int id into its
        // resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static ItemDubbingAdapterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemDubbingAdapterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so parent only supplies layout
        // params. The root is added by hand below, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_dubbing_adapter, parent, false);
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
