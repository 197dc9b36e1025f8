/*
 * Binds the sale video AI writing dialog layout to typed references: close icon, reference image,
 * prompt area, style list, loading and empty groups, and the regenerate, use and single action
 * buttons. The inflate overloads create the layout and send its root to bind. bind checks nineteen
 * children by id in a fixed order and passes fourteen of them, plus the cast root, to the
 * constructor. The binding itself changes no visibility or content; it only holds the references.
 * A missing child stops binding with a NullPointerException naming its id.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;

import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.RadiusFrameLayout;
import com.drasalio.android.common.widget.RadiusImageView;
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.wang.avi.AVLoadingIndicatorView;
import com.yt.aispeed.R;

public final class DialogSaleVideoAiWriteBinding implements ViewBinding {
    /**
     * Root of the dialog, returned by getRoot; bind fills it by casting the inflated root to
     * RConstraintLayout.
     */
    @NonNull
    public final RConstraintLayout rootView;

    /**
     * One of two LinearLayout fields; this one and saleVideoAiWriteEmptyGroup come from separate
     * ids and share a type, so the compiler cannot catch them being swapped.
     */
    @NonNull
    public final LinearLayout saleVideoAiWriteActionGroup;

    @NonNull
    public final ImageView saleVideoAiWriteCloseIv;

    @NonNull
    public final LinearLayout saleVideoAiWriteEmptyGroup;

    /**
     * Typed as the AVLoadingIndicatorView library widget; the binding only holds it and never
     * starts or stops it.
     */
    @NonNull
    public final AVLoadingIndicatorView saleVideoAiWriteLoadingView;

    @NonNull
    public final RadiusFrameLayout saleVideoAiWritePromptContainer;

    @NonNull
    public final TextView saleVideoAiWritePromptContentTv;

    /**
     * Resolved from saleVideoAiWritePromptScrollView, a different id from
     * saleVideoAiWriteScrollView; both fields are NestedScrollView, so the names are what keep
     * them apart.
     */
    @NonNull
    public final NestedScrollView saleVideoAiWritePromptScrollView;

    @NonNull
    public final RadiusImageView saleVideoAiWriteReferenceIv;

    /**
     * One of two RTextView buttons, the other being saleVideoAiWriteUseBtn; both have the same
     * type, so the constructor argument order is what keeps each field on the right view.
     */
    @NonNull
    public final RTextView saleVideoAiWriteRegenerateBtn;

    @NonNull
    public final NestedScrollView saleVideoAiWriteScrollView;

    /**
     * Typed as FrameLayout, so click handling attaches to this container rather than to a text
     * view.
     */
    @NonNull
    public final FrameLayout saleVideoAiWriteSingleBtn;

    @NonNull
    public final CckRTextView saleVideoAiWriteSingleTextTv;

    /**
     * The style list; bind only finds it and sets no adapter on it.
     */
    @NonNull
    public final RecyclerView saleVideoAiWriteStyleRv;

    @NonNull
    public final RTextView saleVideoAiWriteUseBtn;

    /**
     * Assigns each view to the field of the same name with no checks. Several parameters share a
     * type, so callers must keep this exact order.
     */
    public DialogSaleVideoAiWriteBinding(@NonNull RConstraintLayout rootView,
                                         @NonNull LinearLayout saleVideoAiWriteActionGroup, @NonNull ImageView saleVideoAiWriteCloseIv,
                                         @NonNull LinearLayout saleVideoAiWriteEmptyGroup,
                                         @NonNull AVLoadingIndicatorView saleVideoAiWriteLoadingView,
                                         @NonNull RadiusFrameLayout saleVideoAiWritePromptContainer,
                                         @NonNull TextView saleVideoAiWritePromptContentTv,
                                         @NonNull NestedScrollView saleVideoAiWritePromptScrollView,
                                         @NonNull RadiusImageView saleVideoAiWriteReferenceIv,
                                         @NonNull RTextView saleVideoAiWriteRegenerateBtn,
                                         @NonNull NestedScrollView saleVideoAiWriteScrollView,
                                         @NonNull FrameLayout saleVideoAiWriteSingleBtn,
                                         @NonNull CckRTextView saleVideoAiWriteSingleTextTv,
                                         @NonNull RecyclerView saleVideoAiWriteStyleRv,
                                         @NonNull RTextView saleVideoAiWriteUseBtn) {
        this.rootView = rootView;
        this.saleVideoAiWriteActionGroup = saleVideoAiWriteActionGroup;
        this.saleVideoAiWriteCloseIv = saleVideoAiWriteCloseIv;
        this.saleVideoAiWriteEmptyGroup = saleVideoAiWriteEmptyGroup;
        this.saleVideoAiWriteLoadingView = saleVideoAiWriteLoadingView;
        this.saleVideoAiWritePromptContainer = saleVideoAiWritePromptContainer;
        this.saleVideoAiWritePromptContentTv = saleVideoAiWritePromptContentTv;
        this.saleVideoAiWritePromptScrollView = saleVideoAiWritePromptScrollView;
        this.saleVideoAiWriteReferenceIv = saleVideoAiWriteReferenceIv;
        this.saleVideoAiWriteRegenerateBtn = saleVideoAiWriteRegenerateBtn;
        this.saleVideoAiWriteScrollView = saleVideoAiWriteScrollView;
        this.saleVideoAiWriteSingleBtn = saleVideoAiWriteSingleBtn;
        this.saleVideoAiWriteSingleTextTv = saleVideoAiWriteSingleTextTv;
        this.saleVideoAiWriteStyleRv = saleVideoAiWriteStyleRv;
        this.saleVideoAiWriteUseBtn = saleVideoAiWriteUseBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSaleVideoAiWriteBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params are built for the root until the caller places it
        // in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSaleVideoAiWriteBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflater returns the root for bind; the parent is still passed so
        // the root's layout params fit it.
        View root = inflater.inflate(R.layout.dialog_sale_video_ai_write, parent, false);
        if (attachToParent) {
            // A true flag with a null parent throws NullPointerException on addView.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSaleVideoAiWriteBinding bind(@NonNull View rootView) {
        // Every listed child is required; the first missing one is reported by its id.
        int id;
        // id is set before each lookup, so a break leaves it naming the failed view. For example,
        // if the close icon is missing, the action container and action group have already been
        // found, id equals R.id.saleVideoAiWriteCloseIv, and the sixteen lookups after it never
        // run.
        missingId: {
            // Checked only for presence: this view, like the prompt, reference and style title
            // texts and the dialog title further down, must exist for binding to succeed but is
            // not passed to the constructor.
            id = R.id.saleVideoAiWriteActionContainer;
            FrameLayout saleVideoAiWriteActionContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (saleVideoAiWriteActionContainer == null) {
                break missingId;
            }

            id = R.id.saleVideoAiWriteActionGroup;
            LinearLayout saleVideoAiWriteActionGroup = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (saleVideoAiWriteActionGroup == null) {
                break missingId;
            }

            id = R.id.saleVideoAiWriteCloseIv;
            ImageView saleVideoAiWriteCloseIv = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (saleVideoAiWriteCloseIv == null) {
                break missingId;
            }

            id = R.id.saleVideoAiWriteEmptyGroup;
            LinearLayout saleVideoAiWriteEmptyGroup = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (saleVideoAiWriteEmptyGroup == null) {
                break missingId;
            }

            id = R.id.saleVideoAiWriteLoadingView;
            // Each cast relies on the id naming a view of the expected type; a different widget
            // under this id throws ClassCastException here instead of the missing-view exception.
            AVLoadingIndicatorView saleVideoAiWriteLoadingView = (AVLoadingIndicatorView) ViewFinder.findChildViewById(id, rootView);
            if (saleVideoAiWriteLoadingView == null) {
                break missingId;
            }

            id = R.id.saleVideoAiWritePromptContainer;
            RadiusFrameLayout saleVideoAiWritePromptContainer = (RadiusFrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (saleVideoAiWritePromptContainer == null) {
                break missingId;
            }

            id = R.id.saleVideoAiWritePromptContentTv;
            TextView saleVideoAiWritePromptContentTv = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (saleVideoAiWritePromptContentTv == null) {
                break missingId;
            }

            id = R.id.saleVideoAiWritePromptScrollView;
            NestedScrollView saleVideoAiWritePromptScrollView = (NestedScrollView) ViewFinder.findChildViewById(id, rootView);
            if (saleVideoAiWritePromptScrollView == null) {
                break missingId;
            }

            id = R.id.saleVideoAiWritePromptTitleTv;
            TextView saleVideoAiWritePromptTitleTv = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (saleVideoAiWritePromptTitleTv == null) {
                break missingId;
            }

            id = R.id.saleVideoAiWriteReferenceIv;
            RadiusImageView saleVideoAiWriteReferenceIv = (RadiusImageView) ViewFinder.findChildViewById(id, rootView);
            if (saleVideoAiWriteReferenceIv == null) {
                break missingId;
            }

            id = R.id.saleVideoAiWriteReferenceTitleTv;
            TextView saleVideoAiWriteReferenceTitleTv = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (saleVideoAiWriteReferenceTitleTv == null) {
                break missingId;
            }

            id = R.id.saleVideoAiWriteRegenerateBtn;
            RTextView saleVideoAiWriteRegenerateBtn = (RTextView) ViewFinder.findChildViewById(id, rootView);
            if (saleVideoAiWriteRegenerateBtn == null) {
                break missingId;
            }

            id = R.id.saleVideoAiWriteScrollView;
            NestedScrollView saleVideoAiWriteScrollView = (NestedScrollView) ViewFinder.findChildViewById(id, rootView);
            if (saleVideoAiWriteScrollView == null) {
                break missingId;
            }

            id = R.id.saleVideoAiWriteSingleBtn;
            FrameLayout saleVideoAiWriteSingleBtn = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (saleVideoAiWriteSingleBtn == null) {
                break missingId;
            }

            id = R.id.saleVideoAiWriteSingleTextTv;
            CckRTextView saleVideoAiWriteSingleTextTv = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
            if (saleVideoAiWriteSingleTextTv == null) {
                break missingId;
            }

            id = R.id.saleVideoAiWriteStyleRv;
            RecyclerView saleVideoAiWriteStyleRv = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (saleVideoAiWriteStyleRv == null) {
                break missingId;
            }

            id = R.id.saleVideoAiWriteStyleTitleTv;
            TextView saleVideoAiWriteStyleTitleTv = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (saleVideoAiWriteStyleTitleTv == null) {
                break missingId;
            }

            id = R.id.saleVideoAiWriteTitleTv;
            // Expected to be a FontWeightValueTextView, unlike the plain TextView titles above;
            // another type under this id fails the cast.
            FontWeightValueTextView saleVideoAiWriteTitleTv = (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
            if (saleVideoAiWriteTitleTv == null) {
                break missingId;
            }

            id = R.id.saleVideoAiWriteUseBtn;
            RTextView saleVideoAiWriteUseBtn = (RTextView) ViewFinder.findChildViewById(id, rootView);
            if (saleVideoAiWriteUseBtn == null) {
                break missingId;
            }

            // Reached only after all nineteen lookups succeed. The root cast throws
            // ClassCastException unless the root is an RConstraintLayout. The arguments follow the
            // constructor order, where same-typed pairs would still compile if swapped.
            return new DialogSaleVideoAiWriteBinding((RConstraintLayout) rootView,
                    saleVideoAiWriteActionGroup, saleVideoAiWriteCloseIv, saleVideoAiWriteEmptyGroup,
                    saleVideoAiWriteLoadingView, saleVideoAiWritePromptContainer,
                    saleVideoAiWritePromptContentTv, saleVideoAiWritePromptScrollView,
                    saleVideoAiWriteReferenceIv, saleVideoAiWriteRegenerateBtn,
                    saleVideoAiWriteScrollView, saleVideoAiWriteSingleBtn, saleVideoAiWriteSingleTextTv,
                    saleVideoAiWriteStyleRv, saleVideoAiWriteUseBtn);
        }
        // getResourceName turns the id left by the failing step into its package:type/entry name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
