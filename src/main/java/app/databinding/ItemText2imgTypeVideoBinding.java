/*
 * Wraps the item_text2img_type_video layout in typed fields for its blur views, video preview,
 * Lottie animation, text views, reference-image views and options layout. inflate builds the tree
 * and passes its root to bind, which looks up every required child by id in a fixed order and
 * calls the constructor only when all are found. Any absent view aborts with an exception naming
 * its resource, so a binding made by bind never holds a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.RadiusConstraintLayout;
import com.drasalio.android.common.widget.RadiusFrameLayout;
import com.drasalio.android.common.widget.RadiusImageView;
import com.drasalio.android.common.widget.RadiusLinearLayout;
import com.cymenix.android.readmore.ReadMoreTextView;
import com.yt.aispeed.R;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

import app.util2.ViewFinder;

public final class ItemText2imgTypeVideoBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout root;

  /**
   * Bound from R.id.text2ImgTypeVideBlurView, while blurTarget below comes from
   * text2ImgTypeVideoBlurTarget.
   */
  public final BlurView blurView;

  public final BlurTarget blurTarget;

  /**
   * Bound from text2ImgTypeVideoContainer; playIcon and videoImage below come from
   * text2ImgTypeVideoIvPlay and text2ImgTypeVideoIvVideoImg.
   */
  public final RadiusFrameLayout container;

  public final ImageView playIcon;

  public final ImageView videoImage;

  public final LottieAnimationView lottieView;

  /**
   * This and the CckRTextView fields down to stateText come from text2ImgTypeVideoTv ids, e.g.
   * createTimeTips from text2ImgTypeVideoTvCreateTimeTips and editAgainButton from
   * text2ImgTypeVideoTvEditAgain.
   */
  public final CckRTextView createTimeTips;

  /**
   * A ReadMoreTextView found under text2ImgTypeVideoTvDesc; bind casts to that exact type.
   */
  public final ReadMoreTextView descText;

  public final CckRTextView editAgainButton;

  public final CckRTextView errorTips;

  public final CckRTextView generateAgainButton;

  public final CckRTextView stateText;

  /**
   * This and the fields below are bound from videoConfig ids, e.g. aiModelText from
   * videoConfigAiModelTv, optionsLayout from videoConfigOptionsCl and referenceImageOne from
   * videoConfigReferenceImageOneIv.
   */
  public final CckRTextView aiModelText;

  public final RadiusConstraintLayout referenceImageContainer;

  public final ConstraintLayout optionsLayout;

  public final CckRTextView referenceImageHint;

  /**
   * A plain ImageView from videoConfigReferenceImageMore, unlike referenceImageOne, which must be
   * a RadiusImageView.
   */
  public final ImageView referenceImageMore;

  public final RadiusImageView referenceImageOne;

  public final CckRTextView sizeText;

  /**
   * Only stores what it is given and checks nothing; fields are known to be non-null only for
   * bindings built by bind.
   */
  public ItemText2imgTypeVideoBinding(ConstraintLayout root, BlurView blurView,
      BlurTarget blurTarget, RadiusFrameLayout container,
      ImageView playIcon, ImageView videoImage,
      LottieAnimationView lottieView, CckRTextView createTimeTips,
      ReadMoreTextView descText, CckRTextView editAgainButton,
      CckRTextView errorTips, CckRTextView generateAgainButton,
      CckRTextView stateText, CckRTextView aiModelText,
      RadiusConstraintLayout referenceImageContainer,
      ConstraintLayout optionsLayout, CckRTextView referenceImageHint,
      ImageView referenceImageMore, RadiusImageView referenceImageOne,
      CckRTextView sizeText) {
    this.root = root;
    this.blurView = blurView;
    this.blurTarget = blurTarget;
    this.container = container;
    this.playIcon = playIcon;
    this.videoImage = videoImage;
    this.lottieView = lottieView;
    this.createTimeTips = createTimeTips;
    this.descText = descText;
    this.editAgainButton = editAgainButton;
    this.errorTips = errorTips;
    this.generateAgainButton = generateAgainButton;
    this.stateText = stateText;
    this.aiModelText = aiModelText;
    this.referenceImageContainer = referenceImageContainer;
    this.optionsLayout = optionsLayout;
    this.referenceImageHint = referenceImageHint;
    this.referenceImageMore = referenceImageMore;
    this.referenceImageOne = referenceImageOne;
    this.sizeText = sizeText;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ItemText2imgTypeVideoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no layout params from a parent and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemText2imgTypeVideoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params; attaching, when
    // asked, is a separate addView call.
    View root = inflater.inflate(R.layout.item_text2img_type_video, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a failed lookup throws with the view already added
    // to the parent.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemText2imgTypeVideoBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in this order and stop at the first null, so with several views missing only the
    // earliest is reported: a layout lacking both the Lottie view and the state text fails naming
    // text2ImgTypeVideoLottie, and the later lookups never run.
    missingId: {
      id = R.id.text2ImgTypeVideBlurView;
      // Each cast assumes the view under that id has the stated type; a mismatch throws
      // ClassCastException, not the missing-view exception below.
      BlurView blurView = (BlurView) ViewFinder.findChildView(R.id.text2ImgTypeVideBlurView, rootView);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.text2ImgTypeVideoBlurTarget;
      BlurTarget blurTarget = (BlurTarget) ViewFinder.findChildView(R.id.text2ImgTypeVideoBlurTarget, rootView);
      if (blurTarget == null) {
        break missingId;
      }

      id = R.id.text2ImgTypeVideoCenterContainer;
      FrameLayout centerContainer = (FrameLayout) ViewFinder.findChildView(R.id.text2ImgTypeVideoCenterContainer, rootView);
      if (centerContainer == null) {
        break missingId;
      }

      id = R.id.text2ImgTypeVideoContainer;
      RadiusFrameLayout container = (RadiusFrameLayout) ViewFinder.findChildView(R.id.text2ImgTypeVideoContainer, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.text2ImgTypeVideoIvPlay;
      ImageView playIcon = (ImageView) ViewFinder.findChildView(R.id.text2ImgTypeVideoIvPlay, rootView);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.text2ImgTypeVideoIvVideoImg;
      ImageView videoImage = (ImageView) ViewFinder.findChildView(R.id.text2ImgTypeVideoIvVideoImg, rootView);
      if (videoImage == null) {
        break missingId;
      }

      id = R.id.text2ImgTypeVideoLottie;
      LottieAnimationView lottieView = (LottieAnimationView) ViewFinder.findChildView(R.id.text2ImgTypeVideoLottie, rootView);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.text2ImgTypeVideoTvCreateTimeTips;
      CckRTextView createTimeTips = (CckRTextView) ViewFinder.findChildView(R.id.text2ImgTypeVideoTvCreateTimeTips, rootView);
      if (createTimeTips == null) {
        break missingId;
      }

      id = R.id.text2ImgTypeVideoTvDesc;
      ReadMoreTextView descText = (ReadMoreTextView) ViewFinder.findChildView(R.id.text2ImgTypeVideoTvDesc, rootView);
      if (descText == null) {
        break missingId;
      }

      id = R.id.text2ImgTypeVideoTvEditAgain;
      CckRTextView editAgainButton = (CckRTextView) ViewFinder.findChildView(R.id.text2ImgTypeVideoTvEditAgain, rootView);
      if (editAgainButton == null) {
        break missingId;
      }

      id = R.id.text2ImgTypeVideoTvErrorTips;
      CckRTextView errorTips = (CckRTextView) ViewFinder.findChildView(R.id.text2ImgTypeVideoTvErrorTips, rootView);
      if (errorTips == null) {
        break missingId;
      }

      id = R.id.text2ImgTypeVideoTvGenerateAgain;
      CckRTextView generateAgainButton = (CckRTextView) ViewFinder.findChildView(R.id.text2ImgTypeVideoTvGenerateAgain, rootView);
      if (generateAgainButton == null) {
        break missingId;
      }

      id = R.id.text2ImgTypeVideoTvName;
      CckRTextView textName = (CckRTextView) ViewFinder.findChildView(R.id.text2ImgTypeVideoTvName, rootView);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text2ImgTypeVideoTvState;
      CckRTextView stateText = (CckRTextView) ViewFinder.findChildView(R.id.text2ImgTypeVideoTvState, rootView);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.videoConfigAiModelTv;
      CckRTextView aiModelText = (CckRTextView) ViewFinder.findChildView(R.id.videoConfigAiModelTv, rootView);
      if (aiModelText == null) {
        break missingId;
      }

      id = R.id.videoConfigImageReferenceContainer;
      // RadiusConstraintLayout is required here, so a plain ConstraintLayout under this id fails
      // the cast.
      RadiusConstraintLayout referenceImageContainer = (RadiusConstraintLayout) ViewFinder.findChildView(R.id.videoConfigImageReferenceContainer, rootView);
      if (referenceImageContainer == null) {
        break missingId;
      }

      id = R.id.videoConfigOptionsCl;
      ConstraintLayout optionsLayout = (ConstraintLayout) ViewFinder.findChildView(R.id.videoConfigOptionsCl, rootView);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.videoConfigReferenceImageHintTv;
      CckRTextView referenceImageHint = (CckRTextView) ViewFinder.findChildView(R.id.videoConfigReferenceImageHintTv, rootView);
      if (referenceImageHint == null) {
        break missingId;
      }

      id = R.id.videoConfigReferenceImageLl;
      RadiusLinearLayout referenceImageLayout = (RadiusLinearLayout) ViewFinder.findChildView(R.id.videoConfigReferenceImageLl, rootView);
      if (referenceImageLayout == null) {
        break missingId;
      }

      id = R.id.videoConfigReferenceImageMore;
      ImageView referenceImageMore = (ImageView) ViewFinder.findChildView(R.id.videoConfigReferenceImageMore, rootView);
      if (referenceImageMore == null) {
        break missingId;
      }

      id = R.id.videoConfigReferenceImageOneIv;
      RadiusImageView referenceImageOne = (RadiusImageView) ViewFinder.findChildView(R.id.videoConfigReferenceImageOneIv, rootView);
      if (referenceImageOne == null) {
        break missingId;
      }

      id = R.id.videoConfigSizeTv;
      // The last lookup; passing it means all 22 lookups succeeded and the binding can be built.
      CckRTextView sizeText = (CckRTextView) ViewFinder.findChildView(R.id.videoConfigSizeTv, rootView);
      if (sizeText == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout unchecked; a layout whose top element is another type
      // throws here even after every child was found.
      return new ItemText2imgTypeVideoBinding((ConstraintLayout) rootView, blurView, blurTarget,
          container, playIcon, videoImage, lottieView, createTimeTips, descText, editAgainButton,
          errorTips, generateAgainButton, stateText, aiModelText, referenceImageContainer,
          optionsLayout, referenceImageHint, referenceImageMore, referenceImageOne, sizeText);
    }
    // Reached only by a break; id still holds the failed lookup's id, and getResourceName gives
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
