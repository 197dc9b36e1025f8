/*
 * Holds typed references to the child views of the activity_photo_dance layout: the title bar, the
 * photo picker and its preview with the clear control, the example strip, the category and action
 * template lists, the coin texts and the create button with its loading indicator. bind looks up
 * every required ID and throws naming the first one that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.CommonTitleBar;
import com.drasalio.android.common.widget.RadiusLinearLayout;
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.wang.avi.AVLoadingIndicatorView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

/**
 * Binds the photo-dance views field by field: the private constructor calls find once per field,
 * and each call either returns the view or throws. Because the lookups run in the order the
 * constructor lists them, a missing btn_create is reported before anything else. The root is held
 * as a ConstraintLayout, and getRoot returns that type. bind only wraps the constructor, and both
 * inflate overloads reach it.
 */
public final class ActivityPhotoDanceBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FontWeightValueTextView btnCreate;
    public final ImageView ivAddImg;
    /** The clear control of the picked photo (iv_clear_img). */
    public final ImageView delImage;
    public final FrameLayout llBottomCreate;
    public final LinearLayout llMineVip;
    /** The example strip's container (ll_recommend). */
    public final RadiusLinearLayout exampleLayout;
    public final AVLoadingIndicatorView loading;
    public final RConstraintLayout rllImgLayout;
    public final RLinearLayout rllSelectImgs;
    public final RecyclerView rvActionTemplate;
    public final RecyclerView rvRecommend;
    public final RecyclerView rvTemplateCategory;
    public final CommonTitleBar titleBar;
    public final RTextView tvMineCoin;
    public final FontWeightValueTextView tvRecommendCoin;

    /**
     * Lookups run top to bottom. If ll_mine_vip is absent, the first four fields were already
     * resolved, but the exception leaves no instance behind.
     */
    private ActivityPhotoDanceBinding(View root) {
        // The root cast fails with ClassCastException if the layout's top element is not a
        // ConstraintLayout.
        rootView = (ConstraintLayout) root;
        btnCreate = find(root, R.id.btn_create);
        ivAddImg = find(root, R.id.iv_add_img);
        delImage = find(root, R.id.iv_clear_img);
        llBottomCreate = find(root, R.id.ll_bottom_create);
        llMineVip = find(root, R.id.ll_mine_vip);
        exampleLayout = find(root, R.id.ll_recommend);
        loading = find(root, R.id.loading);
        rllImgLayout = find(root, R.id.rll_img_layout);
        rllSelectImgs = find(root, R.id.rll_select_imgs);
        rvActionTemplate = find(root, R.id.rv_action_template);
        rvRecommend = find(root, R.id.rv_recommend);
        rvTemplateCategory = find(root, R.id.rvTemplateCategory);
        titleBar = find(root, R.id.titleBar);
        tvMineCoin = find(root, R.id.tv_mine_coin);
        tvRecommendCoin = find(root, R.id.tv_recommend_coin);
    }

    /**
     * Returns the view cast to whatever field type the caller assigns it to. The cast here is
     * unchecked, so a class mismatch surfaces as ClassCastException at the assignment in the
     * constructor, not inside this method.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // ViewFinder.find is the lookup here, unlike the findChildView calls used by the other
        // bindings.
        View view = ViewFinder.find(id, root);
        if (view == null) {
            // The message uses the id's full package:type/entry name.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) view;
    }

    @NonNull
    public static ActivityPhotoDanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhotoDanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the returned view is the layout root, which the constructor
        // casts to ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_photo_dance, parent, false);
        // parent must be non-null when this is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhotoDanceBinding bind(@NonNull View rootView) {
        // Any missing id or wrong view class raises from inside this call.
        return new ActivityPhotoDanceBinding(rootView);
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
