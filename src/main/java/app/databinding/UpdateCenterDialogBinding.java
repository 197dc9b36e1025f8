/*
 * Exposes the views of the update-center dialog layout through final fields, so callers skip
 * repeated lookups. Both inflate methods build the layout and end in bind, and a caller holding an
 * already inflated root can call bind directly. bind looks up seven ids in a fixed order and
 * throws on the first one it cannot find, so a returned binding never has a null field. The root
 * must be an RConstraintLayout, because bind casts it without a check.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

public final class UpdateCenterDialogBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind, typed as the layout's root class so getRoot can
   * return it with no cast.
   */
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final ImageView ivUpdateClose;

  @NonNull
  public final RTextView tvConfirm;

  @NonNull
  public final FontWeightValueTextView tvUpdateContent;

  @NonNull
  public final FontWeightValueTextView tvUpdateVersion;

  public UpdateCenterDialogBinding(@NonNull RConstraintLayout rootView,
      @NonNull ImageView ivUpdateClose, @NonNull RTextView tvConfirm,
      @NonNull FontWeightValueTextView tvUpdateContent,
      @NonNull FontWeightValueTextView tvUpdateVersion) {
    this.rootView = rootView;
    this.ivUpdateClose = ivUpdateClose;
    this.tvConfirm = tvConfirm;
    this.tvUpdateContent = tvUpdateContent;
    this.tvUpdateVersion = tvUpdateVersion;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateCenterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no layout params from a parent, and the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateCenterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent while this method decides whether to add the view. attachToParent true with a null
    // parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.update_center_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateCenterDialogBinding bind(@NonNull View rootView) {
    // Every required view must exist; the first missing id is reported.
    int id;
    // Each break leaves this block while id still names the view just looked up, so the throw
    // below reports exactly that view. Reaching the return skips the throw.
    missingId: {
      id = R.id.RConstraintLayout;
      RConstraintLayout RConstraintLayout = (RConstraintLayout) ViewFinder.findChildViewById(R.id.RConstraintLayout, rootView);
      if (RConstraintLayout == null) {
        break missingId;
      }

      id = R.id.iv_update_bg;
      ImageView ivUpdateBg = (ImageView) ViewFinder.findChildViewById(R.id.iv_update_bg, rootView);
      if (ivUpdateBg == null) {
        break missingId;
      }

      id = R.id.iv_update_close;
      ImageView ivUpdateClose = (ImageView) ViewFinder.findChildViewById(R.id.iv_update_close, rootView);
      if (ivUpdateClose == null) {
        break missingId;
      }

      id = R.id.nsv_update_content;
      NestedScrollView nsvUpdateContent = (NestedScrollView) ViewFinder.findChildViewById(R.id.nsv_update_content, rootView);
      if (nsvUpdateContent == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RTextView tvConfirm = (RTextView) ViewFinder.findChildViewById(R.id.tv_confirm, rootView);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_update_content;
      FontWeightValueTextView tvUpdateContent = (FontWeightValueTextView) ViewFinder.findChildViewById(R.id.tv_update_content, rootView);
      if (tvUpdateContent == null) {
        break missingId;
      }

      id = R.id.tv_update_version;
      FontWeightValueTextView tvUpdateVersion = (FontWeightValueTextView) ViewFinder.findChildViewById(R.id.tv_update_version, rootView);
      if (tvUpdateVersion == null) {
        break missingId;
      }

      // If the root is not an RConstraintLayout, this cast throws ClassCastException even though
      // all seven children were found.
      return new UpdateCenterDialogBinding((RConstraintLayout) rootView, ivUpdateClose,
          tvConfirm, tvUpdateContent, tvUpdateVersion);
    }
    // getResourceName gives the "package:type/entry" form, so a missing tv_confirm is reported as
    // "Missing required view with ID: <package>:id/tv_confirm".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
