/*
 * Gives typed access to the views of the item_home_v2_main_menu layout. inflate builds the tree
 * and passes its root to bind. bind finds the icon and title views and wraps them with the root.
 * If either view is missing, bind throws instead.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalio.android.common.widget.RoundRectFrameLayout;
import com.yt.aispeed.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util2.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class ItemHomeV2MainMenuBinding implements ViewBinding {
  public final RoundRectFrameLayout rootView;

  /**
   * Filled from R.id.homeV2MainMenuIvIcon. Note that the id's word order differs from the field
   * name.
   */
  public final ImageView iconIv;

  /**
   * Filled from R.id.homeV2MainMenuTvTitle, which likewise puts the view-type word first.
   */
  public final TextView titleTv;

  public ItemHomeV2MainMenuBinding(RoundRectFrameLayout rootView,
      ImageView iconIv, TextView titleTv) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.titleTv = titleTv;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeV2MainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeV2MainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because it is used for the addView call
    // below.
    View root = inflater.inflate(R.layout.item_home_v2_main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeV2MainMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.homeV2MainMenuIvIcon;
      ImageView iconIv = (ImageView) ViewFinder.findView(id, rootView);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.homeV2MainMenuTvTitle;
      TextView titleTv = (TextView) ViewFinder.findView(id, rootView);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a
      // RoundRectFrameLayout gives ClassCastException rather than the missing-id message.
      return new ItemHomeV2MainMenuBinding((RoundRectFrameLayout) rootView, iconIv, titleTv);
    }
    // Reached only by break. For example, a missing title view yields a message ending in
    // id/homeV2MainMenuTvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
