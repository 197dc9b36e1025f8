/*
 * Gives typed access to the one name text view inside the
 * item_ai_star_sale_video_setting_output_sound layout, whose root is a RadiusConstraintLayout.
 * Every inflate path ends in bind, which either finds that text view and builds the binding or
 * throws, naming its ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;

import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.RadiusConstraintLayout;
import com.yt.aispeed.R;

public final class PelraVikSaleSoundItemBinding implements ViewBinding {
  public final RadiusConstraintLayout rootView;

  public final CckRTextView pelraVikSaleVideoSettingOutputSoundTvName;

  public PelraVikSaleSoundItemBinding(RadiusConstraintLayout rootView,
      CckRTextView pelraVikSaleVideoSettingOutputSoundTvName) {
    this.rootView = rootView;
    this.pelraVikSaleVideoSettingOutputSoundTvName = pelraVikSaleVideoSettingOutputSoundTvName;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PelraVikSaleSoundItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root to parent only when asked, so the View passed to bind is
   * always the layout root and never the parent.
   */
  @NonNull
  public static PelraVikSaleSoundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_star_sale_video_setting_output_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PelraVikSaleSoundItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one view is required, so reaching the throw always means this ID was the one missing.
      id = R.id.pelraVikSaleVideoSettingOutputSoundTvName;
      CckRTextView pelraVikSaleVideoSettingOutputSoundTvName = ViewFinder.findChildViewById(id, rootView);
      if (pelraVikSaleVideoSettingOutputSoundTvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RadiusConstraintLayout, before any binding
      // exists.
      return new PelraVikSaleSoundItemBinding((RadiusConstraintLayout) rootView, pelraVikSaleVideoSettingOutputSoundTvName);
    }
    // getResourceName turns the numeric ID into its package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
