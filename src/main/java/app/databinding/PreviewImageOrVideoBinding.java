/*
 * Binds the image-or-video preview screen layout to its back and download icons, its zoomable
 * photo view, its title bar container and its video player view. Both inflate overloads route
 * through bind. bind requires all five children, keeps every one of them, and throws
 * NullPointerException naming the first one that is absent. The root must be a ConstraintLayout
 * for the final cast to succeed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util2.ViewFinder;
import androidx.viewbinding.ViewBinding;
import com.luck.picture.lib.photoview.PhotoView;
import com.yt.aispeed.R;
import com.yt.aispeed.widget.CustomGSYVideoView;

public final class PreviewImageOrVideoBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView backImage;

  public final ImageView downloadImage;

  /**
   * Both a PhotoView and a CustomGSYVideoView are bound, so the layout must contain the image view
   * and the video view at the same time.
   */
  public final PhotoView image;

  public final RelativeLayout titleContainer;

  public final CustomGSYVideoView videoView;

  public PreviewImageOrVideoBinding(ConstraintLayout rootView,
      ImageView backImage, ImageView downloadImage,
      PhotoView image, RelativeLayout titleContainer,
      CustomGSYVideoView videoView) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.downloadImage = downloadImage;
    this.image = image;
    this.titleContainer = titleContainer;
    this.videoView = videoView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewImageOrVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewImageOrVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The activity layout is inflated with attach set to false. When attachToParent is set, the
    // root is added to parent afterwards.
    View root = inflater.inflate(R.layout.activity_preview_image_or_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewImageOrVideoBinding bind(@NonNull View rootView) {
    // The first view that is missing breaks out and its resource name is reported.
    int id;
    // Lookups follow field order. For example, with image absent, the back and download
    // checks pass, id becomes R.id.previewIvImage, and the break reports it.
    missingId: {
      id = R.id.previewIvBack;
      ImageView backImage = ViewFinder.find(id, rootView);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.previewIvDownload;
      ImageView downloadImage = ViewFinder.find(id, rootView);
      if (downloadImage == null) {
        break missingId;
      }

      id = R.id.previewIvImage;
      PhotoView image = ViewFinder.find(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.previewRlTitleContainer;
      RelativeLayout titleContainer = ViewFinder.find(id, rootView);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.previewVideoView;
      CustomGSYVideoView videoView = ViewFinder.find(id, rootView);
      if (videoView == null) {
        break missingId;
      }

      // All five found views are passed in constructor order. Swapping two arguments of the same
      // type, such as the two ImageViews, would still compile but would bind the wrong views.
      return new PreviewImageOrVideoBinding((ConstraintLayout) rootView, backImage,
          downloadImage, image, titleContainer, videoView);
    }
    // The name is looked up through the root view's Resources, so it is resolved in the context of
    // the root view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
