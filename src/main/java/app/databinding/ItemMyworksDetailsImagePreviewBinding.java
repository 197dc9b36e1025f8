/*
 * Gives typed access to the item_myworks_details_image_preview layout: its ConstraintLayout root
 * and one PhotoView. inflate builds the tree from the layout and passes it to bind. bind may also
 * be called on an existing tree, and it is where the check and the construction happen.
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

/** @noinspection ALL*/
public final class ItemMyworksDetailsImagePreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PhotoView bannerImage;

  public ItemMyworksDetailsImagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyworksDetailsImagePreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyworksDetailsImagePreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; it is attached by hand below, which requires
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_myworks_details_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyworksDetailsImagePreviewBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // Only one view is required, so the block has one exit; if it is absent, id still holds the
    // myWorksBannerIvImage id for the message.
    missingId: {
      id = R.id.myWorksBannerIvImage;
      PhotoView bannerImage = ViewFinder.find(id, rootView);
      if (bannerImage == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a layout with another root type throws
      // ClassCastException instead of the missing-view error.
      return new ItemMyworksDetailsImagePreviewBinding((ConstraintLayout) rootView, bannerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
