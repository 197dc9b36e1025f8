/*
 * Binds the hot-child item layout to its rounded image and its title view. inflate loads the
 * layout and passes the root to bind. bind requires three views to exist and keeps two of them. If
 * any of the three is absent, it throws an exception naming that view's resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util2.ViewFinder;
import androidx.viewbinding.ViewBinding;
import com.drasalio.android.common.widget.RadiusConstraintLayout;
import com.drasalio.android.common.widget.RadiusImageView;
import com.yt.aispeed.R;

/**
 * The title field is filled from the view with id tv_title. The image field uses an id declared in
 * com.lxj.xpopup.R, not in the app's own R.
 */
public final class HotChildItemBinding implements ViewBinding {
  public final RadiusConstraintLayout rootView;

  public final RadiusImageView image;

  public final TextView title;

  public HotChildItemBinding(RadiusConstraintLayout rootView,
      RadiusImageView image, TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HotChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent, if given, is used only for layout params; attaching happens below through
    // addView.
    View root = inflater.inflate(R.layout.hot_child_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotChildItemBinding bind(@NonNull View rootView) {
    // The first view that is missing breaks out and its resource name is reported.
    int id;
    missingId: {
      // This id comes from another package's R class, so the layout must use that exact id for the
      // lookup to succeed.
      id = com.lxj.xpopup.R.id.image;
      RadiusImageView image = ViewFinder.find(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.ll_change;
      // ll_change is checked as an ImageView but is not stored; a layout without it fails to bind.
      ImageView llChange = ViewFinder.find(id, rootView);
      if (llChange == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewFinder.find(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new HotChildItemBinding((RadiusConstraintLayout) rootView, image, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
