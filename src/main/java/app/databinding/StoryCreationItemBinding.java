/*
 * Binds the item_discover_type_story_creation layout, giving access to its arrow, background
 * image, title background and three text labels. bind looks up six ids that carry a
 * discoverStoryCreation prefix and passes the results, in order, to a constructor whose fields use
 * shorter names. A missing id ends in an exception naming it, and a root that is not a
 * RadiusConstraintLayout fails the cast.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.util2.ViewFinder;

import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.RadiusConstraintLayout;
import com.yt.aispeed.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class StoryCreationItemBinding implements ViewBinding {
    public final RadiusConstraintLayout rootView;

    public final ImageView ivArrow;

    public final ImageView ivBgImg;

    public final ImageView ivTitleBg;

    public final CckRTextView tvContent;

    public final CckRTextView tvTitleName;

    public final CckRTextView tvUsageCount;

    /**
     * Parameters pair up by position with the prefixed lookups in bind, for example
     * discoverStoryCreationIvArrow becomes ivArrow. Reordering either side would silently mismatch
     * views of the same class.
     */
    public StoryCreationItemBinding(RadiusConstraintLayout rootView, ImageView ivArrow,
            ImageView ivBgImg, ImageView ivTitleBg, CckRTextView tvContent,
            CckRTextView tvTitleName, CckRTextView tvUsageCount) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.ivBgImg = ivBgImg;
        this.ivTitleBg = ivTitleBg;
        this.tvContent = tvContent;
        this.tvTitleName = tvTitleName;
        this.tvUsageCount = tvUsageCount;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryCreationItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root has no container LayoutParams until it is added.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoryCreationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so parent only shapes the LayoutParams. The addView
        // call needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_discover_type_story_creation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryCreationItemBinding bind(@NonNull View rootView) {
                int id;
// id is set before each search, so a break leaves id on the first view that was not found.
missingId: {
            id = R.id.discoverStoryCreationIvArrow;
            ImageView discoverStoryCreationIvArrow = (ImageView) ViewFinder.find(id, rootView);
            if (discoverStoryCreationIvArrow == null) {
                break missingId;
            }

            id = R.id.discoverStoryCreationIvBgImg;
            ImageView discoverStoryCreationIvBgImg = (ImageView) ViewFinder.find(id, rootView);
            if (discoverStoryCreationIvBgImg == null) {
                break missingId;
            }

            id = R.id.discoverStoryCreationIvTitleBg;
            ImageView discoverStoryCreationIvTitleBg = (ImageView) ViewFinder.find(id, rootView);
            if (discoverStoryCreationIvTitleBg == null) {
                break missingId;
            }

            // The three CckRTextView lookups share one class. If two layout ids were swapped, the
            // casts would not catch it.
            id = R.id.discoverStoryCreationTvContent;
            CckRTextView discoverStoryCreationTvContent = (CckRTextView) ViewFinder.find(id, rootView);
            if (discoverStoryCreationTvContent == null) {
                break missingId;
            }

            id = R.id.discoverStoryCreationTvTitleName;
            CckRTextView discoverStoryCreationTvTitleName = (CckRTextView) ViewFinder.find(id, rootView);
            if (discoverStoryCreationTvTitleName == null) {
                break missingId;
            }

            id = R.id.discoverStoryCreationTvUsageCount;
            CckRTextView discoverStoryCreationTvUsageCount = (CckRTextView) ViewFinder.find(id, rootView);
            if (discoverStoryCreationTvUsageCount == null) {
                break missingId;
            }

            // The six views are passed in the same order as the constructor parameters. The root
            // cast requires a RadiusConstraintLayout.
            return new StoryCreationItemBinding((RadiusConstraintLayout) rootView, discoverStoryCreationIvArrow, discoverStoryCreationIvBgImg, discoverStoryCreationIvTitleBg, discoverStoryCreationTvContent, discoverStoryCreationTvTitleName, discoverStoryCreationTvUsageCount);
        }
        // getResourceName gives the package:type/entry form of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
