/*
 * Binds the item_reference_image_preview layout and exposes its PhotoView as image, under a
 * ConstraintLayout root. The inflate overloads create the tree and pass its root to bind, which
 * requires the PhotoView to be present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;

import com.luck.picture.lib.photoview.PhotoView;
import com.yt.aispeed.R;

public final class ReferenceImagePreviewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Found through the ID myWorksBannerIvImage, which does not match this field's name.
   */
  public final PhotoView image;

  public ReferenceImagePreviewBinding(ConstraintLayout rootView,
      PhotoView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferenceImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferenceImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_reference_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferenceImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block ends in one of two ways: it returns the binding, or it breaks to the throw
    // with id still set.
    missingId: {
      id = R.id.myWorksBannerIvImage;
      PhotoView image = ViewFinder.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws.
      return new ReferenceImagePreviewBinding((ConstraintLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
