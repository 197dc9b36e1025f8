/*
 * Binds the item_ai_star_customize_template layout, exposing its add button container, image, used
 * mask, selection view, name and VIP tag under field names that differ from their layout IDs.
 * inflate creates the item and passes its root to bind, which checks each required ID and then
 * constructs the holder.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.RadiusImageView;
import com.ruffian.library.widget.RConstraintLayout;
import com.yt.aispeed.R;
import app.util2.ViewFinder;

public final class ItemPelraVikCustomizeTemplateBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  /**
   * Resolved from R.id.customizeTemplateAddBtnLl. Each field here maps to a customizeTemplate ID
   * with a different name, so renaming an ID means editing bind, not the field.
   */
  @NonNull
  public final LinearLayout addButtonContainer;

  @NonNull
  public final RadiusImageView image;

  @NonNull
  public final TextView usedMaskText;

  /**
   * Typed as plain View, so bind accepts any view type under
   * R.id.customizeTemplateItemSelectedStyle.
   */
  @NonNull
  public final View selectedStyleView;

  @NonNull
  public final CckRTextView nameText;

  @NonNull
  public final ImageView vipTagImage;

  /**
   * Called by bind with non-null views, in the same order as the fields.
   */
  public ItemPelraVikCustomizeTemplateBinding(@NonNull RConstraintLayout rootView,
      @NonNull LinearLayout addButtonContainer, @NonNull RadiusImageView image,
      @NonNull TextView usedMaskText, @NonNull View selectedStyleView,
      @NonNull CckRTextView nameText, @NonNull ImageView vipTagImage) {
    this.rootView = rootView;
    this.addButtonContainer = addButtonContainer;
    this.image = image;
    this.usedMaskText = usedMaskText;
    this.selectedStyleView = selectedStyleView;
    this.nameText = nameText;
    this.vipTagImage = vipTagImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPelraVikCustomizeTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPelraVikCustomizeTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build the item's layout params. Attachment happens below,
    // so the inflated root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.item_ai_star_customize_template, parent, false);
    // A true attachToParent dereferences parent, so it must be non-null then.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPelraVikCustomizeTemplateBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.customizeTemplateAddBtnLl;
      LinearLayout addButtonContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (addButtonContainer == null) {
        break missingId;
      }

      // The root is cast only after the first child is found. A missing add button container is
      // therefore reported before a wrong root type, and a root that is not an RConstraintLayout
      // throws ClassCastException here.
      RConstraintLayout rootLayout = (RConstraintLayout) rootView;

      id = R.id.customizeTemplateImage;
      RadiusImageView image = (RadiusImageView) ViewFinder.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.customizeTemplateIsUsedMaskTv;
      TextView usedMaskText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (usedMaskText == null) {
        break missingId;
      }

      id = R.id.customizeTemplateItemSelectedStyle;
      // No cast is applied, matching the View-typed field.
      View selectedStyleView = ViewFinder.findChildViewById(id, rootView);
      if (selectedStyleView == null) {
        break missingId;
      }

      id = R.id.customizeTemplateNameTv;
      CckRTextView nameText = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.customizeTemplateVipTagIv;
      ImageView vipTagImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (vipTagImage == null) {
        break missingId;
      }

      // Reached only once all six IDs resolve; the root cast was already done above.
      return new ItemPelraVikCustomizeTemplateBinding(rootLayout,
          addButtonContainer, image, usedMaskText, selectedStyleView, nameText, vipTagImage);
    }
    // Turns the ID left by the failing break into its resource name; for example, a missing name
    // text reports customizeTemplateNameTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
