/*
 * Binds the item_img2video_config_option_output_sound layout: a RadiusConstraintLayout root with
 * one CckRTextView name label. inflate creates the view and passes it to bind. bind looks up the
 * label and throws a NullPointerException with its resource name if it is absent.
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

public final class ItemImg2videoConfigOptionOutputSoundBinding implements ViewBinding {
  public final RadiusConstraintLayout rootView;

  public final CckRTextView img2VideoConfigOutputSoundTvName;

  public ItemImg2videoConfigOptionOutputSoundBinding(RadiusConstraintLayout rootView,
      CckRTextView img2VideoConfigOutputSoundTvName) {
    this.rootView = rootView;
    this.img2VideoConfigOutputSoundTvName = img2VideoConfigOutputSoundTvName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImg2videoConfigOptionOutputSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImg2videoConfigOptionOutputSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the view is added to the parent only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_img2video_config_option_output_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImg2videoConfigOptionOutputSoundBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the view if it is missing.
    missingId: {
      id = R.id.img2VideoConfigOutputSoundTvName;
      CckRTextView img2VideoConfigOutputSoundTvName =
          (CckRTextView) ViewFinder.findChildViewById(id, rootView);
      if (img2VideoConfigOutputSoundTvName == null) {
        break missingId;
      }

      // The root cast runs only after the label is found; a root of another type throws
      // ClassCastException here rather than the missing-view exception.
      return new ItemImg2videoConfigOptionOutputSoundBinding((RadiusConstraintLayout) rootView, img2VideoConfigOutputSoundTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
