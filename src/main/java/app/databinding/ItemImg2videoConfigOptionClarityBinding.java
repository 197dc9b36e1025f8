/*
 * Binds the item_img2video_config_option_clarity layout, a RadiusConstraintLayout root holding one
 * name text. inflate creates it, and bind resolves that text by ID and builds the holder, throwing
 * if the text is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.RadiusConstraintLayout;
import com.yt.aispeed.R;
import app.util2.ViewFinder;

public final class ItemImg2videoConfigOptionClarityBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout rootView;

  /**
   * Found under R.id.img2VideoConfigClarityTvName; the field name differs from the ID.
   */
  @NonNull
  public final CckRTextView nameText;

  public ItemImg2videoConfigOptionClarityBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull CckRTextView nameText) {
    this.rootView = rootView;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImg2videoConfigOptionClarityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImg2videoConfigOptionClarityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params while attachment stays separate below;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_img2video_config_option_clarity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImg2videoConfigOptionClarityBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if it is missing, the exception below names it.
    int id;
    missingId: {
      id = R.id.img2VideoConfigClarityTvName;
      CckRTextView nameText = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
      if (nameText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the view passed to bind is a
      // RadiusConstraintLayout.
      return new ItemImg2videoConfigOptionClarityBinding((RadiusConstraintLayout) rootView,
          nameText);
    }
    // With a single lookup, id always equals R.id.img2VideoConfigClarityTvName when this line
    // runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
