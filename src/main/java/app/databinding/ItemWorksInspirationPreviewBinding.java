/*
 * Binds the item_works_inspiration_preview layout, a RadiusFrameLayout holding an image and a play
 * icon. inflate creates the item, and bind resolves both children by ID before constructing the
 * holder, throwing if either is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.RadiusFrameLayout;
import com.drasalio.android.common.widget.RadiusImageView;
import com.yt.aispeed.R;
import app.util2.ViewFinder;

public final class ItemWorksInspirationPreviewBinding implements ViewBinding {
  @NonNull
  public final RadiusFrameLayout rootView;

  @NonNull
  public final RadiusImageView imageIv;

  @NonNull
  public final ImageView playIv;

  /**
   * Receives views that bind has already checked, with the image first and the play icon second.
   */
  public ItemWorksInspirationPreviewBinding(@NonNull RadiusFrameLayout rootView,
      @NonNull RadiusImageView imageIv, @NonNull ImageView playIv) {
    this.rootView = rootView;
    this.imageIv = imageIv;
    this.playIv = playIv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorksInspirationPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorksInspirationPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens separately so that bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.item_works_inspiration_preview, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorksInspirationPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends in the exception below.
    int id;
    // imageIv is checked before playIv, so a layout missing both reports imageIv.
    missingId: {
      id = R.id.imageIv;
      RadiusImageView imageIv = (RadiusImageView) ViewFinder.findChildViewById(id, rootView);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.playIv;
      ImageView playIv = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (playIv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RadiusFrameLayout.
      return new ItemWorksInspirationPreviewBinding((RadiusFrameLayout) rootView, imageIv, playIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
