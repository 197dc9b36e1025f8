/*
 * Binds a dialog layout rooted in a LinearLayout to three FontWeightValueTextView children.
 * inflate produces the root and hands it to bind. bind requires all three ids in order and throws
 * a NullPointerException naming the first missing one, so a returned binding has every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class PermissionRequestDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FontWeightValueTextView leftTv;

    @NonNull
    public final FontWeightValueTextView rightTv;

    @NonNull
    public final FontWeightValueTextView tvPowerTip;

    /**
     * Three parameters share one type, so order matters: bind passes left, right, then the tip
     * view by position.
     */
    public PermissionRequestDialogBinding(@NonNull LinearLayout rootView,
            @NonNull FontWeightValueTextView leftTv, @NonNull FontWeightValueTextView rightTv,
            @NonNull FontWeightValueTextView tvPowerTip) {
        this.rootView = rootView;
        this.leftTv = leftTv;
        this.rightTv = rightTv;
        this.tvPowerTip = tvPowerTip;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PermissionRequestDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PermissionRequestDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added by hand only when asked; attachToParent true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.permission_request_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionRequestDialogBinding bind(@NonNull View rootView) {
        // Looks up every required child; breaks out with the id of the first one missing.
        int id;
        // Example: if left_tv is found but right_tv returns null, id holds R.id.right_tv when the
        // block breaks, and tv_power_tip is never looked up.
        missingId: {
            id = R.id.left_tv;
            FontWeightValueTextView leftTv = (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
            if (leftTv == null) {
                break missingId;
            }

            id = R.id.right_tv;
            FontWeightValueTextView rightTv = (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
            if (rightTv == null) {
                break missingId;
            }

            id = R.id.tv_power_tip;
            FontWeightValueTextView tvPowerTip = (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvPowerTip == null) {
                break missingId;
            }

            // The LinearLayout cast comes after every lookup, so a wrong root class is reported
            // only when all three children exist.
            return new PermissionRequestDialogBinding((LinearLayout) rootView, leftTv, rightTv,
                    tvPowerTip);
        }
        // Reports the failing id by resource name rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
