/*
 * Gives typed, final references to the views of the edit_name_popup layout: an RConstraintLayout
 * root, a text input, clear and close images, cancel and confirm buttons, and a title. Both
 * inflate overloads build the layout and pass its root to bind. bind looks up every child by ID
 * and either returns an instance with all six children non-null or throws, so a caller never holds
 * a partly filled binding. Only the constructor sets the fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class EditNamePopupBinding implements ViewBinding {
  public final RConstraintLayout rootView;

  public final REditText etContent;

  public final ImageView imageClear;

  public final ImageView ivClose;

  public final RTextView tvCancel;

  public final RTextView tvConfirm;

  public final FontWeightValueTextView tvTitle;

  public EditNamePopupBinding(RConstraintLayout rootView, REditText etContent,
      ImageView imageClear, ImageView ivClose, RTextView tvCancel,
      RTextView tvConfirm, FontWeightValueTextView tvTitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.imageClear = imageClear;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditNamePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root is inflated standalone and the null
    // parent is never dereferenced below.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditNamePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent; the parent, if any, still supplies layout params. Attaching is done by hand below,
    // so bind always receives the layout root.
    View root = inflater.inflate(R.layout.edit_name_popup, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditNamePopupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this labelled block with id still set to the ID that failed.
    // For example, if et_content is found but image_clear is not, id equals R.id.image_clear when
    // control reaches the error path.
    missingId: {
      id = R.id.et_content;
      REditText etContent = (REditText) ViewFinder.findChildView(id, rootView);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.image_clear;
      ImageView imageClear = (ImageView) ViewFinder.findChildView(id, rootView);
      if (imageClear == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewFinder.findChildView(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RTextView tvCancel = (RTextView) ViewFinder.findChildView(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RTextView tvConfirm = (RTextView) ViewFinder.findChildView(id, rootView);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontWeightValueTextView tvTitle = (FontWeightValueTextView) ViewFinder.findChildView(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be an RConstraintLayout. Any other root type throws
      // ClassCastException here, even when every child was found.
      return new EditNamePopupBinding((RConstraintLayout) rootView, etContent, imageClear, ivClose,
          tvCancel, tvConfirm, tvTitle);
    }
    // This line is reached only through a break, so id always names the lookup that returned null.
    // getResourceName gives its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
