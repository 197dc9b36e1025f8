/*
 * Binds the avatar sale-anchor video screen R.layout.activity_ai_star_sale_anchor: title bar, the
 * current avatar, the goods type switch (clothing / general), the goods image and its upload hint,
 * the clothing template section, the prompt section with its AI-write button and the create
 * button; the avatar row is the header (with its add-skin button) and everything down to the
 * prompt section scrolls, the prompt input in its own container. bind throws, naming the first missing view, when one is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;

import com.drasalio.android.common.widget.CommonTitleBar;
import com.yt.aispeed.R;
import com.yt.aispeed.feature.pelravik.widget.PelraVikUserIpSkinHeaderView;

/**
 * Collects the sale-anchor screen's 25 looked-up views plus its root into final public fields that
 * the screen code reads directly. inflate inflates the layout and hands the root to bind. bind
 * walks a fixed id array, stops at the first id it cannot find, and passes the found views to the
 * private constructor by position. That position contract ties three lists together: bind's id
 * array, the cast list in its return statement and the constructor's parameter order. Several
 * field names differ from their ids, so the id array is the reference for which view a field
 * holds.
 */
public final class ActivityPelraVikSaleAnchorBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final CommonTitleBar titleBar;
  public final ImageView userIpIv;
  public final TextView userIpNameTv;
  public final LinearLayout saleAnchorGoodsTypeContainer;
  /**
   * Holds the view with id saleAnchorClothingTypeTv, which is cast to TextView.
   */
  public final TextView clothingTypeContainer;
  public final TextView generalTypeTv;
  public final ImageView goodsImageIv;
  public final TextView goodsUploadHintTv;
  public final LinearLayout clothingTemplateSection;
  public final TextView clothingTemplateTv;
  public final LinearLayout promptSection;
  public final EditText promptEt;
  public final TextView aiWriteTv;
  public final TextView createBtn;
  public final ScrollView scrollView;
  /**
   * The avatar header bound from saleAnchorHeaderView; it is a separate view from userIpIv and
   * userIpNameTv.
   */
  public final PelraVikUserIpSkinHeaderView headerView;
  public final FrameLayout promptInputContainer;
  /**
   * Bound from saleAnchorExampleRv.
   */
  public final RecyclerView exampleGoodsRv;
  public final LinearLayout addGoodsContainer;
  public final FrameLayout goodsPreviewContainer;
  public final LinearLayout goodsUploadMask;
  /**
   * Bound from saleAnchorGoodsUploadProgressView, which must be a Lottie view or the cast in bind
   * fails.
   */
  public final LottieAnimationView goodsUploadProgressView;
  public final FrameLayout goodsSwitchImageBtn;
  public final RecyclerView actionTemplateRv;
  public final ProgressBar saleAnchorAiWriteLoadingPb;
  public final LinearLayout saleAnchorPromptSection;

  /**
   * Takes the root and then the 25 views in exactly the order of bind's id array, so argument k+1
   * is views[k].
   */
  private ActivityPelraVikSaleAnchorBinding(LinearLayout rootView, CommonTitleBar titleBar,
      ImageView userIpIv, TextView userIpNameTv, LinearLayout saleAnchorGoodsTypeContainer,
      TextView clothingTypeContainer, TextView generalTypeTv, ImageView goodsImageIv,
      TextView goodsUploadHintTv, LinearLayout clothingTemplateSection,
      TextView clothingTemplateTv, LinearLayout promptSection, EditText promptEt,
      TextView aiWriteTv, TextView createBtn, ScrollView scrollView,
      PelraVikUserIpSkinHeaderView headerView, FrameLayout promptInputContainer,
      RecyclerView exampleGoodsRv, LinearLayout addGoodsContainer,
      FrameLayout goodsPreviewContainer, LinearLayout goodsUploadMask,
      LottieAnimationView goodsUploadProgressView, FrameLayout goodsSwitchImageBtn,
      RecyclerView actionTemplateRv, ProgressBar saleAnchorAiWriteLoadingPb) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.userIpIv = userIpIv;
    this.userIpNameTv = userIpNameTv;
    this.saleAnchorGoodsTypeContainer = saleAnchorGoodsTypeContainer;
    this.clothingTypeContainer = clothingTypeContainer;
    this.generalTypeTv = generalTypeTv;
    this.goodsImageIv = goodsImageIv;
    this.goodsUploadHintTv = goodsUploadHintTv;
    this.clothingTemplateSection = clothingTemplateSection;
    this.clothingTemplateTv = clothingTemplateTv;
    this.promptSection = promptSection;
    this.promptEt = promptEt;
    this.aiWriteTv = aiWriteTv;
    this.createBtn = createBtn;
    this.scrollView = scrollView;
    this.headerView = headerView;
    this.promptInputContainer = promptInputContainer;
    this.exampleGoodsRv = exampleGoodsRv;
    this.addGoodsContainer = addGoodsContainer;
    this.goodsPreviewContainer = goodsPreviewContainer;
    this.goodsUploadMask = goodsUploadMask;
    this.goodsUploadProgressView = goodsUploadProgressView;
    this.goodsSwitchImageBtn = goodsSwitchImageBtn;
    this.actionTemplateRv = actionTemplateRv;
    this.saleAnchorAiWriteLoadingPb = saleAnchorAiWriteLoadingPb;
    this.saleAnchorPromptSection = promptSection;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPelraVikSaleAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPelraVikSaleAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which bind needs to cast to
    // LinearLayout.
    View root = inflater.inflate(R.layout.activity_ai_star_sale_anchor, parent, false);
    // parent must be non-null here; addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPelraVikSaleAnchorBinding bind(@NonNull View rootView) {
    // Indices run from 0 (saleAnchorTitleBar) to 24 (saleAnchorAiWriteLoadingPb). For example,
    // index 14 is the ScrollView and index 21 is the Lottie progress view.
    int[] ids = {R.id.saleAnchorTitleBar, R.id.saleAnchorUserIpIv, R.id.saleAnchorUserIpNameTv,
        R.id.saleAnchorGoodsTypeContainer, R.id.saleAnchorClothingTypeTv,
        R.id.saleAnchorGeneralTypeTv, R.id.saleAnchorGoodsImageIv,
        R.id.saleAnchorGoodsUploadHintTv, R.id.saleAnchorClothingTemplateSection,
        R.id.saleAnchorClothingTemplateTv, R.id.saleAnchorPromptSection, R.id.saleAnchorPromptEt,
        R.id.saleAnchorAiWriteTv, R.id.saleAnchorCreateBtn, R.id.saleAnchorScrollView,
        R.id.saleAnchorHeaderView, R.id.saleAnchorPromptInputContainer, R.id.saleAnchorExampleRv,
        R.id.saleAnchorAddGoodsContainer, R.id.saleAnchorGoodsPreviewContainer,
        R.id.saleAnchorGoodsUploadMask, R.id.saleAnchorGoodsUploadProgressView,
        R.id.saleAnchorGoodsSwitchImageBtn, R.id.saleAnchorActionTemplateRv,
        R.id.saleAnchorAiWriteLoadingPb};
    // Sized from ids, so adding an id grows this array; the constructor call below must then gain
    // a matching argument.
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewFinder.findChildView(ids[i], rootView);
      // On the first null the loop ends with an exception. For example, if
      // saleAnchorGoodsUploadMask (index 20) is absent, views 0 to 19 were found but nothing is
      // returned.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        // Turns the numeric id into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // Every cast is unchecked against the layout, so a view whose class differs from its cast
    // throws ClassCastException here.
    return new ActivityPelraVikSaleAnchorBinding((LinearLayout) rootView,
        (CommonTitleBar) views[0], (ImageView) views[1], (TextView) views[2],
        (LinearLayout) views[3], (TextView) views[4], (TextView) views[5], (ImageView) views[6],
        (TextView) views[7], (LinearLayout) views[8], (TextView) views[9],
        (LinearLayout) views[10], (EditText) views[11], (TextView) views[12],
        (TextView) views[13], (ScrollView) views[14], (PelraVikUserIpSkinHeaderView) views[15],
        (FrameLayout) views[16], (RecyclerView) views[17], (LinearLayout) views[18],
        (FrameLayout) views[19], (LinearLayout) views[20], (LottieAnimationView) views[21],
        (FrameLayout) views[22], (RecyclerView) views[23], (ProgressBar) views[24]);
  }
}
