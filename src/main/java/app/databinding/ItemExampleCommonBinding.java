/*
 * Binds the item_example_common layout to typed references for its cover image and play icon,
 * under an RConstraintLayout root. inflate creates the view tree and hands its root to bind, which
 * finds both children, fails fast if either is absent, and builds an immutable holder.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;
import com.drasalio.android.common.widget.RadiusImageView;
import com.ruffian.library.widget.RConstraintLayout;
import com.yt.aispeed.R;

public final class ItemExampleCommonBinding implements ViewBinding {
  /**
   * bind casts the received root to RConstraintLayout, so a layout with a different root type
   * fails with ClassCastException.
   */
  public final RConstraintLayout rootView;

  public final RadiusImageView exampleCoverIv;

  public final ImageView examplePlayIv;

  public ItemExampleCommonBinding(RConstraintLayout rootView,
      RadiusImageView exampleCoverIv, ImageView examplePlayIv) {
    this.rootView = rootView;
    this.exampleCoverIv = exampleCoverIv;
    this.examplePlayIv = examplePlayIv;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExampleCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent LayoutParams are generated and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExampleCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attachment is done below so that bind always
    // gets the item root.
    View root = inflater.inflate(R.layout.item_example_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExampleCommonBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Because the cover is looked up first, a layout missing both views reports exampleCoverIv,
    // not examplePlayIv.
    missingId: {
      id = R.id.exampleCoverIv;
      RadiusImageView exampleCoverIv = (RadiusImageView) ViewFinder.findChildViewById(id, rootView);
      if (exampleCoverIv == null) {
        break missingId;
      }

      id = R.id.examplePlayIv;
      ImageView examplePlayIv = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (examplePlayIv == null) {
        break missingId;
      }

      return new ItemExampleCommonBinding((RConstraintLayout) rootView, exampleCoverIv,
          examplePlayIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
