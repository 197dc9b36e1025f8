/*
 * Collects typed references to the activity_ai_star_guide layout: a media3 PlayerView, four groups
 * of FrameLayout, plain View and FontWeightValueTextView, a close ImageView, a RadiusFrameLayout
 * with its own View, a LinearLayout and a final View. inflate creates the tree and passes it to
 * bind. bind checks twenty ids in alphabetical order, throwing with the name of the first missing
 * one, and otherwise builds one immutable instance. The root FrameLayout is stored twice, as
 * rootView and as guideContentFrame, and getRoot returns it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.drasalio.android.common.widget.RadiusFrameLayout;
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

public final class ActivityPelraVikGuideBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout guideBottomActionContainer;

    /**
     * The first id bind checks, so a layout lacking it fails with this name no matter what else is
     * missing.
     */
    public final PlayerView guideBackgroundVideoView;

    public final ImageView guideCloseIv;

    /**
     * Not looked up by id. bind passes the root FrameLayout here, so guideContentFrame and
     * rootView are one object and any change through either reference affects both.
     */
    public final FrameLayout guideContentFrame;

    /**
     * Each of the Top, Middle, Bottom and Fourth groups has a container, a sheen View and a text
     * view. bind requires all twelve and checks them group by group in the order Bottom, Fourth,
     * Middle, Top.
     */
    public final FrameLayout guideLineBottomContainer;

    /**
     * Sheen fields are typed as plain View, so bind does no cast for them and any view class under
     * these ids passes.
     */
    public final View guideLineBottomSheenView;

    /**
     * The text fields must be FontWeightValueTextView. A different class under one of these ids
     * throws ClassCastException in bind rather than the missing-view error.
     */
    public final FontWeightValueTextView guideLineBottomText;

    public final FrameLayout guideLineFourthContainer;

    public final View guideLineFourthSheenView;

    public final FontWeightValueTextView guideLineFourthText;

    public final FrameLayout guideLineMiddleContainer;

    public final View guideLineMiddleSheenView;

    public final FontWeightValueTextView guideLineMiddleText;

    public final FrameLayout guideLineTopContainer;

    public final View guideLineTopSheenView;

    public final FontWeightValueTextView guideLineTopText;

    /**
     * Looked up under guideStartButton. The RTextView under guideStartButtonText is required right
     * after this button's sheen view but is not kept in any field.
     */
    public final RadiusFrameLayout guideStartButton;

    public final View guideStartButtonSheenView;

    public final LinearLayout guideTextContainer;

    /**
     * The last id bind checks. If only this view is missing, all nineteen other lookups run before
     * the exception.
     */
    public final View guideVideoMaskView;

    /**
     * The inflated top view cast to FrameLayout, and the same reference held in guideContentFrame.
     */
    public final FrameLayout rootView;

    /**
     * Parameter order differs from field declaration order. bind passes root twice, as the first
     * argument for rootView and as the seventeenth for guideContentFrame.
     */
    public ActivityPelraVikGuideBinding(FrameLayout rootView, PlayerView guideBackgroundVideoView, ConstraintLayout guideBottomActionContainer, ImageView guideCloseIv, FrameLayout guideLineBottomContainer, View guideLineBottomSheenView, FontWeightValueTextView guideLineBottomText, FrameLayout guideLineFourthContainer, View guideLineFourthSheenView, FontWeightValueTextView guideLineFourthText, FrameLayout guideLineMiddleContainer, View guideLineMiddleSheenView, FontWeightValueTextView guideLineMiddleText, FrameLayout guideLineTopContainer, View guideLineTopSheenView, FontWeightValueTextView guideLineTopText, FrameLayout guideContentFrame, RadiusFrameLayout guideStartButton, View guideStartButtonSheenView, LinearLayout guideTextContainer, View guideVideoMaskView) {
        this.rootView = rootView;
        this.guideBackgroundVideoView = guideBackgroundVideoView;
        this.guideBottomActionContainer = guideBottomActionContainer;
        this.guideCloseIv = guideCloseIv;
        this.guideLineBottomContainer = guideLineBottomContainer;
        this.guideLineBottomSheenView = guideLineBottomSheenView;
        this.guideLineBottomText = guideLineBottomText;
        this.guideLineFourthContainer = guideLineFourthContainer;
        this.guideLineFourthSheenView = guideLineFourthSheenView;
        this.guideLineFourthText = guideLineFourthText;
        this.guideLineMiddleContainer = guideLineMiddleContainer;
        this.guideLineMiddleSheenView = guideLineMiddleSheenView;
        this.guideLineMiddleText = guideLineMiddleText;
        this.guideLineTopContainer = guideLineTopContainer;
        this.guideLineTopSheenView = guideLineTopSheenView;
        this.guideLineTopText = guideLineTopText;
        this.guideContentFrame = guideContentFrame;
        this.guideStartButton = guideStartButton;
        this.guideStartButtonSheenView = guideStartButtonSheenView;
        this.guideTextContainer = guideTextContainer;
        this.guideVideoMaskView = guideVideoMaskView;
    }

    @androidx.annotation.NonNull
    public static ActivityPelraVikGuideBinding bind(@androidx.annotation.NonNull View rootView) {
        // id is updated before each lookup so that, when the nested chain ends early, it still
        // names the view whose lookup gave null.
        int id = R.id.guideBackgroundVideoView;
        PlayerView guideBackgroundVideoView = (PlayerView) app.util2.ViewFinder.findView(R.id.guideBackgroundVideoView, rootView);
        if (guideBackgroundVideoView != null) {
            id = R.id.guideBottomActionContainer;
            ConstraintLayout guideBottomActionContainer = (ConstraintLayout) app.util2.ViewFinder.findView(R.id.guideBottomActionContainer, rootView);
            if (guideBottomActionContainer != null) {
                id = R.id.guideCloseIv;
                ImageView guideCloseIv = (ImageView) app.util2.ViewFinder.findView(R.id.guideCloseIv, rootView);
                if (guideCloseIv != null) {
                    id = R.id.guideLineBottomContainer;
                    FrameLayout guideLineBottomContainer = (FrameLayout) app.util2.ViewFinder.findView(R.id.guideLineBottomContainer, rootView);
                    if (guideLineBottomContainer != null) {
                        id = R.id.guideLineBottomSheenView;
                        View guideLineBottomSheenView = app.util2.ViewFinder.findView(R.id.guideLineBottomSheenView, rootView);
                        if (guideLineBottomSheenView != null) {
                            id = R.id.guideLineBottomText;
                            FontWeightValueTextView guideLineBottomText = (FontWeightValueTextView) app.util2.ViewFinder.findView(R.id.guideLineBottomText, rootView);
                            if (guideLineBottomText != null) {
                                id = R.id.guideLineFourthContainer;
                                FrameLayout guideLineFourthContainer = (FrameLayout) app.util2.ViewFinder.findView(R.id.guideLineFourthContainer, rootView);
                                if (guideLineFourthContainer != null) {
                                    id = R.id.guideLineFourthSheenView;
                                    View guideLineFourthSheenView = app.util2.ViewFinder.findView(R.id.guideLineFourthSheenView, rootView);
                                    if (guideLineFourthSheenView != null) {
                                        id = R.id.guideLineFourthText;
                                        FontWeightValueTextView guideLineFourthText = (FontWeightValueTextView) app.util2.ViewFinder.findView(R.id.guideLineFourthText, rootView);
                                        if (guideLineFourthText != null) {
                                            id = R.id.guideLineMiddleContainer;
                                            FrameLayout guideLineMiddleContainer = (FrameLayout) app.util2.ViewFinder.findView(R.id.guideLineMiddleContainer, rootView);
                                            if (guideLineMiddleContainer != null) {
                                                id = R.id.guideLineMiddleSheenView;
                                                View guideLineMiddleSheenView = app.util2.ViewFinder.findView(R.id.guideLineMiddleSheenView, rootView);
                                                if (guideLineMiddleSheenView != null) {
                                                    id = R.id.guideLineMiddleText;
                                                    FontWeightValueTextView guideLineMiddleText = (FontWeightValueTextView) app.util2.ViewFinder.findView(R.id.guideLineMiddleText, rootView);
                                                    if (guideLineMiddleText != null) {
                                                        id = R.id.guideLineTopContainer;
                                                        FrameLayout guideLineTopContainer = (FrameLayout) app.util2.ViewFinder.findView(R.id.guideLineTopContainer, rootView);
                                                        if (guideLineTopContainer != null) {
                                                            id = R.id.guideLineTopSheenView;
                                                            View guideLineTopSheenView = app.util2.ViewFinder.findView(R.id.guideLineTopSheenView, rootView);
                                                            if (guideLineTopSheenView != null) {
                                                                id = R.id.guideLineTopText;
                                                                FontWeightValueTextView guideLineTopText = (FontWeightValueTextView) app.util2.ViewFinder.findView(R.id.guideLineTopText, rootView);
                                                                if (guideLineTopText != null) {
                                                                    // The root cast sits between guideLineTopText and
                                                                    // guideStartButton. If the root is not a
                                                                    // FrameLayout, ClassCastException is thrown here,
                                                                    // after fifteen lookups succeeded and before the
                                                                    // last five run.
                                                                    FrameLayout root = (FrameLayout) rootView;
                                                                    id = R.id.guideStartButton;
                                                                    RadiusFrameLayout guideStartButton = (RadiusFrameLayout) app.util2.ViewFinder.findView(R.id.guideStartButton, rootView);
                                                                    if (guideStartButton != null) {
                                                                        id = R.id.guideStartButtonSheenView;
                                                                        View guideStartButtonSheenView = app.util2.ViewFinder.findView(R.id.guideStartButtonSheenView, rootView);
                                                                        if (guideStartButtonSheenView != null) {
                                                                            // guideStartButtonText must be present for binding
                                                                            // to succeed, although the RTextView is discarded
                                                                            // once its null check passes.
                                                                            id = R.id.guideStartButtonText;
                                                                            RTextView guideStartButtonText = (RTextView) app.util2.ViewFinder.findView(R.id.guideStartButtonText, rootView);
                                                                            if (guideStartButtonText != null) {
                                                                                id = R.id.guideTextContainer;
                                                                                LinearLayout guideTextContainer = (LinearLayout) app.util2.ViewFinder.findView(R.id.guideTextContainer, rootView);
                                                                                if (guideTextContainer != null) {
                                                                                    id = R.id.guideVideoMaskView;
                                                                                    View guideVideoMaskView = app.util2.ViewFinder.findView(R.id.guideVideoMaskView, rootView);
                                                                                    if (guideVideoMaskView != null) {
                                                                                        // Reached only when all twenty lookups are non-null.
                                                                                        // The constructor gets nineteen looked-up views,
                                                                                        // with guideStartButtonText left out, plus root in
                                                                                        // two slots.
                                                                                        return new ActivityPelraVikGuideBinding(root, guideBackgroundVideoView, guideBottomActionContainer, guideCloseIv, guideLineBottomContainer, guideLineBottomSheenView, guideLineBottomText, guideLineFourthContainer, guideLineFourthSheenView, guideLineFourthText, guideLineMiddleContainer, guideLineMiddleSheenView, guideLineMiddleText, guideLineTopContainer, guideLineTopSheenView, guideLineTopText, root, guideStartButton, guideStartButtonSheenView, guideTextContainer, guideVideoMaskView);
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
        // Example: a layout missing guideLineMiddleSheenView passes the first ten checks, sets id
        // to that view's id, gets null and falls out of every nested if to here, so the message
        // ends with that view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static ActivityPelraVikGuideBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Passes a null parent with attachToParent false, so no parent supplies layout params and
        // the addView branch is skipped.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityPelraVikGuideBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. Attaching is done by the addView below, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_ai_star_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Returns the FrameLayout root, the same object exposed as guideContentFrame.
        return this.rootView;
    }
}
