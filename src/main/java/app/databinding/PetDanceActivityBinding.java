/*
 * Holds typed references to the child views of the activity_pet_dance layout: the title bar, the
 * upload area and the picked-photo preview (with its close and re-upload controls), the tutorial
 * entry, the example, category and action template lists, the coin balance and cost row, and the
 * create area. bind looks up every required ID and throws naming the first one that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.CommonTitleBar;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

/**
 * Fields are filled inside the private constructor, so a missing view aborts construction and no
 * partly filled binding ever exists.
 */
public final class PetDanceActivityBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CommonTitleBar titleBar;
    public final LinearLayout layoutUpload;
    public final FrameLayout layoutImagePreview;
    public final ImageView ivPetImage;
    public final ImageView btnClosePreview;
    public final TextView btnReupload;
    public final TextView btnTutorial;
    public final RecyclerView rvImageExample;
    public final RecyclerView rvCategory;
    public final RecyclerView rvActionTemplate;
    public final TextView tvGoldCoin;
    public final LinearLayout layoutCost;
    public final TextView tvCost;
    public final LinearLayout layoutCreate;
    public final FrameLayout layoutPreview;
    public final TextView btnCreate;

    private PetDanceActivityBinding(View root) {
        // The root cast runs first, so a root that is not a ConstraintLayout throws
        // ClassCastException before any child lookup.
        rootView = (ConstraintLayout) root;
        // Lookups run in this field order, so when several IDs are missing the exception names the
        // earliest one in this list, starting with titleBar.
        titleBar = find(root, R.id.titleBar);
        layoutUpload = find(root, R.id.layout_upload);
        layoutImagePreview = find(root, R.id.layout_image_preview);
        ivPetImage = find(root, R.id.iv_pet_image);
        btnClosePreview = find(root, R.id.btn_close_preview);
        btnReupload = find(root, R.id.btn_reupload);
        btnTutorial = find(root, R.id.btn_tutorial);
        rvImageExample = find(root, R.id.rv_image_example);
        rvCategory = find(root, R.id.rv_category);
        rvActionTemplate = find(root, R.id.rv_action_template);
        tvGoldCoin = find(root, R.id.tv_gold_coin);
        layoutCost = find(root, R.id.layout_cost);
        tvCost = find(root, R.id.tv_cost);
        layoutCreate = find(root, R.id.layout_create);
        layoutPreview = find(root, R.id.layout_preview);
        btnCreate = find(root, R.id.btn_create);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = ViewFinder.find(id, root);
        // A null from ViewFinder.find counts as missing; the message carries the full resource
        // name of the ID rather than its integer value.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) view;
    }

    @NonNull
    public static PetDanceActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PetDanceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout parameters; attaching happens
        // below and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_pet_dance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PetDanceActivityBinding bind(@NonNull View rootView) {
        // Only delegates; every check is done by the constructor.
        return new PetDanceActivityBinding(rootView);
    }

    /**
     * Returns the ConstraintLayout type, so callers get the root without casting.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
