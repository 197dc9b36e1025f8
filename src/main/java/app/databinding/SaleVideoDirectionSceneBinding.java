/*
 * Binds one sale-video direction scene item: an animated content image, a card image and a
 * pressed-state overlay view, all under a ConstraintLayout. inflate builds the item and passes its
 * root to bind. bind looks up three ids in order and throws naming the first missing one. The
 * field names are shorter than the ids they come from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;
import com.drasalio.android.common.widget.RadiusImageView;
import com.yt.aispeed.R;

public final class SaleVideoDirectionSceneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView animatedContentIv;

  @NonNull
  public final RadiusImageView cardIv;

  @NonNull
  public final View pressedView;

  public SaleVideoDirectionSceneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView animatedContentIv, @NonNull RadiusImageView cardIv,
      @NonNull View pressedView) {
    this.rootView = rootView;
    this.animatedContentIv = animatedContentIv;
    this.cardIv = cardIv;
    this.pressedView = pressedView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SaleVideoDirectionSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaleVideoDirectionSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sale_video_direction_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaleVideoDirectionSceneBinding bind(@NonNull View rootView) {
    // Every required view must exist; the first missing id is reported.
    int id;
    missingId: {
      // Each field name drops the itemSaleVideoDirection prefix of its id. Searches in the layout
      // need the full id, for example itemSaleVideoDirectionAnimatedContentIv for
      // animatedContentIv.
      id = R.id.itemSaleVideoDirectionAnimatedContentIv;
      AppCompatImageView animatedContentIv = (AppCompatImageView) ViewFinder.findChildViewById(R.id.itemSaleVideoDirectionAnimatedContentIv, rootView);
      if (animatedContentIv == null) {
        break missingId;
      }

      id = R.id.itemSaleVideoDirectionCardIv;
      RadiusImageView cardIv = (RadiusImageView) ViewFinder.findChildViewById(R.id.itemSaleVideoDirectionCardIv, rootView);
      if (cardIv == null) {
        break missingId;
      }

      id = R.id.itemSaleVideoDirectionPressedView;
      // The pressed view is fetched as a plain View, so any view class carrying this id satisfies
      // the check.
      View pressedView = ViewFinder.findChildViewById(R.id.itemSaleVideoDirectionPressedView, rootView);
      if (pressedView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SaleVideoDirectionSceneBinding((ConstraintLayout) rootView, animatedContentIv,
          cardIv, pressedView);
    }
    // If only itemSaleVideoDirectionPressedView is missing, the two earlier lookups pass, and the
    // message ends in ":id/itemSaleVideoDirectionPressedView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
