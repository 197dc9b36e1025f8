/*
 * Wraps dialog_delete_notice, which has a ConstraintLayout root, and keeps only its left and right
 * buttons as fields. bind requires five child ids to be present in order: the background image,
 * the content, both buttons and the title. Only then does it build the binding. inflate creates
 * the tree and always ends in bind, so both entry points share the same checks.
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

import app.util2.ViewFinder;
import com.drasalio.android.common.widget.CckRTextView;
import com.yt.aispeed.R;

/** @noinspection ALL*/
public final class DialogDeleteNoticeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CckRTextView leftButton;

  @NonNull
  public final CckRTextView rightButton;

  public DialogDeleteNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CckRTextView leftButton, @NonNull CckRTextView rightButton) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView below needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_delete_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteNoticeBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // deleteImgBg is required but not kept; a layout without it makes bind throw even though no
      // field refers to it.
      id = R.id.deleteImgBg;
      ImageView deleteImgBg = ViewFinder.findView(id, rootView);
      if (deleteImgBg == null) {
        break missingId;
      }

      // deleteTvContent, and later deleteTvTitle, are checked the same way and are likewise
      // dropped after the check.
      id = R.id.deleteTvContent;
      CckRTextView deleteTvContent = ViewFinder.findView(id, rootView);
      if (deleteTvContent == null) {
        break missingId;
      }

      // The left and right buttons are the only lookups that become fields, as leftButton and
      // rightButton.
      id = R.id.deleteTvLeftBtn;
      CckRTextView leftButton = ViewFinder.findView(id, rootView);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.deleteTvRightBtn;
      CckRTextView rightButton = ViewFinder.findView(id, rootView);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.deleteTvTitle;
      CckRTextView deleteTvTitle = ViewFinder.findView(id, rootView);
      if (deleteTvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // here.
      return new DialogDeleteNoticeBinding((ConstraintLayout) rootView, leftButton, rightButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
