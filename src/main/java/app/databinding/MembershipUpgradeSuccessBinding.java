/*
 * Binds the dialog_membership_upgrade_success layout to typed fields through an inflate-then-bind
 * path. bind checks three IDs in order through ViewFinder.findView and throws a
 * NullPointerException naming the first one it cannot resolve. Otherwise it wraps the
 * ConstraintLayout root together with the confirm image and the content text.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.CckRTextView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class MembershipUpgradeSuccessBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivConfirm;

  public final CckRTextView tvContent;

  public MembershipUpgradeSuccessBinding(ConstraintLayout rootView,
      ImageView ivConfirm, CckRTextView tvContent) {
    this.rootView = rootView;
    this.ivConfirm = ivConfirm;
    this.tvContent = tvContent;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MembershipUpgradeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so bind always receives the layout root; attachToParent true
   * needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static MembershipUpgradeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_membership_upgrade_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MembershipUpgradeSuccessBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.membershipUpgradeIvConfirm;
      ImageView ivConfirm = (ImageView) ViewFinder.findView(id, rootView);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.membershipUpgradeTvContent;
      CckRTextView tvContent = (CckRTextView) ViewFinder.findView(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

      // The title view must also exist for bind to succeed; if it is absent, bind throws just as
      // it does for the other two.
      id = R.id.membershipUpgradeTvTitle;
      CckRTextView tvTitle = (CckRTextView) ViewFinder.findView(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new MembershipUpgradeSuccessBinding((ConstraintLayout) rootView, ivConfirm, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
