/*
 * Binds an existing view hierarchy to fifteen typed children. It offers only bind, with no
 * inflate, so the caller supplies a root inflated elsewhere. bind checks its ids in a fixed order
 * and builds the binding only after every lookup returns non-null; otherwise it throws a
 * NullPointerException naming the first absent id. The root is stored as a plain View and never
 * cast, so any root class is accepted, and only the children's classes are checked through casts.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.RadiusFrameLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

/**
 * Instances hold only final view references and no other state.
 */
public final class GenerateStateBinding implements ViewBinding {
    /**
     * Typed View rather than a layout class, so getRoot returns exactly the view passed to bind.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ConstraintLayout generateClNormalState;

    @NonNull
    public final RadiusFrameLayout generateStateFlBtnContainer;

    @NonNull
    public final ImageView generateStateIvState;

    @NonNull
    public final ImageView generateStateIvVipContent;

    @NonNull
    public final SVGAImageView generateStateLoading;

    @NonNull
    public final CckRTextView generateStateTvBtn;

    @NonNull
    public final CckRTextView generateStateTvContent;

    @NonNull
    public final CckRTextView generateStateTvTips;

    @NonNull
    public final CckRTextView generateStateTvTryOther;

    @NonNull
    public final ImageView ivApngMask;

    @NonNull
    public final ImageView ivMask;

    @NonNull
    public final ImageView successVipUpgradeBtnConfirm;

    @NonNull
    public final RLinearLayout successVipUpgradeClContainer;

    @NonNull
    public final CckRTextView successVipUpgradeTvGoldCoin;

    /**
     * Plain View, so bind accepts any widget class under this id.
     */
    @NonNull
    public final View successVipUpgradeViewBg;

    /**
     * Arguments arrive by position from bind; the four CckRTextView parameters after
     * generateStateTvBtn's position share one type, so swapping them would compile yet bind the
     * wrong views.
     */
    public GenerateStateBinding(@NonNull View rootView,
            @NonNull ConstraintLayout generateClNormalState,
            @NonNull RadiusFrameLayout generateStateFlBtnContainer,
            @NonNull ImageView generateStateIvState, @NonNull ImageView generateStateIvVipContent,
            @NonNull SVGAImageView generateStateLoading,
            @NonNull CckRTextView generateStateTvBtn,
            @NonNull CckRTextView generateStateTvContent, @NonNull CckRTextView generateStateTvTips,
            @NonNull CckRTextView generateStateTvTryOther, @NonNull ImageView ivApngMask,
            @NonNull ImageView ivMask, @NonNull ImageView successVipUpgradeBtnConfirm,
            @NonNull RLinearLayout successVipUpgradeClContainer,
            @NonNull CckRTextView successVipUpgradeTvGoldCoin,
            @NonNull View successVipUpgradeViewBg) {
        this.rootView = rootView;
        this.generateClNormalState = generateClNormalState;
        this.generateStateFlBtnContainer = generateStateFlBtnContainer;
        this.generateStateIvState = generateStateIvState;
        this.generateStateIvVipContent = generateStateIvVipContent;
        this.generateStateLoading = generateStateLoading;
        this.generateStateTvBtn = generateStateTvBtn;
        this.generateStateTvContent = generateStateTvContent;
        this.generateStateTvTips = generateStateTvTips;
        this.generateStateTvTryOther = generateStateTvTryOther;
        this.ivApngMask = ivApngMask;
        this.ivMask = ivMask;
        this.successVipUpgradeBtnConfirm = successVipUpgradeBtnConfirm;
        this.successVipUpgradeClContainer = successVipUpgradeClContainer;
        this.successVipUpgradeTvGoldCoin = successVipUpgradeTvGoldCoin;
        this.successVipUpgradeViewBg = successVipUpgradeViewBg;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the root given to bind unchanged.
        return rootView;
    }

    @NonNull
    public static GenerateStateBinding bind(@NonNull View rootView) {
        // Looks up every required child; breaks out with the id of the first one missing.
        int id;
        // A null lookup breaks out of this block with id still naming the failed id, skipping the
        // return.
        missingId: {
            id = R.id.generateClNormalState;
            ConstraintLayout generateClNormalState = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (generateClNormalState == null) {
                break missingId;
            }

            // Example: if generateClNormalState is found but this lookup returns null, the block
            // breaks with id equal to R.id.generateStateFlBottomContainer, and the message names
            // that id rather than any later one.
            id = R.id.generateStateFlBottomContainer;
            FrameLayout generateStateFlBottomContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (generateStateFlBottomContainer == null) {
                break missingId;
            }

            id = R.id.generateStateFlBtnContainer;
            RadiusFrameLayout generateStateFlBtnContainer = (RadiusFrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (generateStateFlBtnContainer == null) {
                break missingId;
            }

            id = R.id.generateStateFlContentContainer;
            FrameLayout generateStateFlContentContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (generateStateFlContentContainer == null) {
                break missingId;
            }

            id = R.id.generateStateFlTopContainer;
            FrameLayout generateStateFlTopContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (generateStateFlTopContainer == null) {
                break missingId;
            }

            id = R.id.generateStateIvState;
            ImageView generateStateIvState = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (generateStateIvState == null) {
                break missingId;
            }

            id = R.id.generateStateIvVipContent;
            ImageView generateStateIvVipContent = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (generateStateIvVipContent == null) {
                break missingId;
            }

            id = R.id.generateStateLoading;
            // Cast to SVGAImageView before the null check, so a view of another class under this
            // id throws ClassCastException, not the missing-view exception.
            SVGAImageView generateStateLoading = (SVGAImageView) ViewFinder.findChildViewById(id, rootView);
            if (generateStateLoading == null) {
                break missingId;
            }

            id = R.id.generateStateTvBtn;
            CckRTextView generateStateTvBtn = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
            if (generateStateTvBtn == null) {
                break missingId;
            }

            id = R.id.generateStateTvContent;
            CckRTextView generateStateTvContent = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
            if (generateStateTvContent == null) {
                break missingId;
            }

            id = R.id.generateStateTvTips;
            CckRTextView generateStateTvTips = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
            if (generateStateTvTips == null) {
                break missingId;
            }

            id = R.id.generateStateTvTryOther;
            CckRTextView generateStateTvTryOther = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
            if (generateStateTvTryOther == null) {
                break missingId;
            }

            id = R.id.ivApngMask;
            ImageView ivApngMask = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivApngMask == null) {
                break missingId;
            }

            id = R.id.ivMask;
            ImageView ivMask = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivMask == null) {
                break missingId;
            }

            id = R.id.successVipUpgradeBtnConfirm;
            ImageView successVipUpgradeBtnConfirm = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (successVipUpgradeBtnConfirm == null) {
                break missingId;
            }

            id = R.id.successVipUpgradeClContainer;
            RLinearLayout successVipUpgradeClContainer = (RLinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (successVipUpgradeClContainer == null) {
                break missingId;
            }

            id = R.id.successVipUpgradeTvGoldCoin;
            CckRTextView successVipUpgradeTvGoldCoin = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
            if (successVipUpgradeTvGoldCoin == null) {
                break missingId;
            }

            id = R.id.successVipUpgradeViewBg;
            // No cast; any view under this id satisfies the lookup.
            View successVipUpgradeViewBg = ViewFinder.findChildViewById(id, rootView);
            if (successVipUpgradeViewBg == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded; rootView is passed as given because the
            // field is typed View.
            return new GenerateStateBinding(rootView, generateClNormalState,
                    generateStateFlBtnContainer, generateStateIvState, generateStateIvVipContent,
                    generateStateLoading, generateStateTvBtn, generateStateTvContent,
                    generateStateTvTips, generateStateTvTryOther, ivApngMask, ivMask,
                    successVipUpgradeBtnConfirm, successVipUpgradeClContainer,
                    successVipUpgradeTvGoldCoin, successVipUpgradeViewBg);
        }
        // getResourceName maps the failing id to its full name for the message; an unknown id
        // would raise Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so a layout that lacks a required child stops binding without the caller
        // declaring any exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
