/*
 * Binds R.layout.photo_album_adapter to typed fields: an RConstraintLayout root, two image views
 * and two text views. inflate always creates the tree detached, adds it to the parent only on
 * request, and then calls bind. bind looks up each child by id in declaration order and builds the
 * binding only when every lookup succeeds. Otherwise it throws a NullPointerException carrying the
 * resource name of the first missing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.RadiusImageView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class PhotoAlbumItemBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RadiusImageView ivImage;

  @NonNull
  public final RTextView tvCount;

  @NonNull
  public final TextView tvDuration;

  /**
   * Takes the views as they are with no validation; only bind checks that none of them is missing.
   */
  public PhotoAlbumItemBinding(@NonNull RConstraintLayout rootView, @NonNull ImageView img,
      @NonNull RadiusImageView ivImage, @NonNull RTextView tvCount,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.img = img;
    this.ivImage = ivImage;
    this.tvCount = tvCount;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; attaching happens in the
    // next step and needs that parent to be non-null.
    View root = inflater.inflate(R.layout.photo_album_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoAlbumItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Field names follow the ids in camel case, e.g. R.id.iv_image becomes ivImage and
    // R.id.tv_duration becomes tvDuration. If img and iv_image are found but tv_count is not, the
    // block exits with id set to R.id.tv_count and the later lookups never run.
    missingId: {
      id = R.id.img;
      ImageView img = (ImageView) ViewFinder.findChildView(id, rootView);
      if (img == null) {
        break missingId;
      }

      id = R.id.iv_image;
      RadiusImageView ivImage = (RadiusImageView) ViewFinder.findChildView(id, rootView);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_count;
      RTextView tvCount = (RTextView) ViewFinder.findChildView(id, rootView);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvDuration == null) {
        break missingId;
      }

      // The RConstraintLayout cast is applied last, so it only matters once all four children have
      // been found.
      return new PhotoAlbumItemBinding((RConstraintLayout) rootView, img, ivImage, tvCount,
          tvDuration);
    }
    // Only reached by a break, so id always names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
