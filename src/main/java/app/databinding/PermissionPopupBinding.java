/*
 * Binds the R.layout.request_photo_premisson_popup popup layout. inflate creates it, and bind
 * looks up its close icon, cancel and confirm buttons, subtitle and title by id. bind keeps the
 * first three together with the RConstraintLayout root. Any absent view makes bind throw a
 * NullPointerException carrying that view's resource name, so a returned binding never holds null
 * fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class PermissionPopupBinding implements ViewBinding {
    public final RConstraintLayout rootView;

    public final ImageView ivClose;

    public final RTextView tvCancel;

    public final RTextView tvConfirm;

    public PermissionPopupBinding(
            RConstraintLayout rootView,
            ImageView ivClose,
            RTextView tvCancel,
            RTextView tvConfirm) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PermissionPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PermissionPopupBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false here stops the inflater from attaching, while a non-null parent still shapes the
        // root's layout parameters. Attaching happens below; with attachToParent true, a null
        // parent throws from addView.
        View root = inflater.inflate(R.layout.request_photo_premisson_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionPopupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewFinder.find(id, rootView);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            RTextView tvCancel = ViewFinder.find(id, rootView);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            RTextView tvConfirm = ViewFinder.find(id, rootView);
            if (tvConfirm == null) {
                break missingId;
            }

            // The subtitle and the title are required as well: their absence fails binding, though
            // neither one is passed to the constructor.
            id = R.id.tv_sub_title;
            FontWeightValueTextView tvSubTitle = ViewFinder.find(id, rootView);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            FontWeightValueTextView tvTitle = ViewFinder.find(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not an RConstraintLayout.
            // It runs only after all five lookups have succeeded.
            return new PermissionPopupBinding(
                    (RConstraintLayout) rootView,
                    ivClose,
                    tvCancel,
                    tvConfirm);
        }
        // Reached only through a break, so id names the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
