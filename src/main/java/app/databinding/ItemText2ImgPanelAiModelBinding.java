/*
 * Binds the AI model item of the text-to-image panel, exposing its rounded root, style image and
 * selection marker. inflate builds the view tree and hands it to bind, which checks three child
 * ids in a fixed order and either returns a populated binding or throws naming the first absent
 * id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.RadiusConstraintLayout;
import com.drasalio.android.common.widget.RadiusImageView;
import com.ruffian.library.widget.RView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class ItemText2ImgPanelAiModelBinding implements ViewBinding {
  public final RadiusConstraintLayout rootView;

  public final RadiusImageView styleImage;

  public final RView selectedView;

  public ItemText2ImgPanelAiModelBinding(RadiusConstraintLayout rootView,
      RadiusImageView styleImage, RView selectedView) {
    this.rootView = rootView;
    this.styleImage = styleImage;
    this.selectedView = selectedView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemText2ImgPanelAiModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemText2ImgPanelAiModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_text2img_panel_ai_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemText2ImgPanelAiModelBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one that is missing is reported.
    int id;
    missingId: {
      // Checked for presence only: this view is never stored, yet a layout without it still makes
      // bind throw before the style image is looked up.
      id = R.id.image_enable;
      RadiusImageView imageEnable = (RadiusImageView) ViewFinder.findChildView(id, rootView);
      if (imageEnable == null) {
        break missingId;
      }

      id = R.id.text2ImgPanelImgStyleIvImg;
      RadiusImageView styleImage = (RadiusImageView) ViewFinder.findChildView(id, rootView);
      if (styleImage == null) {
        break missingId;
      }

      id = R.id.text2ImgPanelImgStyleViewSelected;
      RView selectedView = (RView) ViewFinder.findChildView(id, rootView);
      if (selectedView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RadiusConstraintLayout; any other root type
      // fails here with a ClassCastException rather than the missing-view error.
      return new ItemText2ImgPanelAiModelBinding((RadiusConstraintLayout) rootView, styleImage,
          selectedView);
    }
    // At the break, id still holds the last value assigned, so when only the selected marker is
    // absent the message names text2ImgPanelImgStyleViewSelected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
