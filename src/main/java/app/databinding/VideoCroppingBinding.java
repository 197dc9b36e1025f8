/*
 * Binds the video cropping screen's layout: a back icon, a title background, the trimmer view and
 * a right-hand title. Callers get a binding from inflate, which builds the layout and delegates to
 * bind, or from bind on an existing root. bind checks five ids in order and throws naming the
 * first one missing, so every stored field is non-null. One of those ids belongs to the
 * com.lxj.xpopup R class rather than the app's own R.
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
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;
import com.yt.aispeed.widget.videotrimmer.VideoTrimmerView;

public final class VideoCroppingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final View titleBg;

  @NonNull
  public final VideoTrimmerView trimmerView;

  @NonNull
  public final RTextView tvRightTitle;

  public VideoCroppingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull View titleBg, @NonNull VideoTrimmerView trimmerView,
      @NonNull RTextView tvRightTitle) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.titleBg = titleBg;
    this.trimmerView = trimmerView;
    this.tvRightTitle = tvRightTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCroppingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCroppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, otherwise addView throws. With false, the
    // parent only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_video_cropping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCroppingBinding bind(@NonNull View rootView) {
    // Every required view must exist; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = (ImageView) ViewFinder.findChildViewById(R.id.back_iv, rootView);
      if (backIv == null) {
        break missingId;
      }

      // This id is taken from com.lxj.xpopup.R. The title view in the layout must carry that
      // library's id, and it must also be a FontWeightValueTextView, or the cast throws.
      id = com.lxj.xpopup.R.id.title;
      FontWeightValueTextView title = (FontWeightValueTextView) ViewFinder.findChildViewById(com.lxj.xpopup.R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bg;
      // The title background is fetched as a plain View, so any view class carrying this id passes
      // the check.
      View titleBg = ViewFinder.findChildViewById(R.id.title_bg, rootView);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.trimmer_view;
      VideoTrimmerView trimmerView = (VideoTrimmerView) ViewFinder.findChildViewById(R.id.trimmer_view, rootView);
      if (trimmerView == null) {
        break missingId;
      }

      id = R.id.tv_right_title;
      RTextView tvRightTitle = (RTextView) ViewFinder.findChildViewById(R.id.tv_right_title, rootView);
      if (tvRightTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root class fails here with
      // ClassCastException.
      return new VideoCroppingBinding((ConstraintLayout) rootView, backIv, titleBg, trimmerView,
          tvRightTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
