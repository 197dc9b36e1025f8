/*
 * Binds a cancellation-reason popup with an RConstraintLayout root to its text input, close icon,
 * confirm button and count text. inflate inflates the popup layout and delegates to bind. bind
 * requires six ids, including the content frame and the title, and throws on the first one absent.
 * Four children are kept as fields.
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
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

/**
 * A view binding class for the layout in a layout file.
 * This class provides safe and type-safe access to the views of the layout,
 * eliminating the need for {@code findViewById}.
 */
public final class ReasonPopupBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final REditText etContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RTextView tvConfirm;

  @NonNull
  public final FontWeightValueTextView tvCount;

  public ReasonPopupBinding(@NonNull RConstraintLayout rootView, @NonNull REditText etContent,
      @NonNull ImageView ivClose, @NonNull RTextView tvConfirm,
      @NonNull FontWeightValueTextView tvCount) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReasonPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReasonPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the popup root as the returned view, which bind then
    // casts.
    View root = inflater.inflate(R.layout.popup_reason_for_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReasonPopupBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The edit field is checked first, so a layout missing every child reports et_content.
      id = R.id.et_content;
      REditText etContent = (REditText) ViewFinder.find(id, rootView);
      if (etContent == null) {
        break missingId;
      }

      // fl_content sits between et_content and iv_close in the order. A missing frame therefore
      // stops bind before the close icon is looked up.
      id = R.id.fl_content;
      RFrameLayout flContent = (RFrameLayout) ViewFinder.find(id, rootView);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewFinder.find(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RTextView tvConfirm = (RTextView) ViewFinder.find(id, rootView);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_count;
      FontWeightValueTextView tvCount = (FontWeightValueTextView) ViewFinder.find(id, rootView);
      if (tvCount == null) {
        break missingId;
      }

      // tv_title is the last check, so a layout missing only the title fails after all other views
      // were found.
      id = R.id.tv_title;
      FontWeightValueTextView tvTitle = (FontWeightValueTextView) ViewFinder.find(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor: etContent, ivClose, tvConfirm, tvCount.
      return new ReasonPopupBinding((RConstraintLayout) rootView, etContent, ivClose, tvConfirm,
          tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resolved resource name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
