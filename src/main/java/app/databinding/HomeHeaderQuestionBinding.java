/*
 * Binds the home_header_question_adapter layout, whose root is an RConstraintLayout, to typed
 * references for its hot icon and title. The inflate methods inflate the layout and pass its root
 * to bind, which requires both children and throws if either is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.yt.aispeed.R;

public final class HomeHeaderQuestionBinding implements ViewBinding {
  /**
   * The root is cast to RConstraintLayout in bind, so the layout root must be of that type.
   */
  public final RConstraintLayout rootView;

  public final ImageView ivHot;

  public final FontWeightValueTextView tvTitle;

  public HomeHeaderQuestionBinding(RConstraintLayout rootView, ImageView ivHot,
      FontWeightValueTextView tvTitle) {
    this.rootView = rootView;
    this.ivHot = ivHot;
    this.tvTitle = tvTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHeaderQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHeaderQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root rather than the parent;
    // attaching happens separately when requested.
    View root = inflater.inflate(R.layout.home_header_question_adapter, parent, false);
    // Precondition: parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHeaderQuestionBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups run in order iv_hot, then tv_title. The first null breaks out with id naming the
    // missing view; for example, a layout lacking tv_title yields an exception naming tv_title.
    missingId: {
      id = R.id.iv_hot;
      ImageView ivHot = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontWeightValueTextView tvTitle = (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new HomeHeaderQuestionBinding((RConstraintLayout) rootView, ivHot, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
