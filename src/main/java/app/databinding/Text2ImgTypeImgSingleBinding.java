/*
 * Gives typed, final references to the views of the item_text2img_type_img_single layout, so
 * callers do not have to look each one up by id. Both inflate overloads build the layout and then
 * pass it to bind. bind checks a fixed list of child ids in order and constructs the holder only
 * when every one of them resolves. getRoot returns the ConstraintLayout at the top, and every
 * field is assigned once, so a binding always refers to the single view tree it was built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.RadiusFrameLayout;
import com.drasalio.android.common.widget.RadiusImageView;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RRelativeLayout;
import com.cymenix.android.readmore.ReadMoreTextView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding by handing back root from getRoot; when built through bind, none of the fields
 * are null.
 */
public final class Text2ImgTypeImgSingleBinding implements ViewBinding {
  /**
   * Obtained in bind by casting the view passed in, so the layout's top element has to be a
   * ConstraintLayout or bind throws ClassCastException.
   */
  public final ConstraintLayout root;

  public final RImageView image;

  public final RadiusImageView imgReference;

  public final RRelativeLayout llModel;

  public final LottieAnimationView lottieView;

  public final CckRTextView tvCreateTimeTips;

  public final ReadMoreTextView tvDesc;

  public final CckRTextView tvEditAgain;

  public final CckRTextView tvErrorTips;

  public final CckRTextView tvGenerateAgain;

  public final CckRTextView tvImageSize;

  public final CckRTextView tvImageStyle;

  public final CckRTextView tvState;

  /**
   * Stores the given views as they are and checks nothing; only the path through bind guarantees
   * that each argument was actually found.
   */
  public Text2ImgTypeImgSingleBinding(ConstraintLayout root, RImageView image,
      RadiusImageView imgReference, RRelativeLayout llModel,
      LottieAnimationView lottieView, CckRTextView tvCreateTimeTips,
      ReadMoreTextView tvDesc, CckRTextView tvEditAgain,
      CckRTextView tvErrorTips, CckRTextView tvGenerateAgain,
      CckRTextView tvImageSize, CckRTextView tvImageStyle,
      CckRTextView tvState) {
    this.root = root;
    this.image = image;
    this.imgReference = imgReference;
    this.llModel = llModel;
    this.lottieView = lottieView;
    this.tvCreateTimeTips = tvCreateTimeTips;
    this.tvDesc = tvDesc;
    this.tvEditAgain = tvEditAgain;
    this.tvErrorTips = tvErrorTips;
    this.tvGenerateAgain = tvGenerateAgain;
    this.tvImageSize = tvImageSize;
    this.tvImageStyle = tvImageStyle;
    this.tvState = tvState;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static Text2ImgTypeImgSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is nothing to attach to, so this overload always passes null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Text2ImgTypeImgSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the inflater build layout params suited
    // to that parent, and leaves the actual add to the explicit step below.
    View root = inflater.inflate(R.layout.item_text2img_type_img_single, parent, false);
    if (attachToParent) {
      // The add happens before bind, so if a required child is missing, the root is already in
      // parent when the exception propagates.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Text2ImgTypeImgSingleBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by its id.
    int id;
    // Every break jumps to the code after this labeled block with id still holding the lookup that
    // failed; only a pass in which every lookup succeeds reaches the return inside.
    missingId: {
      id = com.lxj.xpopup.R.id.image;
      RImageView image = ViewFinder.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      // Example: if image resolves but img_reference does not, the block exits here with id equal
      // to R.id.img_reference, and the exception message names that resource.
      id = R.id.img_reference;
      RadiusImageView imgReference = ViewFinder.findChildViewById(id, rootView);
      if (imgReference == null) {
        break missingId;
      }

      id = R.id.ll_model;
      RRelativeLayout llModel = ViewFinder.findChildViewById(id, rootView);
      if (llModel == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewFinder.findChildViewById(id, rootView);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.text2ImgTypeImgContainer;
      RadiusFrameLayout text2ImgTypeImgContainer = ViewFinder.findChildViewById(id, rootView);
      if (text2ImgTypeImgContainer == null) {
        break missingId;
      }

      id = R.id.text2ImgTypeImgTvCreateTimeTips;
      CckRTextView tvCreateTimeTips = ViewFinder.findChildViewById(id, rootView);
      if (tvCreateTimeTips == null) {
        break missingId;
      }

      id = R.id.text2ImgTypeImgTvDesc;
      ReadMoreTextView tvDesc = ViewFinder.findChildViewById(id, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.text2ImgTypeImgTvEditAgain;
      CckRTextView tvEditAgain = ViewFinder.findChildViewById(id, rootView);
      if (tvEditAgain == null) {
        break missingId;
      }

      id = R.id.text2ImgTypeImgTvErrorTips;
      CckRTextView tvErrorTips = ViewFinder.findChildViewById(id, rootView);
      if (tvErrorTips == null) {
        break missingId;
      }

      id = R.id.text2ImgTypeImgTvGenerateAgain;
      CckRTextView tvGenerateAgain = ViewFinder.findChildViewById(id, rootView);
      if (tvGenerateAgain == null) {
        break missingId;
      }

      id = R.id.text2ImgTypeImgTvImageSize;
      CckRTextView tvImageSize = ViewFinder.findChildViewById(id, rootView);
      if (tvImageSize == null) {
        break missingId;
      }

      id = R.id.text2ImgTypeImgTvImageStyle;
      CckRTextView tvImageStyle = ViewFinder.findChildViewById(id, rootView);
      if (tvImageStyle == null) {
        break missingId;
      }

      id = R.id.text2ImgTypeImgTvName;
      CckRTextView tvName = ViewFinder.findChildViewById(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.text2ImgTypeImgTvState;
      CckRTextView tvState = ViewFinder.findChildViewById(id, rootView);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_reference;
      TextView tvReference = ViewFinder.findChildViewById(id, rootView);
      if (tvReference == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all the lookups succeed, so a missing child
      // is reported before a wrong root type would be.
      return new Text2ImgTypeImgSingleBinding((ConstraintLayout) rootView, image, imgReference,
          llModel, lottieView, tvCreateTimeTips, tvDesc, tvEditAgain, tvErrorTips, tvGenerateAgain,
          tvImageSize, tvImageStyle, tvState);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // itself throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
