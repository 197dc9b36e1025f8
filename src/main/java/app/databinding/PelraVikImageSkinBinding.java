/*
 * Binds the skin-picker layout to typed fields. inflate builds the view tree and hands its root to
 * bind. bind looks up each required child by ID and stops at the first one that is absent. Only
 * when every lookup succeeds does the constructor store the views in final fields, which callers
 * then read directly, such as previewIv or exampleList. A missing child aborts binding with an
 * exception that names that child's resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.drasalio.android.common.widget.CommonTitleBar;
import com.drasalio.android.common.widget.RadiusFrameLayout;
import com.drasalio.android.common.widget.RadiusImageView;
import com.qmdeve.blurview.widget.BlurView;
import com.ruffian.library.widget.RLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yt.aispeed.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.util2.ViewFinder;

public final class PelraVikImageSkinBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SuperTextView deleteButton;

    @NonNull
    public final ImageView editIv;

    /**
     * Holds the same object as rootView, because bind passes the root ConstraintLayout for both
     * constructor arguments, so changes made through either field affect the one root view.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView exampleList;

    @NonNull
    public final ImageView previewBgIv;

    @NonNull
    public final TextView previewHintTv;

    @NonNull
    public final RadiusImageView previewIv;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final CommonTitleBar titleBar;

    /**
     * Arguments are assigned by position, not by matching names: clSkinSwitch becomes
     * contentLayout and imageSkinRv becomes exampleList, so callers must pass them in exactly the
     * order bind uses.
     */
    public PelraVikImageSkinBinding(@NonNull ConstraintLayout constraintLayout,
            @NonNull SuperTextView superTextView,
            @NonNull ImageView imageView,
            @NonNull ImageView previewBgIv,
            @NonNull TextView previewHintTv,
            @NonNull RadiusImageView previewIv,
            @NonNull SmartRefreshLayout imageSkinRefreshLayout,
            @NonNull ConstraintLayout clSkinSwitch,
            @NonNull RecyclerView imageSkinRv,
            @NonNull CommonTitleBar commonTitleBar) {
        this.rootView = constraintLayout;
        this.deleteButton = superTextView;
        this.editIv = imageView;
        this.previewBgIv = previewBgIv;
        this.previewHintTv = previewHintTv;
        this.previewIv = previewIv;
        this.refreshLayout = imageSkinRefreshLayout;
        this.contentLayout = clSkinSwitch;
        this.exampleList = imageSkinRv;
        this.titleBar = commonTitleBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PelraVikImageSkinBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching, so the root gets no LayoutParams from a
        // container; use the three-argument form when the view will go into a known parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PelraVikImageSkinBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here, so bind always receives the inflated root rather than
        // the parent; a given parent only supplies LayoutParams.
        View inflate = layoutInflater.inflate(R.layout.activity_ai_star_image_skin, viewGroup, false);
        if (z) {
            // Requires a non-null viewGroup whenever z is true, since addView is called on it
            // directly.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static PelraVikImageSkinBinding bind(@NonNull View view) {
        // i records the ID currently being looked up, so the final exception reports exactly which
        // child was missing; for example, if imageSkinEditIv is absent, i still holds that ID when
        // control drops to the throw.
        int i = R.id.imageSkinDeleteButton;
        SuperTextView superTextView = (SuperTextView) ViewFinder.findView(R.id.imageSkinDeleteButton,view);
        if (superTextView != null) {
            i = R.id.imageSkinEditIv;
            ImageView imageView = (ImageView) ViewFinder.findView(R.id.imageSkinEditIv,view);
            if (imageView != null) {
                i = R.id.imageSkinListPanel;
                // The list panel, panel title, blur background, blur view and card container must
                // be present for binding to succeed, but they are not kept in fields, so code that
                // needs them has to find them again.
                RLinearLayout rLinearLayout = (RLinearLayout) ViewFinder.findView(R.id.imageSkinListPanel,view);
                if (rLinearLayout != null) {
                    i = R.id.imageSkinPanelTitleTv;
                    TextView textView = (TextView) ViewFinder.findView(R.id.imageSkinPanelTitleTv,view);
                    if (textView != null) {
                        i = R.id.imageSkinPreviewBlurBgIv;
                        ImageView imageView2 = (ImageView) ViewFinder.findView(R.id.imageSkinPreviewBlurBgIv,view);
                        if (imageView2 != null) {
                            i = R.id.imageSkinPreviewBlurView;
                            BlurView blurView = (BlurView) ViewFinder.findView(R.id.imageSkinPreviewBlurView,view);
                            if (blurView != null) {
                                i = R.id.imageSkinPreviewCardContainer;
                                RadiusFrameLayout radiusFrameLayout = (RadiusFrameLayout) ViewFinder.findView(R.id.imageSkinPreviewCardContainer,view);
                                if (radiusFrameLayout != null) {
                                    i = R.id.imageSkinPreviewHintTv;
                                    TextView textView2 = (TextView) ViewFinder.findView(R.id.imageSkinPreviewHintTv,view);
                                    if (textView2 != null) {
                                        i = R.id.imageSkinPreviewIv;
                                        RadiusImageView radiusImageView = (RadiusImageView) ViewFinder.findView(R.id.imageSkinPreviewIv,view);
                                        if (radiusImageView != null) {
                                            i = R.id.imageSkinRefreshLayout;
                                            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewFinder.findView(R.id.imageSkinRefreshLayout,view);
                                            if (smartRefreshLayout != null) {
                                                // The root itself is cast, not searched, so a layout
                                                // whose root is not a ConstraintLayout fails here
                                                // with ClassCastException rather than with the
                                                // missing-view message.
                                                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                                i = R.id.imageSkinRv;
                                                RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(R.id.imageSkinRv,view);
                                                if (recyclerView != null) {
                                                    i = R.id.imageSkinTitleBar;
                                                    CommonTitleBar commonTitleBar = (CommonTitleBar) ViewFinder.findView(R.id.imageSkinTitleBar,view);
                                                    if (commonTitleBar != null) {
                                                        return new PelraVikImageSkinBinding(constraintLayout, superTextView, imageView, imageView2, textView2, radiusImageView, smartRefreshLayout, constraintLayout, recyclerView, commonTitleBar);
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
        // Reached only when some lookup returned null; getResourceName turns the ID in i into its
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
