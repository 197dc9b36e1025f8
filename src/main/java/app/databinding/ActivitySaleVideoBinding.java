/*
 * Gives typed access to the views of the activity_sale_video layout, so callers need no lookups of
 * their own. Both inflate methods build the tree from R.layout.activity_sale_video and pass its
 * root to bind. bind looks up every required id, casts each view to its declared widget type and
 * hands the results to the constructor. Once bind returns, every field is final and non-null. A
 * missing id makes bind throw instead of returning a partial binding, so a caller either gets
 * every view or an exception.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.drasalio.android.common.widget.CommonTitleBar;
import com.drasalio.android.common.widget.NestedScrollEditText;
import com.drasalio.android.common.widget.RadiusBotton;
import com.drasalio.android.common.widget.RadiusConstraintLayout;
import com.drasalio.android.common.widget.RadiusFrameLayout;
import com.drasalio.android.common.widget.RadiusImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util2.ViewFinder;
import androidx.viewbinding.ViewBinding;

/**
 * Instances should come from bind or inflate, because the constructor checks nothing and only bind
 * guarantees that every argument is present and of the right type.
 */
public final class ActivitySaleVideoBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to ConstraintLayout, so a layout whose top element
   * is another type fails in bind. In the other bindings this field is called rootView.
   */
  public final ConstraintLayout root;

  /**
   * Each field below is filled from the id made by prefixing saleVideo to its capitalised name.
   * For example, addGoodsContainer comes from R.id.saleVideoAddGoodsContainer and titleBar from
   * R.id.saleVideoTitleBar.
   */
  public final RLinearLayout addGoodsContainer;

  public final ImageView aiWriteGuideBubbleIv;

  public final ImageView aiWriteHighlightIv;

  public final ImageView aiWriteIv;

  public final ProgressBar aiWriteLoadingPb;

  public final LinearLayout bottomGoldContainer;

  public final RTextView clearTv;

  public final TextView consumeCoinTv;

  /**
   * The type is spelled RadiusBotton as declared. bind casts the saleVideoCreateBtnTv view to it,
   * so the layout element must be that class or a subclass, or bind throws ClassCastException.
   */
  public final RadiusBotton createBtnTv;

  public final RLinearLayout durationLayout;

  public final TextView durationValueTv;

  public final RecyclerView exampleCategoryRv;

  public final RecyclerView exampleRv;

  public final RadiusImageView goodsImageIv;

  public final ConstraintLayout goodsPreviewContainer;

  public final FrameLayout goodsSwitchImageBtn;

  public final TextView goodsUploadHintTv;

  public final RLinearLayout goodsUploadMask;

  public final LottieAnimationView goodsUploadProgressView;

  public final RTextView mineCoinTv;

  public final RLinearLayout modelLayout;

  public final TextView modelValueTv;

  public final NestedScrollEditText promptEt;

  public final RadiusConstraintLayout promptInputContainer;

  public final TextView promptTitleTv;

  public final NestedScrollView scrollView;

  public final RLinearLayout sizeLayout;

  public final TextView sizeValueTv;

  public final CommonTitleBar titleBar;

  /**
   * Stores the thirty views exactly as given, in field-declaration order. It performs no null or
   * type checks, so any caller other than bind must supply a fully resolved tree itself.
   */
  public ActivitySaleVideoBinding(ConstraintLayout root,
      RLinearLayout addGoodsContainer, ImageView aiWriteGuideBubbleIv,
      ImageView aiWriteHighlightIv, ImageView aiWriteIv,
      ProgressBar aiWriteLoadingPb, LinearLayout bottomGoldContainer,
      RTextView clearTv, TextView consumeCoinTv,
      RadiusBotton createBtnTv, RLinearLayout durationLayout,
      TextView durationValueTv, RecyclerView exampleCategoryRv,
      RecyclerView exampleRv, RadiusImageView goodsImageIv,
      ConstraintLayout goodsPreviewContainer, FrameLayout goodsSwitchImageBtn,
      TextView goodsUploadHintTv, RLinearLayout goodsUploadMask,
      LottieAnimationView goodsUploadProgressView, RTextView mineCoinTv,
      RLinearLayout modelLayout, TextView modelValueTv,
      NestedScrollEditText promptEt,
      RadiusConstraintLayout promptInputContainer, TextView promptTitleTv,
      NestedScrollView scrollView, RLinearLayout sizeLayout,
      TextView sizeValueTv, CommonTitleBar titleBar) {
    this.root = root;
    this.addGoodsContainer = addGoodsContainer;
    this.aiWriteGuideBubbleIv = aiWriteGuideBubbleIv;
    this.aiWriteHighlightIv = aiWriteHighlightIv;
    this.aiWriteIv = aiWriteIv;
    this.aiWriteLoadingPb = aiWriteLoadingPb;
    this.bottomGoldContainer = bottomGoldContainer;
    this.clearTv = clearTv;
    this.consumeCoinTv = consumeCoinTv;
    this.createBtnTv = createBtnTv;
    this.durationLayout = durationLayout;
    this.durationValueTv = durationValueTv;
    this.exampleCategoryRv = exampleCategoryRv;
    this.exampleRv = exampleRv;
    this.goodsImageIv = goodsImageIv;
    this.goodsPreviewContainer = goodsPreviewContainer;
    this.goodsSwitchImageBtn = goodsSwitchImageBtn;
    this.goodsUploadHintTv = goodsUploadHintTv;
    this.goodsUploadMask = goodsUploadMask;
    this.goodsUploadProgressView = goodsUploadProgressView;
    this.mineCoinTv = mineCoinTv;
    this.modelLayout = modelLayout;
    this.modelValueTv = modelValueTv;
    this.promptEt = promptEt;
    this.promptInputContainer = promptInputContainer;
    this.promptTitleTv = promptTitleTv;
    this.scrollView = scrollView;
    this.sizeLayout = sizeLayout;
    this.sizeValueTv = sizeValueTv;
    this.titleBar = titleBar;
  }

  /**
   * Returns the root that bind received, which is the tree all other fields point into, so
   * attaching it shows those exact views.
   */
  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * Passes no parent and attachToParent false. The root's layout_ attributes therefore have no
   * container to be resolved against, and the caller attaches the returned root itself.
   */
  @NonNull
  public static ActivitySaleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the addView
   * call below throws NullPointerException.
   */
  @NonNull
  public static ActivitySaleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so that LayoutInflater can build layout params for
    // the root from it. It then still returns the layout root rather than parent, which is why
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_sale_video, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation so that bind still receives the inflated layout root and
      // not parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of a tree inflated from activity_sale_video. A view of the wrong
   * widget type raises ClassCastException at its cast, and an absent id raises the
   * NullPointerException at the end.
   */
  @NonNull
  public static ActivitySaleVideoBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it holds exactly the id that was not found.
    int id;
    // Any null lookup breaks out of this labelled block to the error path below. The block ends in
    // a return, so the error path is reached only through a break.
    missingId: {
      id = R.id.saleVideoAddGoodsContainer;
      // Lookups run in alphabetical order of id name, and the first absent one stops bind. If both
      // saleVideoAddGoodsContainer and saleVideoTitleBar are missing, only
      // saleVideoAddGoodsContainer is reported.
      RLinearLayout addGoodsContainer = (RLinearLayout) ViewFinder.findView(id, rootView);
      if (addGoodsContainer == null) {
        break missingId;
      }

      id = R.id.saleVideoAiWriteGuideBubbleIv;
      ImageView aiWriteGuideBubbleIv = (ImageView) ViewFinder.findView(id, rootView);
      if (aiWriteGuideBubbleIv == null) {
        break missingId;
      }

      id = R.id.saleVideoAiWriteHighlightIv;
      ImageView aiWriteHighlightIv = (ImageView) ViewFinder.findView(id, rootView);
      if (aiWriteHighlightIv == null) {
        break missingId;
      }

      id = R.id.saleVideoAiWriteIv;
      ImageView aiWriteIv = (ImageView) ViewFinder.findView(id, rootView);
      if (aiWriteIv == null) {
        break missingId;
      }

      id = R.id.saleVideoAiWriteLoadingPb;
      ProgressBar aiWriteLoadingPb = (ProgressBar) ViewFinder.findView(id, rootView);
      if (aiWriteLoadingPb == null) {
        break missingId;
      }

      // saleVideoBottomArea is required even though no field keeps it. Its absence aborts bind
      // just like a stored view's would. The same holds for ExampleGoodsSection, ExampleTitleIv,
      // GoodsPreviewArea, GoodsUploadContainer, GoodsUploadTitleTv, PromptInputOverlay,
      // PromptSection, PromptToolsContainer and SettingSection.
      id = R.id.saleVideoBottomArea;
      RLinearLayout bottomArea = (RLinearLayout) ViewFinder.findView(id, rootView);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.saleVideoBottomGoldContainer;
      LinearLayout bottomGoldContainer = (LinearLayout) ViewFinder.findView(id, rootView);
      if (bottomGoldContainer == null) {
        break missingId;
      }

      id = R.id.saleVideoClearTv;
      RTextView clearTv = (RTextView) ViewFinder.findView(id, rootView);
      if (clearTv == null) {
        break missingId;
      }

      id = R.id.saleVideoConsumeCoinTv;
      TextView consumeCoinTv = (TextView) ViewFinder.findView(id, rootView);
      if (consumeCoinTv == null) {
        break missingId;
      }

      id = R.id.saleVideoCreateBtnTv;
      RadiusBotton createBtnTv = (RadiusBotton) ViewFinder.findView(id, rootView);
      if (createBtnTv == null) {
        break missingId;
      }

      id = R.id.saleVideoDurationLayout;
      RLinearLayout durationLayout = (RLinearLayout) ViewFinder.findView(id, rootView);
      if (durationLayout == null) {
        break missingId;
      }

      id = R.id.saleVideoDurationValueTv;
      TextView durationValueTv = (TextView) ViewFinder.findView(id, rootView);
      if (durationValueTv == null) {
        break missingId;
      }

      id = R.id.saleVideoExampleCategoryRv;
      RecyclerView exampleCategoryRv = (RecyclerView) ViewFinder.findView(id, rootView);
      if (exampleCategoryRv == null) {
        break missingId;
      }

      id = R.id.saleVideoExampleGoodsSection;
      LinearLayout exampleGoodsSection = (LinearLayout) ViewFinder.findView(id, rootView);
      if (exampleGoodsSection == null) {
        break missingId;
      }

      id = R.id.saleVideoExampleRv;
      RecyclerView exampleRv = (RecyclerView) ViewFinder.findView(id, rootView);
      if (exampleRv == null) {
        break missingId;
      }

      id = R.id.saleVideoExampleTitleIv;
      ImageView exampleTitleIv = (ImageView) ViewFinder.findView(id, rootView);
      if (exampleTitleIv == null) {
        break missingId;
      }

      id = R.id.saleVideoGoodsImageIv;
      RadiusImageView goodsImageIv = (RadiusImageView) ViewFinder.findView(id, rootView);
      if (goodsImageIv == null) {
        break missingId;
      }

      id = R.id.saleVideoGoodsPreviewArea;
      // This cast requires the saleVideoGoodsPreviewArea element to be a RadiusFrameLayout, even
      // though the view is only checked and not stored.
      RadiusFrameLayout goodsPreviewArea = (RadiusFrameLayout) ViewFinder.findView(id, rootView);
      if (goodsPreviewArea == null) {
        break missingId;
      }

      id = R.id.saleVideoGoodsPreviewContainer;
      ConstraintLayout goodsPreviewContainer = (ConstraintLayout) ViewFinder.findView(id, rootView);
      if (goodsPreviewContainer == null) {
        break missingId;
      }

      id = R.id.saleVideoGoodsSwitchImageBtn;
      FrameLayout goodsSwitchImageBtn = (FrameLayout) ViewFinder.findView(id, rootView);
      if (goodsSwitchImageBtn == null) {
        break missingId;
      }

      id = R.id.saleVideoGoodsUploadContainer;
      RLinearLayout goodsUploadContainer = (RLinearLayout) ViewFinder.findView(id, rootView);
      if (goodsUploadContainer == null) {
        break missingId;
      }

      id = R.id.saleVideoGoodsUploadHintTv;
      TextView goodsUploadHintTv = (TextView) ViewFinder.findView(id, rootView);
      if (goodsUploadHintTv == null) {
        break missingId;
      }

      id = R.id.saleVideoGoodsUploadMask;
      RLinearLayout goodsUploadMask = (RLinearLayout) ViewFinder.findView(id, rootView);
      if (goodsUploadMask == null) {
        break missingId;
      }

      id = R.id.saleVideoGoodsUploadProgressView;
      LottieAnimationView goodsUploadProgressView = (LottieAnimationView) ViewFinder.findView(id, rootView);
      if (goodsUploadProgressView == null) {
        break missingId;
      }

      id = R.id.saleVideoGoodsUploadTitleTv;
      TextView goodsUploadTitleTv = (TextView) ViewFinder.findView(id, rootView);
      if (goodsUploadTitleTv == null) {
        break missingId;
      }

      id = R.id.saleVideoMineCoinTv;
      RTextView mineCoinTv = (RTextView) ViewFinder.findView(id, rootView);
      if (mineCoinTv == null) {
        break missingId;
      }

      id = R.id.saleVideoModelLayout;
      RLinearLayout modelLayout = (RLinearLayout) ViewFinder.findView(id, rootView);
      if (modelLayout == null) {
        break missingId;
      }

      id = R.id.saleVideoModelValueTv;
      TextView modelValueTv = (TextView) ViewFinder.findView(id, rootView);
      if (modelValueTv == null) {
        break missingId;
      }

      id = R.id.saleVideoPromptEt;
      NestedScrollEditText promptEt = (NestedScrollEditText) ViewFinder.findView(id, rootView);
      if (promptEt == null) {
        break missingId;
      }

      id = R.id.saleVideoPromptInputContainer;
      RadiusConstraintLayout promptInputContainer = (RadiusConstraintLayout) ViewFinder.findView(id, rootView);
      if (promptInputContainer == null) {
        break missingId;
      }

      id = R.id.saleVideoPromptInputOverlay;
      FrameLayout promptInputOverlay = (FrameLayout) ViewFinder.findView(id, rootView);
      if (promptInputOverlay == null) {
        break missingId;
      }

      id = R.id.saleVideoPromptSection;
      FrameLayout promptSection = (FrameLayout) ViewFinder.findView(id, rootView);
      if (promptSection == null) {
        break missingId;
      }

      id = R.id.saleVideoPromptTitleTv;
      TextView promptTitleTv = (TextView) ViewFinder.findView(id, rootView);
      if (promptTitleTv == null) {
        break missingId;
      }

      id = R.id.saleVideoPromptToolsContainer;
      RelativeLayout promptToolsContainer = (RelativeLayout) ViewFinder.findView(id, rootView);
      if (promptToolsContainer == null) {
        break missingId;
      }

      id = R.id.saleVideoScrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewFinder.findView(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.saleVideoSettingSection;
      RLinearLayout settingSection = (RLinearLayout) ViewFinder.findView(id, rootView);
      if (settingSection == null) {
        break missingId;
      }

      id = R.id.saleVideoSizeLayout;
      RLinearLayout sizeLayout = (RLinearLayout) ViewFinder.findView(id, rootView);
      if (sizeLayout == null) {
        break missingId;
      }

      id = R.id.saleVideoSizeValueTv;
      TextView sizeValueTv = (TextView) ViewFinder.findView(id, rootView);
      if (sizeValueTv == null) {
        break missingId;
      }

      id = R.id.saleVideoTitleBar;
      // This is the last of 39 lookups: 29 are stored and 10 are only checked for presence.
      // Together with the root, that gives the constructor's 30 arguments.
      CommonTitleBar titleBar = (CommonTitleBar) ViewFinder.findView(id, rootView);
      if (titleBar == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup has succeeded. A root of another type
      // therefore fails with ClassCastException rather than with the missing-id message.
      return new ActivitySaleVideoBinding((ConstraintLayout) rootView, addGoodsContainer,
          aiWriteGuideBubbleIv, aiWriteHighlightIv, aiWriteIv, aiWriteLoadingPb,
          bottomGoldContainer, clearTv, consumeCoinTv, createBtnTv, durationLayout,
          durationValueTv, exampleCategoryRv, exampleRv, goodsImageIv, goodsPreviewContainer,
          goodsSwitchImageBtn, goodsUploadHintTv, goodsUploadMask, goodsUploadProgressView,
          mineCoinTv, modelLayout, modelValueTv, promptEt, promptInputContainer, promptTitleTv,
          scrollView, sizeLayout, sizeValueTv, titleBar);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the layout element rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if saleVideoClearTv is absent, the message ends with id/saleVideoClearTv, and
    // no binding object is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
