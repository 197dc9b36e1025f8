/*
 * Wraps layout_custom_video_view, whose root is a RelativeLayout, and exposes only the thumbImages
 * image view. bind requires nine child views to be present before it builds the object, though it
 * keeps just one of them. inflate produces the tree and routes it through bind, so both entry
 * points share the same checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RLinearLayout;
import com.yt.aispeed.R;

/** @noinspection ALL*/
public final class LayoutCustomVideoViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView thumbImages;

  public LayoutCustomVideoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView thumbImages) {
    this.rootView = rootView;
    this.thumbImages = thumbImages;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually after bind's input is ready, so a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_custom_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomVideoViewBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // The nine lookups run in the order shown and stop at the first absent view; e.g. if progress
    // is missing, bind never reaches start, surface_container, thumb, thumbImages or total, and
    // the error names progress.
    missingId: {
      id = R.id.current;
      FontWeightValueTextView current = ViewFinder.find(id, rootView);
      if (current == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RLinearLayout layoutBottom = ViewFinder.find(id, rootView);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewFinder.find(id, rootView);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewFinder.find(id, rootView);
      if (progress == null) {
        break missingId;
      }

      // This id comes from the xpopup library's resource class rather than the app's, so the
      // layout must use that same id for the check to pass.
      id = com.lxj.xpopup.R.id.start;
      ImageView start = ViewFinder.find(id, rootView);
      if (start == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewFinder.find(id, rootView);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.thumb;
      RelativeLayout thumb = ViewFinder.find(id, rootView);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.thumbImages;
      ImageView thumbImages = ViewFinder.find(id, rootView);
      if (thumbImages == null) {
        break missingId;
      }

      id = R.id.total;
      FontWeightValueTextView total = ViewFinder.find(id, rootView);
      if (total == null) {
        break missingId;
      }

      // Only the root and thumbImages are kept; the other eight views serve solely as presence
      // checks, so removing any of them from the layout makes bind throw.
      return new LayoutCustomVideoViewBinding((RelativeLayout) rootView, thumbImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
