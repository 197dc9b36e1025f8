/*
 * Gives typed access to the views of the dialog_center_confirm_v2 layout. inflate builds the tree
 * and passes its root to bind. bind confirms nine children in a fixed order, stopping at the first
 * absent one. It then passes the frame root and eight of them to the constructor, whose final
 * fields callers read afterward. The button row container must exist but is not stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.RadiusConstraintLayout;
import com.yt.aispeed.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.util2.ViewFinder;

public final class CenterConfirmDialogBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final RadiusConstraintLayout container;

  public final ImageView closeIcon;

  public final ImageView topBackground;

  public final ImageView topIcon;

  public final CckRTextView contentText;

  public final CckRTextView leftButton;

  public final CckRTextView rightButton;

  public final CckRTextView titleText;

  /**
   * The parameters are assigned unchanged. bind supplies them in exactly this order, so reordering
   * parameters here without matching the call in bind would swap views of the same type, such as
   * leftButton and rightButton, with no compile error.
   */
  public CenterConfirmDialogBinding(FrameLayout rootView,
      RadiusConstraintLayout container, ImageView closeIcon,
      ImageView topBackground, ImageView topIcon,
      CckRTextView contentText, CckRTextView leftButton,
      CckRTextView rightButton, CckRTextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.closeIcon = closeIcon;
    this.topBackground = topBackground;
    this.topIcon = topIcon;
    this.contentText = contentText;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.titleText = titleText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CenterConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CenterConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout params without attaching. A true
    // attachToParent then requires a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.dialog_center_confirm_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CenterConfirmDialogBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // Each failure breaks out with id still set to the id just checked, so the exception names the
    // first absent view in this order. For example, with confirmIvTopIcon and confirmTvTitle both
    // absent, confirmIvTopIcon is reported.
    missingId: {
      id = R.id.confirmContainer;
      RadiusConstraintLayout container = (RadiusConstraintLayout) ViewFinder.findView(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.confirmIvClose;
      ImageView closeIcon = (ImageView) ViewFinder.findView(id, rootView);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.confirmIvTopBg;
      ImageView topBackground = (ImageView) ViewFinder.findView(id, rootView);
      if (topBackground == null) {
        break missingId;
      }

      id = R.id.confirmIvTopIcon;
      ImageView topIcon = (ImageView) ViewFinder.findView(id, rootView);
      if (topIcon == null) {
        break missingId;
      }

      // This row is checked for presence only. A layout without this id makes bind throw even
      // though no field keeps the view.
      id = R.id.confirmLlBtnContainer;
      LinearLayout buttonContainer = (LinearLayout) ViewFinder.findView(id, rootView);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.confirmTvContent;
      CckRTextView contentText = (CckRTextView) ViewFinder.findView(id, rootView);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.confirmTvLeft;
      CckRTextView leftButton = (CckRTextView) ViewFinder.findView(id, rootView);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.confirmTvRight;
      CckRTextView rightButton = (CckRTextView) ViewFinder.findView(id, rootView);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.confirmTvTitle;
      CckRTextView titleText = (CckRTextView) ViewFinder.findView(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException. The four
      // CckRTextView arguments share a type, so their order matters to the constructor.
      return new CenterConfirmDialogBinding((FrameLayout) rootView, container, closeIcon, topBackground, topIcon, contentText, leftButton, rightButton, titleText);
    }
    // This is reached only after a break. The resource name of the failing id is appended to the
    // fixed prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
