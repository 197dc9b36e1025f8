/*
 * Wraps an inflated banner item layout so callers reach its root ConstraintLayout and banner
 * ImageView through fields instead of repeated lookups. Both inflate overloads lead into bind,
 * which resolves the one required child and builds the object, or throws when that child is
 * absent.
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

import com.yt.aispeed.R;

public final class ItemHomeV2BannerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView bannerImage;

  public ItemHomeV2BannerBinding(ConstraintLayout rootView, ImageView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeV2BannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeV2BannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always inflating with attach false lets the inflater size the root from
    // the parent's layout params, and the addView below attaches only on request, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_v2_banner_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeV2BannerBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one that is missing is reported.
    int id;
    missingId: {
      id = R.id.homeBannerIvImg;
      ImageView bannerImage = (ImageView) ViewFinder.findChildView(id, rootView);
      if (bannerImage == null) {
        break missingId;
      }

      return new ItemHomeV2BannerBinding((ConstraintLayout) rootView, bannerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
