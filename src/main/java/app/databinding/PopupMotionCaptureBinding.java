/*
 * Binds the motion capture popup layout, exposing two images, a close icon, a save button and a
 * title text on a ConstraintLayout root. Both inflate overloads end in bind, which walks six child
 * ids in a fixed order inside a labeled block, returns the binding when all are found and
 * otherwise throws with the name of the first one not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class PopupMotionCaptureBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView image;

  public final ImageView image2;

  public final ImageView ivClose;

  public final RTextView save;

  public final FontWeightValueTextView tvTitle;

  public PopupMotionCaptureBinding(ConstraintLayout rootView, ImageView image,
      ImageView image2, ImageView ivClose, RTextView save,
      FontWeightValueTextView tvTitle) {
    this.rootView = rootView;
    this.image = image;
    this.image2 = image2;
    this.ivClose = ivClose;
    this.save = save;
    this.tvTitle = tvTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMotionCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMotionCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the new root itself, which bind needs;
    // attaching happens only through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_motion_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMotionCaptureBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one that is missing is reported.
    int id;
    missingId: {
      // This id comes from the com.lxj.xpopup R class rather than the app's R, so the lookup
      // succeeds only if the layout's view carries that library id.
      id = com.lxj.xpopup.R.id.image;
      ImageView image = (ImageView) ViewFinder.findChildView(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = (ImageView) ViewFinder.findChildView(id, rootView);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewFinder.findChildView(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      // The RelativeLayout must exist for bind to succeed, but it is not passed to the
      // constructor, so no field exposes it.
      id = R.id.re;
      RelativeLayout re = (RelativeLayout) ViewFinder.findChildView(id, rootView);
      if (re == null) {
        break missingId;
      }

      id = R.id.save;
      RTextView save = (RTextView) ViewFinder.findChildView(id, rootView);
      if (save == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontWeightValueTextView tvTitle = (FontWeightValueTextView) ViewFinder.findChildView(id,
          rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopupMotionCaptureBinding((ConstraintLayout) rootView, image, image2, ivClose,
          save, tvTitle);
    }
    // When save is absent, the break leaves id equal to R.id.save and its resource name goes into
    // the message; tv_title is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
