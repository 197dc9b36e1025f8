/*
 * Binds a list-item layout for a scene choice, holding a rounded image and an overlay image marked
 * as the selection indicator. inflate creates the item view and delegates to bind, which requires
 * both children and throws, naming the first one absent, if either is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;

import com.drasalio.android.common.widget.RadiusImageView;
import com.yt.aispeed.R;

public final class ItemPelraVikDirectionSceneBinding implements ViewBinding {
  /**
   * Item root; bind casts the given view to ConstraintLayout, so another root class fails with
   * ClassCastException.
   */
  public final ConstraintLayout rootView;

  public final RadiusImageView itemDirectionSceneIv;

  public final ImageView itemDirectionSceneSelectedIv;

  /**
   * Stores the references unchecked; bind supplies them only after both lookups succeed.
   */
  public ItemPelraVikDirectionSceneBinding(ConstraintLayout rootView,
      RadiusImageView itemDirectionSceneIv,
      ImageView itemDirectionSceneSelectedIv) {
    this.rootView = rootView;
    this.itemDirectionSceneIv = itemDirectionSceneIv;
    this.itemDirectionSceneSelectedIv = itemDirectionSceneSelectedIv;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so the root's layout_ attributes have no container to
   * build params from.
   */
  @NonNull
  public static ItemPelraVikDirectionSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * For list items, passing the list as parent with attachToParent false yields layout params for
   * that container without adding the view to it.
   */
  @NonNull
  public static ItemPelraVikDirectionSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_star_direction_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the image first and the selection indicator second; if both are absent, only
   * itemDirectionSceneIv is reported.
   */
  @NonNull
  public static ItemPelraVikDirectionSceneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemDirectionSceneIv;
      RadiusImageView itemDirectionSceneIv = (RadiusImageView) ViewFinder.findChildViewById(R.id.itemDirectionSceneIv, rootView);
      if (itemDirectionSceneIv == null) {
        break missingId;
      }

      id = R.id.itemDirectionSceneSelectedIv;
      ImageView itemDirectionSceneSelectedIv = (ImageView) ViewFinder.findChildViewById(R.id.itemDirectionSceneSelectedIv, rootView);
      if (itemDirectionSceneSelectedIv == null) {
        break missingId;
      }

      return new ItemPelraVikDirectionSceneBinding((ConstraintLayout) rootView, itemDirectionSceneIv,
          itemDirectionSceneSelectedIv);
    }
    // Turns the recorded id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
