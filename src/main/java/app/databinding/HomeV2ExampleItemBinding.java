/*
 * Binds the item_home_v2_example layout, a rounded example tile with an image, an "our selection"
 * badge, a play icon and a name label. inflate creates the layout and delegates to bind. bind
 * checks the four children in order and builds the binding only when all are present; otherwise it
 * throws with the missing ID's resource name. No state is kept beyond the final view references.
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

import com.drasalio.android.common.widget.RadiusConstraintLayout;
import com.drasalio.android.common.widget.RadiusImageView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class HomeV2ExampleItemBinding implements ViewBinding {
  public final RadiusConstraintLayout rootView;

  public final RadiusImageView image;

  public final ImageView ourSelection;

  public final ImageView play;

  public final TextView name;

  public HomeV2ExampleItemBinding(RadiusConstraintLayout rootView,
      RadiusImageView image, ImageView ourSelection, ImageView play,
      TextView name) {
    this.rootView = rootView;
    this.image = image;
    this.ourSelection = ourSelection;
    this.play = play;
    this.name = name;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeV2ExampleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeV2ExampleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root, not the parent; attaching is
    // left to the flag below.
    View root = inflater.inflate(R.layout.item_home_v2_example, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeV2ExampleItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break from any check skips construction and falls through to the error path with id naming
    // the missing view.
    missingId: {
      id = R.id.homeV2ExampleIvImage;
      RadiusImageView image = (RadiusImageView) ViewFinder.findChildView(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.homeV2ExampleIvOurSelection;
      ImageView ourSelection = (ImageView) ViewFinder.findChildView(id, rootView);
      if (ourSelection == null) {
        break missingId;
      }

      id = R.id.homeV2ExampleIvPlay;
      ImageView play = (ImageView) ViewFinder.findChildView(id, rootView);
      if (play == null) {
        break missingId;
      }

      id = R.id.homeV2ExampleTvName;
      TextView name = (TextView) ViewFinder.findChildView(id, rootView);
      if (name == null) {
        break missingId;
      }

      // All four children were found; the cast still throws ClassCastException if the root is not
      // a RadiusConstraintLayout.
      return new HomeV2ExampleItemBinding((RadiusConstraintLayout) rootView, image, ourSelection,
          play, name);
    }
    // getResourceName resolves the failing id through the root's Resources for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
