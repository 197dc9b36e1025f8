/*
 * Binds R.layout.vip_banner_image_adapter to a ConstraintLayout root and its bannerImage view.
 * inflate creates the tree detached, adds it to a parent only when asked, and hands the root to
 * bind. bind walks its id lookups in order and constructs the binding only if none of them returns
 * null. Otherwise it throws a NullPointerException that names the missing view's resource.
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

import com.drasalio.android.common.widget.CckRTextView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class VipBannerImageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  /**
   * Stores the two views unchecked; callers that go through bind get views already proven present.
   */
  public VipBannerImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipBannerImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipBannerImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, comes back for bind;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.vip_banner_image_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipBannerImageItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // A null from any lookup breaks out with id still set to that lookup, which the code after the
    // block turns into the error message.
    missingId: {
      id = R.id.banner_image;
      ImageView bannerImage = (ImageView) ViewFinder.findChildView(id, rootView);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.bannerTvContent;
      CckRTextView bannerTvContent = (CckRTextView) ViewFinder.findChildView(id, rootView);
      if (bannerTvContent == null) {
        break missingId;
      }

      id = R.id.bannerTvTitle;
      CckRTextView bannerTvTitle = (CckRTextView) ViewFinder.findChildView(id, rootView);
      if (bannerTvTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the root view is of another
      // type.
      return new VipBannerImageItemBinding((ConstraintLayout) rootView, bannerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
