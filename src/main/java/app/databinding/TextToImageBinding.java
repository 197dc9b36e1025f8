/*
 * Builds the view binding for the text-to-image screen, either by inflating its layout or by
 * wrapping a root that is already inflated. Both inflate overloads hand the new tree to bind. bind
 * walks eight required IDs in a fixed order inside a labeled block. It either constructs the
 * binding from the found views or, at the first lookup that returns null, throws a
 * NullPointerException naming that ID. The resulting object holds only final view references and
 * keeps no other state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.CommonTitleBar;
import com.yt.aispeed.R;
import com.yt.aispeed.widget.AutoHidePanelRecyclerView;

import app.util2.ViewFinder;

public final class TextToImageBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final ImageView addImage;

    public final ImageView guideImageOne;

    public final ImageView guideImageTwo;

    public final View guideView;

    public final AutoHidePanelRecyclerView resultList;

    public final CommonTitleBar titleBar;

    public final CckRTextView bottomActionButton;

    public TextToImageBinding(ConstraintLayout rootLayout, ImageView addImage,
        ImageView guideImageOne, ImageView guideImageTwo, View guideView,
        AutoHidePanelRecyclerView resultList, CommonTitleBar titleBar,
        CckRTextView bottomActionButton) {
        this.rootLayout = rootLayout;
        this.addImage = addImage;
        this.guideImageOne = guideImageOne;
        this.guideImageTwo = guideImageTwo;
        this.guideView = guideView;
        this.resultList = resultList;
        this.titleBar = titleBar;
        this.bottomActionButton = bottomActionButton;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TextToImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextToImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets the parent supply layout parameters without
        // attaching the root. Attachment, when requested, happens afterwards through addView, so a
        // true flag requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_text_to_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextToImageBinding bind(@NonNull View rootView) {
        // Breaks out at the first required view that is missing.
        int id;
        // The id variable is set before every lookup, so after a break it still holds the failing
        // ID. For example, a layout without image_guide_view_2 reaches the throw with that ID, and
        // the message carries its resource name.
        missingId: {
            id = R.id.image_add;
            ImageView addImage = ViewFinder.findChildViewById(id, rootView);
            if (addImage == null) {
                break missingId;
            }

            id = R.id.image_guide_view_1;
            ImageView guideImageOne = ViewFinder.findChildViewById(id, rootView);
            if (guideImageOne == null) {
                break missingId;
            }

            id = R.id.image_guide_view_2;
            ImageView guideImageTwo = ViewFinder.findChildViewById(id, rootView);
            if (guideImageTwo == null) {
                break missingId;
            }

            id = R.id.image_guide_view_3;
            View guideView = ViewFinder.findChildViewById(id, rootView);
            if (guideView == null) {
                break missingId;
            }

            // This container is looked up and must exist, yet it is not passed to the constructor;
            // its absence still aborts binding.
            id = R.id.text2ImgBottomAction;
            ConstraintLayout text2ImgBottomAction = ViewFinder.findChildViewById(id, rootView);
            if (text2ImgBottomAction == null) {
                break missingId;
            }

            id = R.id.text2ImgRvList;
            AutoHidePanelRecyclerView resultList = ViewFinder.findChildViewById(id, rootView);
            if (resultList == null) {
                break missingId;
            }

            id = R.id.text2ImgTitleBar;
            CommonTitleBar titleBar = ViewFinder.findChildViewById(id, rootView);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.text2ImgTvBottomActionBtn;
            CckRTextView bottomActionButton = ViewFinder.findChildViewById(id, rootView);
            if (bottomActionButton == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type fails
            // here with a ClassCastException after all lookups have succeeded.
            return new TextToImageBinding((ConstraintLayout) rootView, addImage, guideImageOne,
                    guideImageTwo, guideView, resultList, titleBar, bottomActionButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
