/*
 * Holds typed references to the views of the item_text2img_type_img layout: images, the model and
 * image containers, and a set of text views for description, state, size, style, errors and
 * actions. inflate builds the layout and passes its root to bind. bind checks fourteen children in
 * a fixed order and throws at the first absent one with its resource name. If all are found, it
 * builds the binding with twelve of them plus the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;

import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.MultiRatioImageViewGroup;
import com.drasalio.android.common.widget.RadiusFrameLayout;
import com.drasalio.android.common.widget.RadiusImageView;
import com.ruffian.library.widget.RRelativeLayout;
import com.cymenix.android.readmore.ReadMoreTextView;
import com.yt.aispeed.R;

public final class Text2ImgTypeImgBinding implements ViewBinding {
  /**
   * bind casts the root it receives to ConstraintLayout, so the layout's top element must be that
   * type or bind throws ClassCastException.
   */
  public final ConstraintLayout rootView;

  public final RadiusImageView referenceImage;

  public final RRelativeLayout modelLayout;

  public final RadiusFrameLayout imageContainer;

  public final MultiRatioImageViewGroup multiImage;

  public final CckRTextView createTimeTips;

  public final ReadMoreTextView descText;

  public final CckRTextView editAgainText;

  public final CckRTextView errorTips;

  public final CckRTextView generateAgainText;

  public final CckRTextView imageSizeText;

  public final CckRTextView imageStyleText;

  public final CckRTextView stateText;

  /**
   * Arguments match the field order. Most of the parameters share the type CckRTextView, so
   * passing two of them in the wrong order compiles but attaches the wrong views.
   */
  public Text2ImgTypeImgBinding(ConstraintLayout rootView,
      RadiusImageView referenceImage, RRelativeLayout modelLayout,
      RadiusFrameLayout imageContainer, MultiRatioImageViewGroup multiImage,
      CckRTextView createTimeTips, ReadMoreTextView descText,
      CckRTextView editAgainText, CckRTextView errorTips,
      CckRTextView generateAgainText, CckRTextView imageSizeText,
      CckRTextView imageStyleText, CckRTextView stateText) {
    this.rootView = rootView;
    this.referenceImage = referenceImage;
    this.modelLayout = modelLayout;
    this.imageContainer = imageContainer;
    this.multiImage = multiImage;
    this.createTimeTips = createTimeTips;
    this.descText = descText;
    this.editAgainText = editAgainText;
    this.errorTips = errorTips;
    this.generateAgainText = generateAgainText;
    this.imageSizeText = imageSizeText;
    this.imageStyleText = imageStyleText;
    this.stateText = stateText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static Text2ImgTypeImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, so the caller must set them
    // before adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Text2ImgTypeImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params for that container without
    // adding it; the optional add follows.
    View root = inflater.inflate(R.layout.item_text2img_type_img, parent, false);
    // attachToParent true with a null parent fails at addView, so a parent is required whenever
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Text2ImgTypeImgBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A null from any lookup breaks out of this block to the throw below, with id still holding
    // the id that failed; only when all fourteen are found does the return run.
    missingId: {
      id = R.id.img_reference;
      RadiusImageView referenceImage = ViewFinder.findChildViewById(R.id.img_reference, rootView);
      if (referenceImage == null) {
        break missingId;
      }

      id = R.id.ll_model;
      RRelativeLayout modelLayout = ViewFinder.findChildViewById(R.id.ll_model, rootView);
      if (modelLayout == null) {
        break missingId;
      }

      id = R.id.text2ImgTypeImgContainer;
      RadiusFrameLayout imageContainer = ViewFinder.findChildViewById(R.id.text2ImgTypeImgContainer, rootView);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.text2ImgTypeImgMultiImage;
      MultiRatioImageViewGroup multiImage = ViewFinder.findChildViewById(R.id.text2ImgTypeImgMultiImage, rootView);
      if (multiImage == null) {
        break missingId;
      }

      id = R.id.text2ImgTypeImgTvCreateTimeTips;
      CckRTextView createTimeTips = ViewFinder.findChildViewById(R.id.text2ImgTypeImgTvCreateTimeTips, rootView);
      if (createTimeTips == null) {
        break missingId;
      }

      id = R.id.text2ImgTypeImgTvDesc;
      // The description view is looked up as ReadMoreTextView, not CckRTextView, so the id must
      // name a view of that type in the layout.
      ReadMoreTextView descText = ViewFinder.findChildViewById(R.id.text2ImgTypeImgTvDesc, rootView);
      if (descText == null) {
        break missingId;
      }

      id = R.id.text2ImgTypeImgTvEditAgain;
      CckRTextView editAgainText = ViewFinder.findChildViewById(R.id.text2ImgTypeImgTvEditAgain, rootView);
      if (editAgainText == null) {
        break missingId;
      }

      id = R.id.text2ImgTypeImgTvErrorTips;
      CckRTextView errorTips = ViewFinder.findChildViewById(R.id.text2ImgTypeImgTvErrorTips, rootView);
      if (errorTips == null) {
        break missingId;
      }

      id = R.id.text2ImgTypeImgTvGenerateAgain;
      CckRTextView generateAgainText = ViewFinder.findChildViewById(R.id.text2ImgTypeImgTvGenerateAgain, rootView);
      if (generateAgainText == null) {
        break missingId;
      }

      id = R.id.text2ImgTypeImgTvImageSize;
      CckRTextView imageSizeText = ViewFinder.findChildViewById(R.id.text2ImgTypeImgTvImageSize, rootView);
      if (imageSizeText == null) {
        break missingId;
      }

      id = R.id.text2ImgTypeImgTvImageStyle;
      CckRTextView imageStyleText = ViewFinder.findChildViewById(R.id.text2ImgTypeImgTvImageStyle, rootView);
      if (imageStyleText == null) {
        break missingId;
      }

      id = R.id.text2ImgTypeImgTvName;
      // Required like every other lookup, so a layout without this id makes bind throw.
      CckRTextView nameText = ViewFinder.findChildViewById(R.id.text2ImgTypeImgTvName, rootView);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.text2ImgTypeImgTvState;
      CckRTextView stateText = ViewFinder.findChildViewById(R.id.text2ImgTypeImgTvState, rootView);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.tv_reference;
      // The last required lookup: after it succeeds, nothing else can make bind fail except the
      // cast of the root.
      TextView tvReference = ViewFinder.findChildViewById(R.id.tv_reference, rootView);
      if (tvReference == null) {
        break missingId;
      }

      // Lookup order and constructor order differ in one place: the two views looked up just
      // before the return are checked but not passed here.
      return new Text2ImgTypeImgBinding((ConstraintLayout) rootView, referenceImage, modelLayout,
          imageContainer, multiImage, createTimeTips, descText, editAgainText, errorTips,
          generateAgainText, imageSizeText, imageStyleText, stateText);
    }
    // Example: if only text2ImgTypeImgTvState is absent, twelve lookups succeed first, id then
    // holds that view's id, and its package:type/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
