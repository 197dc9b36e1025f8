/*
 * Binds the text-to-image header example item, which is a RadiusConstraintLayout root holding one
 * image and one name label. The inflate overloads load the layout and delegate to bind. bind
 * requires both children and keeps both, and otherwise throws NullPointerException naming the
 * absent view's resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util2.ViewFinder;
import androidx.viewbinding.ViewBinding;
import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.RadiusConstraintLayout;
import com.yt.aispeed.R;

public final class Text2ImgHeaderExampleBinding implements ViewBinding {
  public final RadiusConstraintLayout rootView;

  public final ImageView text2ImgHeaderExampleIvImg;

  public final CckRTextView text2ImgHeaderExampleTvName;

  public Text2ImgHeaderExampleBinding(RadiusConstraintLayout rootView,
      ImageView text2ImgHeaderExampleIvImg,
      CckRTextView text2ImgHeaderExampleTvName) {
    this.rootView = rootView;
    this.text2ImgHeaderExampleIvImg = text2ImgHeaderExampleIvImg;
    this.text2ImgHeaderExampleTvName = text2ImgHeaderExampleTvName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static Text2ImgHeaderExampleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params built from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Text2ImgHeaderExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView gives a single path into bind,
    // whatever attachToParent is.
    View root = inflater.inflate(R.layout.item_text2img_header_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Text2ImgHeaderExampleBinding bind(@NonNull View rootView) {
    // The first view that is missing breaks out and its resource name is reported.
    int id;
    // There are only two lookups. A missing image is reported even when the name view is also
    // missing, because the image is checked first.
    missingId: {
      id = R.id.text2ImgHeaderExampleIvImg;
      ImageView text2ImgHeaderExampleIvImg = ViewFinder.find(id, rootView);
      if (text2ImgHeaderExampleIvImg == null) {
        break missingId;
      }

      id = R.id.text2ImgHeaderExampleTvName;
      CckRTextView text2ImgHeaderExampleTvName = ViewFinder.find(id, rootView);
      if (text2ImgHeaderExampleTvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RadiusConstraintLayout, so the layout file
      // must keep that root type.
      return new Text2ImgHeaderExampleBinding((RadiusConstraintLayout) rootView,
          text2ImgHeaderExampleIvImg, text2ImgHeaderExampleTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
