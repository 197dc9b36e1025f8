/*
 * Binds the R.layout.dialog_center_confirm_vertical dialog. inflate creates the view tree, and
 * bind finds ten children by id: a spacer, a top button container, close, badge and background
 * images, a button row and four text views. All ten must exist, but only nine reach the
 * constructor together with the RConstraintLayout root. The first absent child stops the lookups
 * and raises a NullPointerException naming its resource.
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
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.CckRTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class CenterConfirmDialogBinding2 implements ViewBinding {
    public final RConstraintLayout rootView;

    /**
     * Declared as a plain View, so the layout may use any view class under R.id.confirmBtnSpacer.
     */
    public final View confirmBtnSpacer;

    public final ImageView confirmIvClose;

    public final ImageView confirmIvTopBadge;

    public final ImageView confirmIvTopBg;

    public final LinearLayout confirmLlBtnContainer;

    public final CckRTextView confirmTvBottom;

    public final CckRTextView confirmTvContent;

    public final CckRTextView confirmTvTitle;

    public final CckRTextView confirmTvTop;

    /**
     * Four CckRTextView parameters sit next to each other, so their order (bottom, content, title,
     * top) must match at every call. A swap still compiles and binds the wrong text views.
     */
    public CenterConfirmDialogBinding2(
            RConstraintLayout rootView,
            View confirmBtnSpacer,
            ImageView confirmIvClose,
            ImageView confirmIvTopBadge,
            ImageView confirmIvTopBg,
            LinearLayout confirmLlBtnContainer,
            CckRTextView confirmTvBottom,
            CckRTextView confirmTvContent,
            CckRTextView confirmTvTitle,
            CckRTextView confirmTvTop) {
        this.rootView = rootView;
        this.confirmBtnSpacer = confirmBtnSpacer;
        this.confirmIvClose = confirmIvClose;
        this.confirmIvTopBadge = confirmIvTopBadge;
        this.confirmIvTopBg = confirmIvTopBg;
        this.confirmLlBtnContainer = confirmLlBtnContainer;
        this.confirmTvBottom = confirmTvBottom;
        this.confirmTvContent = confirmTvContent;
        this.confirmTvTitle = confirmTvTitle;
        this.confirmTvTop = confirmTvTop;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CenterConfirmDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CenterConfirmDialogBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated detached and attached afterwards only on request. A true
        // attachToParent with a null parent throws from addView.
        View root = inflater.inflate(R.layout.dialog_center_confirm_vertical, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CenterConfirmDialogBinding2 bind(@NonNull View rootView) {
        int id;
        // Lookups run in this order and stop at the first missing view. id is updated before each
        // one, so the code after the block knows which view failed.
        missingId: {
            id = R.id.confirmBtnSpacer;
            View confirmBtnSpacer = ViewFinder.find(id, rootView);
            if (confirmBtnSpacer == null) {
                break missingId;
            }

            // Checked for presence only: the layout must contain it or binding fails, but no field
            // keeps it.
            id = R.id.confirmFlTopButtonContainer;
            FrameLayout confirmFlTopButtonContainer = ViewFinder.find(id, rootView);
            if (confirmFlTopButtonContainer == null) {
                break missingId;
            }

            id = R.id.confirmIvClose;
            ImageView confirmIvClose = ViewFinder.find(id, rootView);
            if (confirmIvClose == null) {
                break missingId;
            }

            id = R.id.confirmIvTopBadge;
            ImageView confirmIvTopBadge = ViewFinder.find(id, rootView);
            if (confirmIvTopBadge == null) {
                break missingId;
            }

            id = R.id.confirmIvTopBg;
            ImageView confirmIvTopBg = ViewFinder.find(id, rootView);
            if (confirmIvTopBg == null) {
                break missingId;
            }

            id = R.id.confirmLlBtnContainer;
            LinearLayout confirmLlBtnContainer = ViewFinder.find(id, rootView);
            if (confirmLlBtnContainer == null) {
                break missingId;
            }

            id = R.id.confirmTvBottom;
            CckRTextView confirmTvBottom = ViewFinder.find(id, rootView);
            if (confirmTvBottom == null) {
                break missingId;
            }

            id = R.id.confirmTvContent;
            CckRTextView confirmTvContent = ViewFinder.find(id, rootView);
            if (confirmTvContent == null) {
                break missingId;
            }

            id = R.id.confirmTvTitle;
            CckRTextView confirmTvTitle = ViewFinder.find(id, rootView);
            if (confirmTvTitle == null) {
                break missingId;
            }

            id = R.id.confirmTvTop;
            CckRTextView confirmTvTop = ViewFinder.find(id, rootView);
            if (confirmTvTop == null) {
                break missingId;
            }

            // The root cast runs last, after every child has been found. A root that is not an
            // RConstraintLayout throws ClassCastException here.
            return new CenterConfirmDialogBinding2(
                    (RConstraintLayout) rootView,
                    confirmBtnSpacer,
                    confirmIvClose,
                    confirmIvTopBadge,
                    confirmIvTopBg,
                    confirmLlBtnContainer,
                    confirmTvBottom,
                    confirmTvContent,
                    confirmTvTitle,
                    confirmTvTop);
        }
        // For example, if confirmIvTopBg is absent, id = R.id.confirmIvTopBg and the message ends
        // with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
