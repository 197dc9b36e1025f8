/*
 * Binds the item_ai_star_image_skin layout, whose root is a RadiusConstraintLayout holding an
 * image, a name label, a badge text, a check icon, a create-entry container and two plain View
 * elements. inflate creates the view detached and forwards it to bind. bind either finds every
 * child id or throws a NullPointerException naming the first missing one. The result gives callers
 * direct, typed access to each child without further lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.RadiusConstraintLayout;
import com.drasalio.android.common.widget.RadiusImageView;
import com.yt.aispeed.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.util2.ViewFinder;

public final class ItemPelraVikImageSkinBinding implements ViewBinding {
  /**
   * Root returned by getRoot, cast by bind from the view it receives.
   */
  public final RadiusConstraintLayout rootView;

  public final LinearLayout imageSkinCreateEntryContainer;

  public final ImageView imageSkinItemCheckIv;

  /**
   * Typed as plain View, so bind does no cast for it and a view of any class under this id is
   * accepted.
   */
  public final View imageSkinItemEditDisabledMask;

  public final RadiusImageView imageSkinItemImageIv;

  public final CckRTextView imageSkinItemNameTv;

  public final TextView imageSkinItemOriginalBadgeTv;

  /**
   * Also a plain View; bind only requires that a view with this id exists.
   */
  public final View imageSkinItemSelectedStyle;

  /**
   * Stores all eight references unchecked; bind is the path that guarantees each one is present.
   */
  public ItemPelraVikImageSkinBinding(RadiusConstraintLayout rootView,
      LinearLayout imageSkinCreateEntryContainer, ImageView imageSkinItemCheckIv,
      View imageSkinItemEditDisabledMask, RadiusImageView imageSkinItemImageIv,
      CckRTextView imageSkinItemNameTv, TextView imageSkinItemOriginalBadgeTv,
      View imageSkinItemSelectedStyle) {
    this.rootView = rootView;
    this.imageSkinCreateEntryContainer = imageSkinCreateEntryContainer;
    this.imageSkinItemCheckIv = imageSkinItemCheckIv;
    this.imageSkinItemEditDisabledMask = imageSkinItemEditDisabledMask;
    this.imageSkinItemImageIv = imageSkinItemImageIv;
    this.imageSkinItemNameTv = imageSkinItemNameTv;
    this.imageSkinItemOriginalBadgeTv = imageSkinItemOriginalBadgeTv;
    this.imageSkinItemSelectedStyle = imageSkinItemSelectedStyle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPelraVikImageSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPelraVikImageSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation, so a true value with a null parent throws in
    // addView.
    View root = inflater.inflate(R.layout.item_ai_star_image_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPelraVikImageSkinBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = R.id.imageSkinCreateEntryContainer;
      LinearLayout imageSkinCreateEntryContainer =
          (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (imageSkinCreateEntryContainer == null) {
        break missingId;
      }

      id = R.id.imageSkinItemCheckIv;
      ImageView imageSkinItemCheckIv = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (imageSkinItemCheckIv == null) {
        break missingId;
      }

      id = R.id.imageSkinItemEditDisabledMask;
      // No cast: the lookup result is kept as a View directly.
      View imageSkinItemEditDisabledMask = ViewFinder.findChildViewById(id, rootView);
      if (imageSkinItemEditDisabledMask == null) {
        break missingId;
      }

      id = R.id.imageSkinItemImageIv;
      RadiusImageView imageSkinItemImageIv =
          (RadiusImageView) ViewFinder.findChildViewById(id, rootView);
      if (imageSkinItemImageIv == null) {
        break missingId;
      }

      id = R.id.imageSkinItemNameTv;
      CckRTextView imageSkinItemNameTv = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
      if (imageSkinItemNameTv == null) {
        break missingId;
      }

      id = R.id.imageSkinItemOriginalBadgeTv;
      TextView imageSkinItemOriginalBadgeTv = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (imageSkinItemOriginalBadgeTv == null) {
        break missingId;
      }

      // The root cast sits between the sixth and seventh lookups, so a wrong root type surfaces
      // only after the first six children are found, and before imageSkinItemSelectedStyle is
      // checked.
      RadiusConstraintLayout rootView2 = (RadiusConstraintLayout) rootView;
      id = R.id.imageSkinItemSelectedStyle;
      View imageSkinItemSelectedStyle = ViewFinder.findChildViewById(id, rootView);
      if (imageSkinItemSelectedStyle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, so every field of the new binding
      // is set.
      return new ItemPelraVikImageSkinBinding(rootView2, imageSkinCreateEntryContainer, imageSkinItemCheckIv, imageSkinItemEditDisabledMask, imageSkinItemImageIv, imageSkinItemNameTv, imageSkinItemOriginalBadgeTv, imageSkinItemSelectedStyle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
