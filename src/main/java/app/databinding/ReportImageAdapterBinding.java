/*
 * Binds the report_image_adapter layout, a RelativeLayout with add, delete and picture images and
 * an upload-state text. inflate creates the hierarchy and passes its root to bind. bind resolves
 * the four children by their snake_case IDs, maps them to fields with different names and
 * constructs the holder, or throws naming the first ID it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.yt.aispeed.R;
import app.util2.ViewFinder;

public final class ReportImageAdapterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final AppCompatImageView deleteImage;

  @NonNull
  public final ImageView picImage;

  /**
   * Declared with its fully qualified RTextView type and resolved from R.id.tv_upload_state.
   */
  @NonNull
  public final com.ruffian.library.widget.RTextView uploadStateText;

  /**
   * Arguments come in the order add, delete, picture, upload state; addImage and picImage share
   * the ImageView type, so swapping them would still compile.
   */
  public ReportImageAdapterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addImage,
      @NonNull AppCompatImageView deleteImage, @NonNull ImageView picImage,
      @NonNull com.ruffian.library.widget.RTextView uploadStateText) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.deleteImage = deleteImage;
    this.picImage = picImage;
    this.uploadStateText = uploadStateText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportImageAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportImageAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; attachment follows separately and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.report_image_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportImageAdapterBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      // The lookups run iv_add, iv_del, iv_pic, tv_upload_state, so a layout missing both iv_del
      // and tv_upload_state reports iv_del.
      id = R.id.iv_add;
      ImageView addImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.iv_del;
      AppCompatImageView deleteImage = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView picImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (picImage == null) {
        break missingId;
      }

      id = R.id.tv_upload_state;
      com.ruffian.library.widget.RTextView uploadStateText =
          (com.ruffian.library.widget.RTextView) ViewFinder.findChildViewById(id, rootView);
      if (uploadStateText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException, even after
      // all four children were found.
      return new ReportImageAdapterBinding((RelativeLayout) rootView, addImage, deleteImage,
          picImage, uploadStateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
