/*
 * Binds a duration option item whose root is a RadiusConstraintLayout containing a single name
 * text. inflate creates the view and hands it to bind. bind requires that one child and throws,
 * naming its id, when it is absent.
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

public final class ItemImg2videoConfigOptionDurationBinding implements ViewBinding {
  /**
   * Item root; bind casts the view it receives to RadiusConstraintLayout, so any other root class
   * fails with ClassCastException.
   */
  public final RadiusConstraintLayout rootView;

  public final CckRTextView img2VideoConfigDurationTvName;

  /**
   * Keeps both references as given; bind calls this only when the name text was found.
   */
  public ItemImg2videoConfigOptionDurationBinding(RadiusConstraintLayout rootView,
      CckRTextView img2VideoConfigDurationTvName) {
    this.rootView = rootView;
    this.img2VideoConfigDurationTvName = img2VideoConfigDurationTvName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the item's root is detached and gets no container-derived layout
   * params.
   */
  @NonNull
  public static ItemImg2videoConfigOptionDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach; addView runs only for attachToParent true and then
   * needs a non-null parent.
   */
  @NonNull
  public static ItemImg2videoConfigOptionDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_img2video_config_option_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single required child there is only one failure case, so a thrown exception always
   * names img2VideoConfigDurationTvName.
   */
  @NonNull
  public static ItemImg2videoConfigOptionDurationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img2VideoConfigDurationTvName;
      CckRTextView img2VideoConfigDurationTvName = (CckRTextView) ViewFinder.findChildViewById(R.id.img2VideoConfigDurationTvName, rootView);
      if (img2VideoConfigDurationTvName == null) {
        break missingId;
      }

      return new ItemImg2videoConfigOptionDurationBinding((RadiusConstraintLayout) rootView,
          img2VideoConfigDurationTvName);
    }
    // The message carries the full package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
