/*
 * Binds the first-trial popup layout (frist_on_trial_dialog): the example's image, name and use
 * count, the try button and the close button. bind throws naming the first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;
import com.yt.aispeed.R;

/**
 * Normal construction goes through bind, which verifies all five children; the public constructor
 * stores its arguments unchecked.
 */
public final class TrialDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUseCount;

  @NonNull
  public final TextView imageCreate;

  @NonNull
  public final ImageView ivClose;

  public TrialDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image,
      @NonNull TextView tvName,
      @NonNull TextView tvUseCount,
      @NonNull TextView imageCreate,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.image = image;
    this.tvName = tvName;
    this.tvUseCount = tvUseCount;
    this.imageCreate = imageCreate;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TrialDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrialDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent, if any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.frist_on_trial_dialog, parent, false);
    // Attaching requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrialDialogBinding bind(@NonNull View rootView) {
    // Every required view must exist; the first missing id is reported.
    int id;
    // Checks run image, tv_name, tv_use_count, image_create, iv_close; the first null stops the
    // walk, so a layout lacking only tv_use_count yields a message naming tv_use_count even though
    // image and tv_name were found.
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_use_count;
      TextView tvUseCount = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvUseCount == null) {
        break missingId;
      }

      id = R.id.image_create;
      // image_create is bound as a TextView, so the layout must declare a TextView or subclass at
      // that ID or the cast throws ClassCastException.
      TextView imageCreate = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (imageCreate == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      // All five children exist at this point; the cast requires rootView to be the
      // ConstraintLayout root of this layout.
      return new TrialDialogBinding((ConstraintLayout) rootView, image, tvName, tvUseCount, imageCreate, ivClose);
    }
    // Reached only by a break, and each break follows an assignment to id, so the name looked up
    // is that of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
