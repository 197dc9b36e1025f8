/*
 * Binds the centred alert dialog layout, whose root is an RConstraintLayout holding a close icon,
 * a top background image and title, content and confirm texts. inflate creates the tree and
 * delegates to bind, and bind either returns a fully populated binding or throws for the first id
 * it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;

import com.drasalio.android.common.widget.CckRTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.yt.aispeed.R;

public final class DialogCenterAlertBinding implements ViewBinding {
  /**
   * Dialog root; bind casts the given view to RConstraintLayout, so any other root class fails
   * with ClassCastException.
   */
  public final RConstraintLayout rootView;

  public final ImageView alertIvClose;

  public final ImageView alertIvTopBg;

  public final CckRTextView alertTvConfirm;

  public final CckRTextView alertTvContent;

  public final CckRTextView alertTvTitle;

  /**
   * Takes the references as given; bind calls this only after all five lookups succeed.
   */
  public DialogCenterAlertBinding(RConstraintLayout rootView,
      ImageView alertIvClose, ImageView alertIvTopBg,
      CckRTextView alertTvConfirm, CckRTextView alertTvContent,
      CckRTextView alertTvTitle) {
    this.rootView = rootView;
    this.alertIvClose = alertIvClose;
    this.alertIvTopBg = alertIvTopBg;
    this.alertTvConfirm = alertTvConfirm;
    this.alertTvContent = alertTvContent;
    this.alertTvTitle = alertTvTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to supply layout params for the root.
   */
  @NonNull
  public static DialogCenterAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; the view is added to parent by hand only when attachToParent is
   * true, which requires a non-null parent.
   */
  @NonNull
  public static DialogCenterAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_center_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks alertIvClose first and alertTvTitle last, and reports only the first of these that is
   * absent.
   */
  @NonNull
  public static DialogCenterAlertBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it always names the view whose absence triggered the break.
    int id;
    missingId: {
      id = R.id.alertIvClose;
      ImageView alertIvClose = (ImageView) ViewFinder.findChildViewById(R.id.alertIvClose, rootView);
      if (alertIvClose == null) {
        break missingId;
      }

      id = R.id.alertIvTopBg;
      ImageView alertIvTopBg = (ImageView) ViewFinder.findChildViewById(R.id.alertIvTopBg, rootView);
      if (alertIvTopBg == null) {
        break missingId;
      }

      id = R.id.alertTvConfirm;
      CckRTextView alertTvConfirm = (CckRTextView) ViewFinder.findChildViewById(R.id.alertTvConfirm, rootView);
      if (alertTvConfirm == null) {
        break missingId;
      }

      id = R.id.alertTvContent;
      CckRTextView alertTvContent = (CckRTextView) ViewFinder.findChildViewById(R.id.alertTvContent, rootView);
      if (alertTvContent == null) {
        break missingId;
      }

      id = R.id.alertTvTitle;
      CckRTextView alertTvTitle = (CckRTextView) ViewFinder.findChildViewById(R.id.alertTvTitle, rootView);
      if (alertTvTitle == null) {
        break missingId;
      }

      return new DialogCenterAlertBinding((RConstraintLayout) rootView, alertIvClose, alertIvTopBg,
          alertTvConfirm, alertTvContent, alertTvTitle);
    }
    // Example: a layout lacking only alertTvContent leaves id at R.id.alertTvContent, and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
