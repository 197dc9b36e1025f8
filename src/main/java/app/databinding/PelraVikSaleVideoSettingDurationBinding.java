/*
 * Gives typed access to the single named child of the item_ai_star_sale_video_setting_duration
 * layout. inflate builds the tree and passes its root to bind, which finds
 * pelraVikSaleVideoSettingDurationTvName and stores it with the RadiusConstraintLayout root; bind
 * throws, naming that id, when it is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.RadiusConstraintLayout;
import com.yt.aispeed.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.util2.ViewFinder;

public final class PelraVikSaleVideoSettingDurationBinding implements ViewBinding {
  public final RadiusConstraintLayout rootView;

  public final CckRTextView nameText;

  public PelraVikSaleVideoSettingDurationBinding(RadiusConstraintLayout rootView,
      CckRTextView nameText) {
    this.rootView = rootView;
    this.nameText = nameText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PelraVikSaleVideoSettingDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PelraVikSaleVideoSettingDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, a non-null parent only supplies layout params. attachToParent true then
    // needs a non-null parent for addView below.
    View root = inflater.inflate(R.layout.item_ai_star_sale_video_setting_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PelraVikSaleVideoSettingDurationBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.pelraVikSaleVideoSettingDurationTvName;
      CckRTextView nameText = (CckRTextView) ViewFinder.findView(id, rootView);
      if (nameText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the item's top element is a
      // RadiusConstraintLayout, and the name view must be a CckRTextView or the cast above fails
      // first.
      return new PelraVikSaleVideoSettingDurationBinding((RadiusConstraintLayout) rootView, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
