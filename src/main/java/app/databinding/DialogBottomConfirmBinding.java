/*
 * Binds the dialog_bottom_confirm layout to typed fields. inflate creates the hierarchy and passes
 * its root to bind, which finds each required child by ID and hands the results to the
 * constructor. The root must be an RConstraintLayout, and a missing child stops bind with an
 * exception that names it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.CckRTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;
import app.util2.ViewFinder;

/**
 * Each field is final and set once by the constructor, so the binding always refers to the views
 * it was created with.
 */
public final class DialogBottomConfirmBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final ImageView confirmIvClose;

  @NonNull
  public final ImageView confirmIvTopBg;

  @NonNull
  public final CckRTextView confirmTvContent;

  @NonNull
  public final RTextView confirmTvLeft;

  @NonNull
  public final RTextView confirmTvRight;

  @NonNull
  public final CckRTextView confirmTvTitle;

  /**
   * Stores the views as given; bind is the path that checks them for null before this runs.
   */
  public DialogBottomConfirmBinding(@NonNull RConstraintLayout rootView,
      @NonNull ImageView confirmIvClose, @NonNull ImageView confirmIvTopBg,
      @NonNull CckRTextView confirmTvContent, @NonNull RTextView confirmTvLeft,
      @NonNull RTextView confirmTvRight, @NonNull CckRTextView confirmTvTitle) {
    this.rootView = rootView;
    this.confirmIvClose = confirmIvClose;
    this.confirmIvTopBg = confirmIvTopBg;
    this.confirmTvContent = confirmTvContent;
    this.confirmTvLeft = confirmTvLeft;
    this.confirmTvRight = confirmTvRight;
    this.confirmTvTitle = confirmTvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only so the inflater can derive layout params for the root. Attaching
    // is done separately below, so the returned view is always the inflated root.
    View root = inflater.inflate(R.layout.dialog_bottom_confirm, parent, false);
    // parent is dereferenced here, so a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomConfirmBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends in the exception below.
    int id;
    // Each break leaves id on the ID that failed, so the message after the block names the first
    // missing view. For example, a layout without confirmTvLeft passes the first four checks and
    // reports confirmTvLeft.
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

      id = R.id.confirmLlBtnContainer;
      LinearLayout confirmLlBtnContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (confirmLlBtnContainer == null) {
        break missingId;
      }

      id = R.id.confirmTvContent;
      CckRTextView confirmTvContent = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
      if (confirmTvContent == null) {
        break missingId;
      }

      id = R.id.confirmTvLeft;
      RTextView confirmTvLeft = (RTextView) ViewFinder.findChildViewById(id, rootView);
      if (confirmTvLeft == null) {
        break missingId;
      }

      id = R.id.confirmTvRight;
      RTextView confirmTvRight = (RTextView) ViewFinder.findChildViewById(id, rootView);
      if (confirmTvRight == null) {
        break missingId;
      }

      id = R.id.confirmTvTitle;
      CckRTextView confirmTvTitle = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
      if (confirmTvTitle == null) {
        break missingId;
      }

      // Reached only when all seven IDs resolve; the cast throws ClassCastException if the root is
      // not an RConstraintLayout.
      return new DialogBottomConfirmBinding((RConstraintLayout) rootView, confirmIvClose,
          confirmIvTopBg, confirmTvContent, confirmTvLeft, confirmTvRight, confirmTvTitle);
    }
    // The numeric ID is turned into its resource name so the error identifies the view in readable
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
