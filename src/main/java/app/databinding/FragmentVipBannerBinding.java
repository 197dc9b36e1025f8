/*
 * Binds a VIP banner page layout that holds title and content text, an image view, a video view
 * and a plain view. inflate inflates R.layout.fragment_vip_banner and hands the root to bind. bind
 * checks five ids in order, then builds the binding or throws with the first missing id's name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.CommonVideoView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FragmentVipBannerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Filled from id bannerTvContent, and bannerTitleTv from bannerTvTitle; field and id names use
   * different word order.
   */
  public final CckRTextView bannerContentTv;

  public final CckRTextView bannerTitleTv;

  public final ImageView imageView;

  public final CommonVideoView videoView;

  /**
   * Plain View from id view. bind checks only that it exists, not its class.
   */
  public final View view;

  public FragmentVipBannerBinding(ConstraintLayout rootView,
      CckRTextView bannerContentTv, CckRTextView bannerTitleTv,
      ImageView imageView, CommonVideoView videoView, View view) {
    this.rootView = rootView;
    this.bannerContentTv = bannerContentTv;
    this.bannerTitleTv = bannerTitleTv;
    this.imageView = imageView;
    this.videoView = videoView;
    this.view = view;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the banner root itself for bind. attachToParent true requires a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_vip_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipBannerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.bannerTvContent;
      CckRTextView bannerTvContent = (CckRTextView) ViewFinder.findView(id, rootView);
      if (bannerTvContent == null) {
        break missingId;
      }

      id = R.id.bannerTvTitle;
      CckRTextView bannerTvTitle = (CckRTextView) ViewFinder.findView(id, rootView);
      if (bannerTvTitle == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewFinder.findView(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.video_view;
      CommonVideoView videoView = (CommonVideoView) ViewFinder.findView(id, rootView);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewFinder.findView(id, rootView);
      if (view == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after all lookups. Content is passed before
      // title to match the constructor, and swapping these two CckRTextView arguments would still
      // compile.
      return new FragmentVipBannerBinding((ConstraintLayout) rootView, bannerTvContent,
          bannerTvTitle, imageView, videoView, view);
    }
    // Reached only on a break. The message names the id assigned last, in full package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
