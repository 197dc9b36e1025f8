/*
 * Binds the item_text2img_panel_img_size layout, a small tile holding a rounded image and a name
 * label. inflate produces the root and passes it to bind. bind requires both children and throws,
 * naming the missing ID, if either lookup returns null. As a result, image and name are always
 * non-null in a constructed binding.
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
import com.drasalio.android.common.widget.RadiusImageView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class Text2ImgPanelImgSizeItemBinding implements ViewBinding {
  public final RadiusConstraintLayout rootView;

  public final RadiusImageView image;

  public final CckRTextView name;

  public Text2ImgPanelImgSizeItemBinding(RadiusConstraintLayout rootView,
      RadiusImageView image, CckRTextView name) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static Text2ImgPanelImgSizeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Text2ImgPanelImgSizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToRoot false keeps the returned view the
    // item root.
    View root = inflater.inflate(R.layout.item_text2img_panel_img_size, parent, false);
    if (attachToParent) {
      // Callers must pass a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Text2ImgPanelImgSizeItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The image is checked before the name. If both are missing, the message reports
    // text2ImgPanelImgSizeIvImg.
    missingId: {
      id = R.id.text2ImgPanelImgSizeIvImg;
      RadiusImageView image = ViewFinder.find(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.text2ImgPanelImgSizeTvName;
      CckRTextView name = ViewFinder.find(id, rootView);
      if (name == null) {
        break missingId;
      }

      // Casting requires a RadiusConstraintLayout root; another root type throws
      // ClassCastException.
      return new Text2ImgPanelImgSizeItemBinding((RadiusConstraintLayout) rootView, image, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
