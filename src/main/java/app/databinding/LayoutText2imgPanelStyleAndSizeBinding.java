/*
 * Binds layout_text2img_panel_style_and_size, a ConstraintLayout panel with recyclers for image
 * size and image style and a model name and description. bind checks six ids in order and needs
 * all of them, including ll_model and text2ImgPanelTvImgSize, which the binding does not store.
 * The first absent id becomes the exception message. The found views are stored under other names:
 * the two text2ImgPanel recyclers become imgSizeRecycler and imgStyleRecycler, and tv_ai_mode_desc
 * and tv_ai_mode_name become modelDescText and modelNameText.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;
import com.drasalio.android.common.widget.CckRTextView;
import com.yt.aispeed.R;

public final class LayoutText2imgPanelStyleAndSizeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView imgSizeRecycler;

  @NonNull
  public final RecyclerView imgStyleRecycler;

  @NonNull
  public final TextView modelDescText;

  @NonNull
  public final CckRTextView modelNameText;

  public LayoutText2imgPanelStyleAndSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView imgSizeRecycler, @NonNull RecyclerView imgStyleRecycler,
      @NonNull TextView modelDescText, @NonNull CckRTextView modelNameText) {
    this.rootView = rootView;
    this.imgSizeRecycler = imgSizeRecycler;
    this.imgStyleRecycler = imgStyleRecycler;
    this.modelDescText = modelDescText;
    this.modelNameText = modelNameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutText2imgPanelStyleAndSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutText2imgPanelStyleAndSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The panel is inflated without attaching. parent, when given, supplies layout params, and
    // attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.layout_text2img_panel_style_and_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutText2imgPanelStyleAndSizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ll_model has no field but must be present, or bind throws an exception naming it.
      id = R.id.ll_model;
      LinearLayout llModel = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (llModel == null) {
        break missingId;
      }

      id = R.id.text2ImgPanelRvImgSize;
      RecyclerView text2ImgPanelRvImgSize =
          (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (text2ImgPanelRvImgSize == null) {
        break missingId;
      }

      id = R.id.text2ImgPanelRvImgStyle;
      RecyclerView text2ImgPanelRvImgStyle =
          (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (text2ImgPanelRvImgStyle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after ll_model and
      // both recyclers are found but before the remaining text views are checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.text2ImgPanelTvImgSize;
      CckRTextView text2ImgPanelTvImgSize =
          (CckRTextView) ViewFinder.findChildViewById(id, rootView);
      if (text2ImgPanelTvImgSize == null) {
        break missingId;
      }

      id = R.id.tv_ai_mode_desc;
      TextView tvAiModeDesc = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvAiModeDesc == null) {
        break missingId;
      }

      id = R.id.tv_ai_mode_name;
      CckRTextView tvAiModeName = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvAiModeName == null) {
        break missingId;
      }

      // The arguments follow the constructor: size recycler, style recycler, description, then
      // name.
      return new LayoutText2imgPanelStyleAndSizeBinding(rootView_, text2ImgPanelRvImgSize,
          text2ImgPanelRvImgStyle, tvAiModeDesc, tvAiModeName);
    }
    // Example: if tv_ai_mode_name is missing, five lookups succeed, id is R.id.tv_ai_mode_name at
    // the break, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
