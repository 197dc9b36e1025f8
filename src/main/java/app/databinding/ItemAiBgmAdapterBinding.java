/*
 * Gives typed access to the views of the item_ai_bgm_adapter layout. inflate builds the tree and
 * passes its root to bind. bind looks up four ids by snake_case name, also takes the root itself
 * as rlContent, and passes all of them to the constructor. A missing id throws instead of
 * returning a binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.RadiusConstraintLayout;
import com.drasalio.android.common.widget.RadiusImageView;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util2.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class ItemAiBgmAdapterBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to RadiusConstraintLayout.
   */
  public final RadiusConstraintLayout rootView;

  public final RadiusImageView ivImg;

  public final ImageView ivPlay;

  /**
   * This is the same object as rootView, because bind assigns it from the root without any lookup.
   */
  public final RadiusConstraintLayout rlContent;

  public final RTextView topTips;

  public final CckRTextView tvName;

  public ItemAiBgmAdapterBinding(RadiusConstraintLayout rootView,
      RadiusImageView ivImg, ImageView ivPlay,
      RadiusConstraintLayout rlContent, RTextView topTips,
      CckRTextView tvName) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivPlay = ivPlay;
    this.rlContent = rlContent;
    this.topTips = topTips;
    this.tvName = tvName;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiBgmAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiBgmAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, or the addView call below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_ai_bgm_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiBgmAdapterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_img;
      RadiusImageView ivImg = (RadiusImageView) ViewFinder.findView(id, rootView);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = (ImageView) ViewFinder.findView(id, rootView);
      if (ivPlay == null) {
        break missingId;
      }

      // No lookup is made here, so this step cannot trigger the missing-id error. It only requires
      // the root to be a RadiusConstraintLayout, or the cast throws.
      RadiusConstraintLayout rlContent = (RadiusConstraintLayout) rootView;

      id = R.id.top_tips;
      RTextView topTips = (RTextView) ViewFinder.findView(id, rootView);
      if (topTips == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CckRTextView tvName = (CckRTextView) ViewFinder.findView(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      // rootView is cast a second time here for the rootView field, so rootView and rlContent
      // always refer to one object.
      return new ItemAiBgmAdapterBinding((RadiusConstraintLayout) rootView, ivImg, ivPlay,
          rlContent, topTips, tvName);
    }
    // Entered only by break, with id holding the last id tried. For example, a missing tv_name
    // gives a message ending in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
