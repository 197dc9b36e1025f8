/*
 * Binds the VIP retention dialog layout to its cancel image and its main retention image. inflate
 * loads the layout and delegates to bind. bind requires both images, keeps both, and otherwise
 * throws NullPointerException naming the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util2.ViewFinder;
import androidx.viewbinding.ViewBinding;
import com.yt.aispeed.R;

public final class VipRetentionDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivCancel;

  public final ImageView ivVipRetention;

  public VipRetentionDialogBinding(ConstraintLayout rootView, ImageView ivCancel,
      ImageView ivVipRetention) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivVipRetention = ivVipRetention;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipRetentionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipRetentionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false. When attachToParent is true, the
    // root is added to parent here, and parent must not be null.
    View root = inflater.inflate(R.layout.dialog_vip_retention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipRetentionDialogBinding bind(@NonNull View rootView) {
    // The first view that is missing breaks out and its resource name is reported.
    int id;
    // ivCancel is checked first, so it is the one reported if both images are absent.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewFinder.find(id, rootView);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_vip_retention;
      ImageView ivVipRetention = ViewFinder.find(id, rootView);
      if (ivVipRetention == null) {
        break missingId;
      }

      // This needs a ConstraintLayout root; any other root type fails the cast with
      // ClassCastException.
      return new VipRetentionDialogBinding((ConstraintLayout) rootView, ivCancel, ivVipRetention);
    }
    // Because id is reassigned before every lookup, this always names the image whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
