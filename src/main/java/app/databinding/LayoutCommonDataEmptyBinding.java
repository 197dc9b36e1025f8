/*
 * Binds the shared empty-state layout: an image, a message text and an action button under a
 * ConstraintLayout root. The inflate overloads build the tree and pass it to bind. bind requires
 * all three children and throws for the first one missing, so every field of a returned binding is
 * non-null.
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
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.yt.aispeed.R;

public final class LayoutCommonDataEmptyBinding implements ViewBinding {
  /**
   * Root of the empty-state layout, cast from the bound view.
   */
  public final ConstraintLayout rootView;

  public final CckRTextView emptyBtnGotoWhere;

  public final ImageView ivDataEmpty;

  public final FontWeightValueTextView tvDataEmpty;

  /**
   * Stores the references without checks; bind guarantees them only after all three lookups
   * succeed.
   */
  public LayoutCommonDataEmptyBinding(ConstraintLayout rootView,
      CckRTextView emptyBtnGotoWhere, ImageView ivDataEmpty,
      FontWeightValueTextView tvDataEmpty) {
    this.rootView = rootView;
    this.emptyBtnGotoWhere = emptyBtnGotoWhere;
    this.ivDataEmpty = ivDataEmpty;
    this.tvDataEmpty = tvDataEmpty;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no container for the root's layout params.
   */
  @NonNull
  public static LayoutCommonDataEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by the explicit addView, never by the inflater, so a true attachToParent
   * requires a non-null parent.
   */
  @NonNull
  public static LayoutCommonDataEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_common_data_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the button, then the image, then the text. Example: if the button and text are both
   * absent, the exception names emptyBtnGotoWhere only.
   */
  @NonNull
  public static LayoutCommonDataEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyBtnGotoWhere;
      CckRTextView emptyBtnGotoWhere = (CckRTextView) ViewFinder.findChildViewById(R.id.emptyBtnGotoWhere, rootView);
      if (emptyBtnGotoWhere == null) {
        break missingId;
      }

      id = R.id.iv_data_empty;
      ImageView ivDataEmpty = (ImageView) ViewFinder.findChildViewById(R.id.iv_data_empty, rootView);
      if (ivDataEmpty == null) {
        break missingId;
      }

      id = R.id.tv_data_empty;
      FontWeightValueTextView tvDataEmpty = (FontWeightValueTextView) ViewFinder.findChildViewById(R.id.tv_data_empty, rootView);
      if (tvDataEmpty == null) {
        break missingId;
      }

      return new LayoutCommonDataEmptyBinding((ConstraintLayout) rootView, emptyBtnGotoWhere,
          ivDataEmpty, tvDataEmpty);
    }
    // Resolves the recorded id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
