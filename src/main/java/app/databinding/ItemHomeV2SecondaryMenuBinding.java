/*
 * Wraps the item_home_v2_secondary_menu layout in typed fields: inflate builds the view tree, bind
 * finds the icon, label and title children by id, and the constructor stores them with the root.
 * bind throws instead of returning a partial binding, so any instance made through it has every
 * field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class ItemHomeV2SecondaryMenuBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Same object getRoot returns; bind casts the passed root to ConstraintLayout without a check,
   * so another root type throws ClassCastException.
   */
  public final ConstraintLayout root;

  public final ImageView icon;

  public final ImageView label;

  public final TextView title;

  public ItemHomeV2SecondaryMenuBinding(ConstraintLayout root, ImageView icon, ImageView label,
      TextView title) {
    this.root = root;
    this.icon = icon;
    this.label = label;
    this.title = title;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ItemHomeV2SecondaryMenuBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemHomeV2SecondaryMenuBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false: the parent only supplies layout params here, and attaching
    // happens below; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_home_v2_secondary_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemHomeV2SecondaryMenuBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.homeV2SecondaryMenuIvIcon;
      ImageView icon = (ImageView) ViewFinder.findChildView(R.id.homeV2SecondaryMenuIvIcon, rootView);
      if (icon == null) {
        break missingId;
      }

      id = R.id.homeV2SecondaryMenuIvLabel;
      ImageView label = (ImageView) ViewFinder.findChildView(R.id.homeV2SecondaryMenuIvLabel, rootView);
      if (label == null) {
        break missingId;
      }

      id = R.id.homeV2SecondaryMenuTvTitle;
      TextView title = (TextView) ViewFinder.findChildView(R.id.homeV2SecondaryMenuTvTitle, rootView);
      if (title == null) {
        break missingId;
      }

      return new ItemHomeV2SecondaryMenuBinding((ConstraintLayout) rootView, icon, label, title);
    }
    // Reached only through a break, with id holding the first id whose lookup came back null, e.g.
    // the label's id when the icon was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
