/*
 * Binds the dialog_delete_notice layout: a background image, title and content texts and the left
 * and right buttons on a ConstraintLayout root. bind looks each view up by id and reports the first
 * missing one by resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drasalio.android.common.widget.CckRTextView;
import com.yt.aispeed.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.util2.ViewFinder;

public final class DialogDeleteNoticeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteImgBg;

  @NonNull
  public final CckRTextView deleteTvContent;

  @NonNull
  public final CckRTextView deleteTvLeftBtn;

  @NonNull
  public final CckRTextView deleteTvRightBtn;

  @NonNull
  public final CckRTextView deleteTvTitle;

  private DialogDeleteNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView deleteImgBg, @NonNull CckRTextView deleteTvContent, @NonNull CckRTextView deleteTvLeftBtn, @NonNull CckRTextView deleteTvRightBtn, @NonNull CckRTextView deleteTvTitle) {
    this.rootView = rootView;
    this.deleteImgBg = deleteImgBg;
    this.deleteTvContent = deleteTvContent;
    this.deleteTvLeftBtn = deleteTvLeftBtn;
    this.deleteTvRightBtn = deleteTvRightBtn;
    this.deleteTvTitle = deleteTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_delete_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.deleteImgBg;
      ImageView deleteImgBg = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (deleteImgBg == null) {
        break missingId;
      }

      id = R.id.deleteTvContent;
      CckRTextView deleteTvContent = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
      if (deleteTvContent == null) {
        break missingId;
      }

      id = R.id.deleteTvLeftBtn;
      CckRTextView deleteTvLeftBtn = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
      if (deleteTvLeftBtn == null) {
        break missingId;
      }

      id = R.id.deleteTvRightBtn;
      CckRTextView deleteTvRightBtn = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
      if (deleteTvRightBtn == null) {
        break missingId;
      }

      id = R.id.deleteTvTitle;
      CckRTextView deleteTvTitle = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
      if (deleteTvTitle == null) {
        break missingId;
      }

      return new DialogDeleteNoticeBinding((ConstraintLayout) rootView, deleteImgBg, deleteTvContent, deleteTvLeftBtn, deleteTvRightBtn, deleteTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
