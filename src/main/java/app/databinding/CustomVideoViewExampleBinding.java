/*
 * Inflates layout_custom_video_view_example and exposes only its RelativeLayout root. bind still
 * requires five children, checked in this order: loading, start, surface_container, thumb and
 * thumbImages. It throws, naming the first one that is absent, so a layout lacking any of them
 * fails as soon as it is bound.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;

import com.yt.aispeed.R;

public final class CustomVideoViewExampleBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public CustomVideoViewExampleBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomVideoViewExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomVideoViewExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_video_view_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomVideoViewExampleBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a wrong root type throws ClassCastException even when
    // every child is present.
    RelativeLayout root = (RelativeLayout) rootView;
    int id;
    missingId: {
      id = R.id.loading;
      ProgressBar loading = ViewFinder.findChildViewById(id, rootView);
      if (loading == null) {
        break missingId;
      }

      // This ID constant is read from the com.lxj.xpopup library's R class, not the app's, so the
      // start view is found by that resource ID.
      id = com.lxj.xpopup.R.id.start;
      ImageView start = ViewFinder.findChildViewById(id, rootView);
      if (start == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewFinder.findChildViewById(id, rootView);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.thumb;
      RelativeLayout thumb = ViewFinder.findChildViewById(id, rootView);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.thumbImages;
      ImageView thumbImages = ViewFinder.findChildViewById(id, rootView);
      if (thumbImages == null) {
        break missingId;
      }

      return new CustomVideoViewExampleBinding(root);
    }
    // Example: if loading and start are found but surface_container is not, id holds
    // R.id.surface_container here, and the message ends with that entry's resource name; thumb and
    // thumbImages are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
