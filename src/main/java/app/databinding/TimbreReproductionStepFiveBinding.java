/*
 * Binds the fragment_timbre_reproduction_step_five layout, whose root is a LinearLayout, to seven
 * typed child fields. inflate builds the tree detached and hands its root to bind. bind resolves
 * the IDs in a fixed order through ViewFinder.findView and either returns a complete binding or
 * throws a NullPointerException naming the first ID it could not find. Its IDs use snake_case
 * names such as R.id.et_content_et, while the fields use camelCase, so trace views by ID rather
 * than by field name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RTextView;
import com.wang.avi.AVLoadingIndicatorView;
import com.yt.aispeed.R;
import com.yt.aispeed.widget.CustomEditText;

import app.util2.ViewFinder;

public final class TimbreReproductionStepFiveBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind; a root of any type other than LinearLayout fails there with
   * ClassCastException.
   */
  public final LinearLayout rootView;

  public final CustomEditText etContent;

  public final ImageView imgEnable;

  public final ImageView ivPaste;

  public final AVLoadingIndicatorView loadingPare;

  public final RecyclerView rvList;

  public final RTextView tvCommit;

  public final FontWeightValueTextView tvCount;

  /**
   * Takes the views in the same order bind resolves them; no argument is checked here, so non-null
   * views are guaranteed only when the binding comes from bind.
   */
  public TimbreReproductionStepFiveBinding(LinearLayout rootView,
      CustomEditText etContent, ImageView imgEnable, ImageView ivPaste,
      AVLoadingIndicatorView loadingPare, RecyclerView rvList,
      RTextView tvCommit, FontWeightValueTextView tvCount) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.imgEnable = imgEnable;
    this.ivPaste = ivPaste;
    this.loadingPare = loadingPare;
    this.rvList = rvList;
    this.tvCommit = tvCommit;
    this.tvCount = tvCount;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TimbreReproductionStepFiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the parent, if any, only shapes the root's layout params; with true
   * it must be non-null, since addView is called on it.
   */
  @NonNull
  public static TimbreReproductionStepFiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_timbre_reproduction_step_five, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimbreReproductionStepFiveBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first miss wins: if both R.id.img_enable and R.id.rv_list are absent, control breaks at
    // img_enable and only that name reaches the message.
    missingId: {
      id = R.id.et_content_et;
      CustomEditText etContent = (CustomEditText) ViewFinder.findView(id, rootView);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.img_enable;
      ImageView imgEnable = (ImageView) ViewFinder.findView(id, rootView);
      if (imgEnable == null) {
        break missingId;
      }

      id = R.id.iv_paste;
      ImageView ivPaste = (ImageView) ViewFinder.findView(id, rootView);
      if (ivPaste == null) {
        break missingId;
      }

      id = R.id.loading_pare;
      AVLoadingIndicatorView loadingPare = (AVLoadingIndicatorView) ViewFinder.findView(id, rootView);
      if (loadingPare == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) ViewFinder.findView(id, rootView);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      RTextView tvCommit = (RTextView) ViewFinder.findView(id, rootView);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_count;
      FontWeightValueTextView tvCount = (FontWeightValueTextView) ViewFinder.findView(id, rootView);
      if (tvCount == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null views.
      return new TimbreReproductionStepFiveBinding((LinearLayout) rootView, etContent, imgEnable,
          ivPaste, loadingPare, rvList, tvCommit, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
