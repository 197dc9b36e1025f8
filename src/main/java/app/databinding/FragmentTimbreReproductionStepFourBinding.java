/*
 * Binds fragment_timbre_reproduction_step_four, a LinearLayout screen with a custom text editor,
 * enable and paste images, a loading indicator, play and right-side containers, and commit, count,
 * name and try text views. inflate creates the tree from that layout and passes it to bind. bind
 * resolves eleven ids one by one and stops at the first absent view, throwing an exception that
 * names it. Only when every lookup succeeds is the binding created, with the root cast to
 * LinearLayout and ten children stored in final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;
import com.wang.avi.AVLoadingIndicatorView;
import com.yt.aispeed.R;
import com.yt.aispeed.widget.CustomEditText;

public final class FragmentTimbreReproductionStepFourBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomEditText etContentEt;

  /**
   * Filled from the img_enable view in bind.
   */
  @NonNull
  public final ImageView enableImage;

  /**
   * Filled from the iv_paste view in bind.
   */
  @NonNull
  public final ImageView pasteImage;

  @NonNull
  public final AVLoadingIndicatorView loadingPare;

  @NonNull
  public final RRelativeLayout rePlay;

  @NonNull
  public final RelativeLayout reRight;

  @NonNull
  public final RTextView tvCommit;

  @NonNull
  public final FontWeightValueTextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RTextView tvTry;

  /**
   * The argument order matches the field order, so bind's imgEnable and ivPaste land in
   * enableImage and pasteImage.
   */
  public FragmentTimbreReproductionStepFourBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText etContentEt, @NonNull ImageView enableImage,
      @NonNull ImageView pasteImage, @NonNull AVLoadingIndicatorView loadingPare,
      @NonNull RRelativeLayout rePlay, @NonNull RelativeLayout reRight,
      @NonNull RTextView tvCommit, @NonNull FontWeightValueTextView tvCount,
      @NonNull TextView tvName, @NonNull RTextView tvTry) {
    this.rootView = rootView;
    this.etContentEt = etContentEt;
    this.enableImage = enableImage;
    this.pasteImage = pasteImage;
    this.loadingPare = loadingPare;
    this.rePlay = rePlay;
    this.reRight = reRight;
    this.tvCommit = tvCommit;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvTry = tvTry;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimbreReproductionStepFourBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimbreReproductionStepFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params, and attaching waits for the check below.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_timbre_reproduction_step_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimbreReproductionStepFourBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and carries the failing id to the
    // exception code that follows.
    missingId: {
      id = R.id.et_content_et;
      CustomEditText etContentEt = (CustomEditText) ViewFinder.findChildViewById(id, rootView);
      if (etContentEt == null) {
        break missingId;
      }

      // fl_play must exist and be an RFrameLayout for bind to succeed, though the constructor has
      // no parameter for it.
      id = R.id.fl_play;
      RFrameLayout flPlay = (RFrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (flPlay == null) {
        break missingId;
      }

      id = R.id.img_enable;
      ImageView imgEnable = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (imgEnable == null) {
        break missingId;
      }

      id = R.id.iv_paste;
      ImageView ivPaste = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivPaste == null) {
        break missingId;
      }

      id = R.id.loading_pare;
      AVLoadingIndicatorView loadingPare =
          (AVLoadingIndicatorView) ViewFinder.findChildViewById(id, rootView);
      if (loadingPare == null) {
        break missingId;
      }

      id = R.id.re_play;
      RRelativeLayout rePlay = (RRelativeLayout) ViewFinder.findChildViewById(id, rootView);
      if (rePlay == null) {
        break missingId;
      }

      id = R.id.re_right;
      RelativeLayout reRight = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
      if (reRight == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      RTextView tvCommit = (RTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_count;
      FontWeightValueTextView tvCount =
          (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_try;
      RTextView tvTry = (RTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTry == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here, after all
      // eleven lookups have passed.
      return new FragmentTimbreReproductionStepFourBinding((LinearLayout) rootView, etContentEt,
          imgEnable, ivPaste, loadingPare, rePlay, reRight, tvCommit, tvCount, tvName, tvTry);
    }
    // Example: if tv_count is missing, the eight earlier lookups succeed, id is R.id.tv_count at
    // the break, and the message reports that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
