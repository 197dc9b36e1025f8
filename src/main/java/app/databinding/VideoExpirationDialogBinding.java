/*
 * Binds the video-expiration dialog layout to typed view references. Either inflate overload loads
 * the layout and hands its root to bind. bind checks that five child views are present, keeps the
 * root and the two button views, and otherwise throws an exception naming the missing view's
 * resource. Nothing is shared between instances: each binding holds final references into exactly
 * one inflated hierarchy.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util2.ViewFinder;
import androidx.viewbinding.ViewBinding;
import com.drasalio.android.common.widget.CckRTextView;
import com.yt.aispeed.R;

/**
 * Fields are final and set once in the constructor. bind only calls the constructor after every
 * required lookup has succeeded.
 */
public final class VideoExpirationDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CckRTextView videoExpirationTvLeftBtn;

  public final CckRTextView videoExpirationTvRightBtn;

  public VideoExpirationDialogBinding(ConstraintLayout rootView,
      CckRTextView videoExpirationTvLeftBtn,
      CckRTextView videoExpirationTvRightBtn) {
    this.rootView = rootView;
    this.videoExpirationTvLeftBtn = videoExpirationTvLeftBtn;
    this.videoExpirationTvRightBtn = videoExpirationTvRightBtn;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoExpirationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is not attached to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoExpirationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, and attaching is done below with
    // addView. This way bind always receives the dialog's own root and never the parent. Passing
    // parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.dialog_video_expiration, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoExpirationDialogBinding bind(@NonNull View rootView) {
    // The first view that is missing breaks out and its resource name is reported.
    int id;
    // id is assigned before each lookup so that, after a break, it still names the view that
    // failed. For example, if videoExpirationTvContent is missing, the ImgBg check passes, id
    // becomes the TvContent id, and the exception names that resource.
    missingId: {
      id = R.id.videoExpirationImgBg;
      // The background image, content and title views must exist for binding to succeed, but the
      // binding does not keep them.
      ImageView videoExpirationImgBg = ViewFinder.find(id, rootView);
      if (videoExpirationImgBg == null) {
        break missingId;
      }

      id = R.id.videoExpirationTvContent;
      CckRTextView videoExpirationTvContent = ViewFinder.find(id, rootView);
      if (videoExpirationTvContent == null) {
        break missingId;
      }

      id = R.id.videoExpirationTvLeftBtn;
      CckRTextView videoExpirationTvLeftBtn = ViewFinder.find(id, rootView);
      if (videoExpirationTvLeftBtn == null) {
        break missingId;
      }

      id = R.id.videoExpirationTvRightBtn;
      CckRTextView videoExpirationTvRightBtn = ViewFinder.find(id, rootView);
      if (videoExpirationTvRightBtn == null) {
        break missingId;
      }

      id = R.id.videoExpirationTvTitle;
      CckRTextView videoExpirationTvTitle = ViewFinder.find(id, rootView);
      if (videoExpirationTvTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new VideoExpirationDialogBinding((ConstraintLayout) rootView,
          videoExpirationTvLeftBtn, videoExpirationTvRightBtn);
    }
    // Only a break reaches this point. getResourceName turns the failing int id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
