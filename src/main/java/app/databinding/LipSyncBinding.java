/*
 * Holds typed references to the child views of the activity_lip_sync layout so callers avoid
 * repeated lookups. The inflate overloads inflate the layout without attaching it, optionally add
 * it to a parent, then hand the root to bind. bind looks up each required ID in a fixed order and
 * calls the constructor only once every one is found, otherwise it throws. An instance built this
 * way holds no null looked-up view, and getRoot returns the inflated layout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalio.android.common.widget.CommonTitleBar;
import com.drasalio.android.common.widget.RadiusLinearLayout;
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.wang.avi.AVLoadingIndicatorView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Every field is final and assigned once by the constructor.
 */
public final class LipSyncBinding implements ViewBinding {
    /**
     * Found under R.id.btn_create in bind.
     */
    public final FontWeightValueTextView createButton;

    /**
     * Found under R.id.iv_add_img.
     */
    public final ImageView addImageView;

    /**
     * Found under R.id.ivAllTemplate.
     */
    public final ImageView allTemplateImage;

    /**
     * Found under R.id.ll_bottom_create.
     */
    public final FrameLayout bottomCreateLayout;

    /**
     * Found under R.id.tv_mine_coin.
     */
    public final RTextView mineCoinText;

    /**
     * Found under R.id.rll_img_layout.
     */
    public final RConstraintLayout imageLayout;

    /**
     * Found under R.id.iv_clear_img.
     */
    public final ImageView clearImage;

    /**
     * Found under R.id.rvTemplateCategory.
     */
    public final RecyclerView templateCategoryList;

    /**
     * Found under R.id.rv_action_template.
     */
    public final RecyclerView actionTemplateList;

    public final CommonTitleBar titleBar;

    /**
     * Parameters follow neither the field order nor bind's lookup order, so every call must match
     * this positional list exactly. Several arguments share a type, such as three ImageViews and
     * three RecyclerViews, so a swap still compiles but binds the wrong view. Nothing here checks
     * for null; the non-null guarantee comes only from bind.
     */
    public LipSyncBinding(FrameLayout bottomCreateLayout, ImageView addImageView, ImageView allTemplateImage, ImageView clearImage, LinearLayout mineVipLayout, ConstraintLayout root, RecyclerView actionTemplateList, RecyclerView recommendList, RecyclerView templateCategoryList, CommonTitleBar titleBar, FontWeightValueTextView createButton, FontWeightValueTextView recommendCoinText, RConstraintLayout imageLayout, RLinearLayout changeLayout, RLinearLayout selectImgsLayout, RTextView mineCoinText, AVLoadingIndicatorView loadingIndicator) {
        this.root = root;
        this.createButton = createButton;
        this.addImageView = addImageView;
        this.allTemplateImage = allTemplateImage;
        this.clearImage = clearImage;
        this.bottomCreateLayout = bottomCreateLayout;
        this.changeLayout = changeLayout;
        this.mineVipLayout = mineVipLayout;
        this.loadingIndicator = loadingIndicator;
        this.imageLayout = imageLayout;
        this.selectImgsLayout = selectImgsLayout;
        this.actionTemplateList = actionTemplateList;
        this.recommendList = recommendList;
        this.templateCategoryList = templateCategoryList;
        this.titleBar = titleBar;
        this.mineCoinText = mineCoinText;
        this.recommendCoinText = recommendCoinText;
    }

    /**
     * Inflates with no parent, so layout parameters declared on the root element in XML are not
     * applied and the view stays unattached.
     */
    @NonNull
    public static LipSyncBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LipSyncBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the layout root itself rather than
        // the parent; a given parent still supplies layout parameters for the root.
        View root = inflater.inflate(R.layout.activity_lip_sync, parent, false);
        // Attachment is done by hand after inflation; passing true with a null parent throws
        // NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so if a required view is missing the exception is
        // thrown with the root already added to the parent.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds the required IDs, not only one from inflate; the root
     * itself must be a ConstraintLayout because it is cast at construction.
     */
    @NonNull
    public static LipSyncBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the exception names the first one that is missing.
        int id;
        id = R.id.btn_create;
        // The cast is applied before the null check: a null result passes through, but a view of
        // another class under this ID throws ClassCastException instead of the missing-view error.
        FontWeightValueTextView createButton = (FontWeightValueTextView) ViewFinder.find(id, rootView);
        if (createButton != null) {
            // et_content must exist but its view is not kept; the same holds for ll_desc and
            // ll_recommend below.
            id = R.id.et_content;
            RadiusLinearLayout contentLayout = (RadiusLinearLayout) ViewFinder.find(id, rootView);
            if (contentLayout != null) {
                id = R.id.iv_add_img;
                ImageView addImageView = (ImageView) ViewFinder.find(id, rootView);
                if (addImageView != null) {
                    id = R.id.ivAllTemplate;
                    ImageView allTemplateImage = (ImageView) ViewFinder.find(id, rootView);
                    if (allTemplateImage != null) {
                        id = R.id.iv_clear_img;
                        ImageView clearImage = (ImageView) ViewFinder.find(id, rootView);
                        if (clearImage != null) {
                            id = R.id.ll_bottom_create;
                            FrameLayout bottomCreateLayout = (FrameLayout) ViewFinder.find(id, rootView);
                            if (bottomCreateLayout != null) {
                                id = R.id.ll_change;
                                RLinearLayout changeLayout = (RLinearLayout) ViewFinder.find(id, rootView);
                                if (changeLayout != null) {
                                    id = R.id.ll_desc;
                                    RLinearLayout descLayout = (RLinearLayout) ViewFinder.find(id, rootView);
                                    if (descLayout != null) {
                                        id = R.id.ll_mine_vip;
                                        LinearLayout mineVipLayout = (LinearLayout) ViewFinder.find(id, rootView);
                                        if (mineVipLayout != null) {
                                            id = R.id.ll_recommend;
                                            RadiusLinearLayout recommendLayout = (RadiusLinearLayout) ViewFinder.find(id, rootView);
                                            if (recommendLayout != null) {
                                                id = R.id.loading;
                                                AVLoadingIndicatorView loadingIndicator = (AVLoadingIndicatorView) ViewFinder.find(id, rootView);
                                                if (loadingIndicator != null) {
                                                    id = R.id.rll_img_layout;
                                                    RConstraintLayout imageLayout = (RConstraintLayout) ViewFinder.find(id, rootView);
                                                    if (imageLayout != null) {
                                                        id = R.id.rll_select_imgs;
                                                        RLinearLayout selectImgsLayout = (RLinearLayout) ViewFinder.find(id, rootView);
                                                        if (selectImgsLayout != null) {
                                                            id = R.id.rv_action_template;
                                                            RecyclerView actionTemplateList = (RecyclerView) ViewFinder.find(id, rootView);
                                                            if (actionTemplateList != null) {
                                                                id = R.id.rv_recommend;
                                                                RecyclerView recommendList = (RecyclerView) ViewFinder.find(id, rootView);
                                                                if (recommendList != null) {
                                                                    id = R.id.rvTemplateCategory;
                                                                    RecyclerView templateCategoryList = (RecyclerView) ViewFinder.find(id, rootView);
                                                                    if (templateCategoryList != null) {
                                                                        id = R.id.titleBar;
                                                                        CommonTitleBar titleBar = (CommonTitleBar) ViewFinder.find(id, rootView);
                                                                        if (titleBar != null) {
                                                                            id = R.id.tv_mine_coin;
                                                                            RTextView mineCoinText = (RTextView) ViewFinder.find(id, rootView);
                                                                            if (mineCoinText != null) {
                                                                                id = R.id.tv_recommend_coin;
                                                                                FontWeightValueTextView recommendCoinText = (FontWeightValueTextView) ViewFinder.find(id, rootView);
                                                                                if (recommendCoinText != null) {
                                                                                    // Arguments are in constructor order, not lookup
                                                                                    // order; the cast of rootView throws
                                                                                    // ClassCastException if the layout root is not a
                                                                                    // ConstraintLayout.
                                                                                    return new LipSyncBinding(bottomCreateLayout, addImageView, allTemplateImage, clearImage, mineVipLayout, (ConstraintLayout) rootView, actionTemplateList, recommendList, templateCategoryList, titleBar, createButton, recommendCoinText, imageLayout, changeLayout, selectImgsLayout, mineCoinText, loadingIndicator);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if btn_create is found but et_content is not, id still equals R.id.et_content,
        // and getResourceName gives its full name in package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers of inflate and bind are not forced to catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        // Returns the same view that was passed to bind.
        return root;
    }

    /**
     * The layout root; the view inflate adds to the parent when asked.
     */
    public final ConstraintLayout root;

    /**
     * Found under R.id.ll_mine_vip.
     */
    public final LinearLayout mineVipLayout;

    /**
     * Found under R.id.rll_select_imgs.
     */
    public final RLinearLayout selectImgsLayout;

    /**
     * Found under R.id.loading.
     */
    public final AVLoadingIndicatorView loadingIndicator;

    /**
     * Found under R.id.rv_recommend.
     */
    public final RecyclerView recommendList;

    /**
     * Found under R.id.tv_recommend_coin.
     */
    public final FontWeightValueTextView recommendCoinText;

    /**
     * Found under R.id.ll_change.
     */
    public final RLinearLayout changeLayout;
}
