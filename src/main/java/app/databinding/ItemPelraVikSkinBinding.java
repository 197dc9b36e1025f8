/*
 * Binds the item_ai_star_skin layout, a RadiusConstraintLayout root holding a skin image and a
 * selection-border image, through inflate and bind. bind resolves the two IDs in order via
 * ViewFinder.findView and throws a NullPointerException naming the first one that is missing.
 * Otherwise it wraps the cast root and both children.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.RadiusConstraintLayout;
import com.drasalio.android.common.widget.RadiusImageView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class ItemPelraVikSkinBinding implements ViewBinding {
  public final RadiusConstraintLayout rootView;

  public final RadiusImageView skinImage;

  public final ImageView selectedBorder;

  public ItemPelraVikSkinBinding(RadiusConstraintLayout rootView,
      RadiusImageView skinImage, ImageView selectedBorder) {
    this.rootView = rootView;
    this.skinImage = skinImage;
    this.selectedBorder = selectedBorder;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPelraVikSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPelraVikSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives this layout's own root; attaching happens afterwards
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_star_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPelraVikSkinBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.itemSkinIv;
      RadiusImageView skinImage = (RadiusImageView) ViewFinder.findView(id, rootView);
      if (skinImage == null) {
        break missingId;
      }

      // The root cast sits between the two lookups. A missing skin image is reported before the
      // root type is checked, but a wrongly typed root throws ClassCastException even when the
      // border view would also be missing.
      RadiusConstraintLayout rootView2 = (RadiusConstraintLayout) rootView;
      id = R.id.itemSkinSelectedBorder;
      ImageView selectedBorder = (ImageView) ViewFinder.findView(id, rootView);
      if (selectedBorder == null) {
        break missingId;
      }

      return new ItemPelraVikSkinBinding(rootView2, skinImage, selectedBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
