/*
 * Binds the status loading dialog layout, which holds a background image, an SVGA animation view,
 * a mask view, and title and description text. inflate inflates R.layout.dialog_status_loading and
 * passes the root to bind. bind looks up five ids in order and either builds the binding or throws
 * naming the first missing id. Every looked-up view is kept in a field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.RadiusConstraintLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class DialogStatusLoadingBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the given view to RadiusConstraintLayout at construction,
   * so a root of another class fails with ClassCastException.
   */
  public final RadiusConstraintLayout rootView;

  public final ImageView statusLoadingBgIv;

  public final CckRTextView statusLoadingDescTv;

  /**
   * Typed only as View, so callers must cast it themselves to use any subclass methods.
   */
  public final View statusLoadingMaskView;

  public final SVGAImageView statusLoadingSvga;

  public final CckRTextView statusLoadingTitleTv;

  public DialogStatusLoadingBinding(RadiusConstraintLayout rootView,
      ImageView statusLoadingBgIv, CckRTextView statusLoadingDescTv,
      View statusLoadingMaskView, SVGAImageView statusLoadingSvga,
      CckRTextView statusLoadingTitleTv) {
    this.rootView = rootView;
    this.statusLoadingBgIv = statusLoadingBgIv;
    this.statusLoadingDescTv = statusLoadingDescTv;
    this.statusLoadingMaskView = statusLoadingMaskView;
    this.statusLoadingSvga = statusLoadingSvga;
    this.statusLoadingTitleTv = statusLoadingTitleTv;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStatusLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStatusLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the dialog root itself. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_status_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStatusLoadingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.statusLoadingBgIv;
      ImageView statusLoadingBgIv = (ImageView) ViewFinder.findView(id, rootView);
      if (statusLoadingBgIv == null) {
        break missingId;
      }

      id = R.id.statusLoadingDescTv;
      CckRTextView statusLoadingDescTv = (CckRTextView) ViewFinder.findView(id, rootView);
      if (statusLoadingDescTv == null) {
        break missingId;
      }

      id = R.id.statusLoadingMaskView;
      // There is no cast here, so a view of any class under this id is accepted; only its absence
      // fails.
      View statusLoadingMaskView = ViewFinder.findView(id, rootView);
      if (statusLoadingMaskView == null) {
        break missingId;
      }

      id = R.id.statusLoadingSvga;
      SVGAImageView statusLoadingSvga = (SVGAImageView) ViewFinder.findView(id, rootView);
      if (statusLoadingSvga == null) {
        break missingId;
      }

      id = R.id.statusLoadingTitleTv;
      CckRTextView statusLoadingTitleTv = (CckRTextView) ViewFinder.findView(id, rootView);
      if (statusLoadingTitleTv == null) {
        break missingId;
      }

      // Arguments follow constructor order. The two CckRTextView parameters (description before
      // title) still compile if swapped, which would bind each to the other's text.
      return new DialogStatusLoadingBinding((RadiusConstraintLayout) rootView, statusLoadingBgIv,
          statusLoadingDescTv, statusLoadingMaskView, statusLoadingSvga, statusLoadingTitleTv);
    }
    // Names the id assigned just before the break, in full resource-name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
