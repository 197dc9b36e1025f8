/*
 * Holds typed references to the child views of the ai_extend_popup layout. inflate produces the
 * layout root without attaching it, optionally adds it to a parent, and passes it to bind. bind
 * looks up each required ID in a fixed order and builds the instance only when all are present,
 * otherwise it throws. The root view is stored twice, as root and as container, and getRoot
 * returns it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;
import com.yt.aispeed.widget.CustomEditText;

import app.util2.ViewFinder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Every field is final; when built by bind, each refers to a non-null view from the inflated
 * layout.
 */
public final class AiExtendPopupBinding implements ViewBinding {
    /**
     * Found under R.id.btn_use.
     */
    public final CckRTextView useButton;

    /**
     * Found under R.id.ll_content.
     */
    public final RRelativeLayout contentLayout;

    /**
     * The layout root; when built by bind it is the same object as container.
     */
    public final RConstraintLayout root;

    /**
     * Found under R.id.tv_write.
     */
    public final ImageView writeImage;

    /**
     * Found under R.id.tv_copy.
     */
    public final RTextView copyText;

    /**
     * Found under R.id.iv_paste.
     */
    public final ImageView pasteImage;

    /**
     * Found under R.id.et_content_et.
     */
    public final CustomEditText contentEditText;

    /**
     * Found under R.id.ll_create.
     */
    public final RLinearLayout createLayout;

    /**
     * Found under R.id.tv_clear.
     */
    public final FontWeightValueTextView clearText;

    /**
     * Found under R.id.tv_count_3.
     */
    public final RTextView countThreeText;

    /**
     * Found under R.id.iv_back.
     */
    public final ImageView backImage;

    /**
     * Not looked up by ID: bind passes the root view cast to RConstraintLayout, so it equals root.
     */
    public final RConstraintLayout container;

    /**
     * Found under R.id.btn_create.
     */
    public final RTextView createButton;

    /**
     * Found under R.id.tv_count.
     */
    public final FontWeightValueTextView countText;

    /**
     * Found under R.id.tv_confirm.
     */
    public final RTextView confirmText;

    /**
     * Found under R.id.tv_count_1.
     */
    public final RTextView countOneText;

    /**
     * Found under R.id.tv_content.
     */
    public final TextView contentText;

    /**
     * Found under R.id.iv_close.
     */
    public final ImageView closeImage;

    /**
     * Found under R.id.tv_count_2.
     */
    public final RTextView countTwoText;

    /**
     * Found under the scrollView ID from com.lxj.xpopup.R, not the app's own R.
     */
    public final NestedScrollView scrollView;

    /**
     * root and container are separate parameters, though bind passes the same view for both. Many
     * neighbouring arguments share a type, such as five RTextViews and four ImageViews, so a swap
     * compiles but binds the wrong view. No null checks happen here.
     */
    public AiExtendPopupBinding(RConstraintLayout root, RTextView createButton, CckRTextView useButton, CustomEditText contentEditText, ImageView backImage, ImageView closeImage, ImageView pasteImage, RRelativeLayout contentLayout, RLinearLayout createLayout, RConstraintLayout container, NestedScrollView scrollView, FontWeightValueTextView clearText, RTextView confirmText, TextView contentText, RTextView copyText, FontWeightValueTextView countText, RTextView countOneText, RTextView countTwoText, RTextView countThreeText, ImageView writeImage) {
        this.root = root;
        this.createButton = createButton;
        this.useButton = useButton;
        this.contentEditText = contentEditText;
        this.backImage = backImage;
        this.closeImage = closeImage;
        this.pasteImage = pasteImage;
        this.contentLayout = contentLayout;
        this.createLayout = createLayout;
        this.container = container;
        this.scrollView = scrollView;
        this.clearText = clearText;
        this.confirmText = confirmText;
        this.contentText = contentText;
        this.copyText = copyText;
        this.countText = countText;
        this.countOneText = countOneText;
        this.countTwoText = countTwoText;
        this.countThreeText = countThreeText;
        this.writeImage = writeImage;
    }

    @NonNull
    public static AiExtendPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root's XML layout parameters are not applied, and the view is
        // returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiExtendPopupBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root, not the parent; the
        // parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.ai_extend_popup, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is already in the parent if this call throws for a missing view.
        return bind(root);
    }

    /**
     * rootView must be an RConstraintLayout, because it is cast as soon as the first ten lookups
     * succeed.
     */
    @NonNull
    public static AiExtendPopupBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the exception names the first one that is missing.
        int id;
        id = R.id.btn_create;
        // The cast runs before the null check, so a view of another class under this ID throws
        // ClassCastException rather than the missing-view error.
        RTextView createButton = (RTextView) ViewFinder.find(id, rootView);
        if (createButton != null) {
            id = R.id.btn_use;
            CckRTextView useButton = (CckRTextView) ViewFinder.find(id, rootView);
            if (useButton != null) {
                id = R.id.et_content_et;
                CustomEditText contentEditText = (CustomEditText) ViewFinder.find(id, rootView);
                if (contentEditText != null) {
                    // fl, ll_count, tv_1, tv_2 and tv_title must be present, but their views are
                    // not kept.
                    id = R.id.fl;
                    FrameLayout frameLayout = (FrameLayout) ViewFinder.find(id, rootView);
                    if (frameLayout != null) {
                        id = R.id.iv_back;
                        ImageView backImage = (ImageView) ViewFinder.find(id, rootView);
                        if (backImage != null) {
                            id = R.id.iv_close;
                            ImageView closeImage = (ImageView) ViewFinder.find(id, rootView);
                            if (closeImage != null) {
                                id = R.id.iv_paste;
                                ImageView pasteImage = (ImageView) ViewFinder.find(id, rootView);
                                if (pasteImage != null) {
                                    id = R.id.ll_content;
                                    RRelativeLayout contentLayout = (RRelativeLayout) ViewFinder.find(id, rootView);
                                    if (contentLayout != null) {
                                        id = R.id.ll_count;
                                        LinearLayout countLayout = (LinearLayout) ViewFinder.find(id, rootView);
                                        if (countLayout != null) {
                                            id = R.id.ll_create;
                                            RLinearLayout createLayout = (RLinearLayout) ViewFinder.find(id, rootView);
                                            if (createLayout != null) {
                                                // The root cast happens mid-chain, after ll_create
                                                // is found and before the scroll view is looked up,
                                                // so a root of another class throws
                                                // ClassCastException here even if later views are
                                                // missing.
                                                RConstraintLayout container = (RConstraintLayout) rootView;
                                                // This ID comes from com.lxj.xpopup.R, so the layout
                                                // must give this view that library's scrollView ID.
                                                id = com.lxj.xpopup.R.id.scrollView;
                                                NestedScrollView scrollView = (NestedScrollView) ViewFinder.find(id, rootView);
                                                if (scrollView != null) {
                                                    id = R.id.tv_1;
                                                    TextView firstText = (TextView) ViewFinder.find(id, rootView);
                                                    if (firstText != null) {
                                                        id = R.id.tv_2;
                                                        TextView secondText = (TextView) ViewFinder.find(id, rootView);
                                                        if (secondText != null) {
                                                            id = R.id.tv_clear;
                                                            FontWeightValueTextView clearText = (FontWeightValueTextView) ViewFinder.find(id, rootView);
                                                            if (clearText != null) {
                                                                id = R.id.tv_confirm;
                                                                RTextView confirmText = (RTextView) ViewFinder.find(id, rootView);
                                                                if (confirmText != null) {
                                                                    id = R.id.tv_content;
                                                                    TextView contentText = (TextView) ViewFinder.find(id, rootView);
                                                                    if (contentText != null) {
                                                                        id = R.id.tv_copy;
                                                                        RTextView copyText = (RTextView) ViewFinder.find(id, rootView);
                                                                        if (copyText != null) {
                                                                            id = R.id.tv_count;
                                                                            FontWeightValueTextView countText = (FontWeightValueTextView) ViewFinder.find(id, rootView);
                                                                            if (countText != null) {
                                                                                id = R.id.tv_count_1;
                                                                                RTextView countOneText = (RTextView) ViewFinder.find(id, rootView);
                                                                                if (countOneText != null) {
                                                                                    id = R.id.tv_count_2;
                                                                                    RTextView countTwoText = (RTextView) ViewFinder.find(id, rootView);
                                                                                    if (countTwoText != null) {
                                                                                        id = R.id.tv_count_3;
                                                                                        RTextView countThreeText = (RTextView) ViewFinder.find(id, rootView);
                                                                                        if (countThreeText != null) {
                                                                                            id = R.id.tv_title;
                                                                                            FontWeightValueTextView titleText = (FontWeightValueTextView) ViewFinder.find(id, rootView);
                                                                                            if (titleText != null) {
                                                                                                id = R.id.tv_write;
                                                                                                ImageView writeImage = (ImageView) ViewFinder.find(id, rootView);
                                                                                                if (writeImage != null) {
                                                                                                    // container is passed twice, filling both the root
                                                                                                    // and container parameters.
                                                                                                    return new AiExtendPopupBinding(container, createButton, useButton, contentEditText, backImage, closeImage, pasteImage, contentLayout, createLayout, container, scrollView, clearText, confirmText, contentText, copyText, countText, countOneText, countTwoText, countThreeText, writeImage);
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
                    }
                }
            }
        }
        // Example: if every lookup through ll_create succeeds but the scroll view is absent, id is
        // com.lxj.xpopup.R.id.scrollView and the message carries that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        // Returns the same object held in container.
        return root;
    }
}
