/*
 * Wraps the dialog_center_confirm layout: a close icon, a top background image, title and content
 * text, and left and right button texts on an RConstraintLayout root. The inflate overloads create
 * the view and delegate to bind. bind resolves each child by id in order and builds the binding
 * only when every required view is present. A missing view ends the lookup and is reported by
 * resource name in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drasalio.android.common.widget.CckRTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.yt.aispeed.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.util2.ViewFinder;

public final class DialogCenterConfirmBinding implements ViewBinding {
  /**
   * Root of the dialog layout; bind casts the view to RConstraintLayout only when it constructs
   * the binding, after every lookup has passed.
   */
  public final RConstraintLayout rootView;

  public final ImageView confirmIvClose;

  public final ImageView confirmIvTopBg;

  public final CckRTextView confirmTvContent;

  public final CckRTextView confirmTvLeft;

  public final CckRTextView confirmTvRight;

  public final CckRTextView confirmTvTitle;

  /**
   * Assigns each argument as given and checks nothing; only bind proves that every reference is
   * non-null.
   */
  public DialogCenterConfirmBinding(RConstraintLayout rootView, ImageView confirmIvClose,
      ImageView confirmIvTopBg, CckRTextView confirmTvContent, CckRTextView confirmTvLeft,
      CckRTextView confirmTvRight, CckRTextView confirmTvTitle) {
    this.rootView = rootView;
    this.confirmIvClose = confirmIvClose;
    this.confirmIvTopBg = confirmIvTopBg;
    this.confirmTvContent = confirmTvContent;
    this.confirmTvLeft = confirmTvLeft;
    this.confirmTvRight = confirmTvRight;
    this.confirmTvTitle = confirmTvTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCenterConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false produce a detached root that the caller can attach, for example as
    // dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCenterConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached; the next step attaches it only when attachToParent is
    // true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_center_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCenterConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = R.id.confirmIvClose;
      ImageView confirmIvClose = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (confirmIvClose == null) {
        break missingId;
      }

      id = R.id.confirmIvTopBg;
      ImageView confirmIvTopBg = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (confirmIvTopBg == null) {
        break missingId;
      }

      // confirmLlBtnContainer is required by bind but is not stored in any field.
      id = R.id.confirmLlBtnContainer;
      LinearLayout confirmLlBtnContainer =
          (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (confirmLlBtnContainer == null) {
        break missingId;
      }

      id = R.id.confirmTvContent;
      CckRTextView confirmTvContent = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
      if (confirmTvContent == null) {
        break missingId;
      }

      id = R.id.confirmTvLeft;
      CckRTextView confirmTvLeft = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
      if (confirmTvLeft == null) {
        break missingId;
      }

      id = R.id.confirmTvRight;
      CckRTextView confirmTvRight = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
      if (confirmTvRight == null) {
        break missingId;
      }

      id = R.id.confirmTvTitle;
      CckRTextView confirmTvTitle = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
      if (confirmTvTitle == null) {
        break missingId;
      }

      // The root cast happens after every child has been found, so a missing child is always
      // reported before a wrong root type would be.
      return new DialogCenterConfirmBinding((RConstraintLayout) rootView, confirmIvClose,
          confirmIvTopBg, confirmTvContent, confirmTvLeft, confirmTvRight, confirmTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
