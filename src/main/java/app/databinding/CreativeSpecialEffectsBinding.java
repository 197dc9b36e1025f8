/*
 * Binds the activity_creative_special_effects layout and exposes thirty-two typed child views
 * under a ConstraintLayout root. Among them are a create button, the cl_single and cl_most
 * containers, left, right and unsided image slots with their add, clear and change controls, a
 * loading indicator, four RTextViews, two RecyclerViews, a title bar and coin text views. Both
 * inflate overloads produce the root and pass it to bind. bind requires 36 child IDs, checked one
 * after another in a fixed order. If all are present it calls the constructor; at the first absent
 * ID it stops and throws a NullPointerException naming that ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;

import com.drasalio.android.common.widget.CommonTitleBar;
import com.drasalio.android.common.widget.RadiusImageView;
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.wang.avi.AVLoadingIndicatorView;
import com.yt.aispeed.R;

public final class CreativeSpecialEffectsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FontWeightValueTextView btnCreate;

  /**
   * Found through cl_most; bind requires it together with cl_single, so both are present in every
   * tree that binds.
   */
  public final ConstraintLayout clMost;

  public final ConstraintLayout clSingle;

  /**
   * The left and right sides each have a matching set of views: an add ImageView, a clear
   * ImageView, a RadiusImageView image, an RLinearLayout change control and an RConstraintLayout
   * image layout.
   */
  public final ImageView imageAddImageLeft;

  public final ImageView imageAddImageRight;

  /**
   * ivAddImg, ivClearImg, llChange and rllImgLayout are the unsided counterparts, found through
   * IDs with no left or right suffix.
   */
  public final RadiusImageView ivAddImg;

  public final RadiusImageView ivChangeLocation;

  public final ImageView ivClearImg;

  public final ImageView ivClearImgLeft;

  public final ImageView ivClearImgRight;

  public final RadiusImageView ivImgLeft;

  public final RadiusImageView ivImgRight;

  /**
   * Declared a FrameLayout despite its ll prefix; the field's type follows the view in the layout,
   * not the name.
   */
  public final FrameLayout llBottomCreate;

  public final RLinearLayout llChange;

  public final RLinearLayout llChangeLeft;

  public final RLinearLayout llChangeRight;

  public final LinearLayout llMineVip;

  /**
   * An AVLoadingIndicatorView found through the loading ID; layout_custom_video_view_example uses
   * the same ID name for a ProgressBar, and each lookup searches only its own root.
   */
  public final AVLoadingIndicatorView loading;

  public final RConstraintLayout rllImgLayout;

  public final RConstraintLayout rllImgLayoutLeft;

  public final RConstraintLayout rllImgLayoutRight;

  public final RLinearLayout rllSelectImg;

  public final RTextView rt1;

  public final RTextView rt2;

  public final RTextView rt3;

  public final RTextView rt4;

  public final RecyclerView rvActionTemplate;

  public final RecyclerView rvTemplateCategory;

  public final CommonTitleBar titleBar;

  /**
   * An ImageView despite the tv prefix, so code that treats it as a TextView would fail to compile
   * or cast.
   */
  public final ImageView tvAllModel;

  public final RTextView tvMineCoin;

  public final FontWeightValueTextView tvRecommendCoin;

  /**
   * Parameter order must match the call in bind exactly. Many neighbours share a type, such as the
   * four RTextViews and the RadiusImageView and RConstraintLayout pairs, so a swapped argument
   * still compiles but binds the wrong view.
   */
  public CreativeSpecialEffectsBinding(ConstraintLayout rootView,
      FontWeightValueTextView btnCreate, ConstraintLayout clMost,
      ConstraintLayout clSingle, ImageView imageAddImageLeft,
      ImageView imageAddImageRight, RadiusImageView ivAddImg,
      RadiusImageView ivChangeLocation, ImageView ivClearImg,
      ImageView ivClearImgLeft, ImageView ivClearImgRight,
      RadiusImageView ivImgLeft, RadiusImageView ivImgRight,
      FrameLayout llBottomCreate, RLinearLayout llChange,
      RLinearLayout llChangeLeft, RLinearLayout llChangeRight,
      LinearLayout llMineVip, AVLoadingIndicatorView loading,
      RConstraintLayout rllImgLayout, RConstraintLayout rllImgLayoutLeft,
      RConstraintLayout rllImgLayoutRight, RLinearLayout rllSelectImg,
      RTextView rt1, RTextView rt2, RTextView rt3,
      RTextView rt4, RecyclerView rvActionTemplate,
      RecyclerView rvTemplateCategory, CommonTitleBar titleBar,
      ImageView tvAllModel, RTextView tvMineCoin,
      FontWeightValueTextView tvRecommendCoin) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.clMost = clMost;
    this.clSingle = clSingle;
    this.imageAddImageLeft = imageAddImageLeft;
    this.imageAddImageRight = imageAddImageRight;
    this.ivAddImg = ivAddImg;
    this.ivChangeLocation = ivChangeLocation;
    this.ivClearImg = ivClearImg;
    this.ivClearImgLeft = ivClearImgLeft;
    this.ivClearImgRight = ivClearImgRight;
    this.ivImgLeft = ivImgLeft;
    this.ivImgRight = ivImgRight;
    this.llBottomCreate = llBottomCreate;
    this.llChange = llChange;
    this.llChangeLeft = llChangeLeft;
    this.llChangeRight = llChangeRight;
    this.llMineVip = llMineVip;
    this.loading = loading;
    this.rllImgLayout = rllImgLayout;
    this.rllImgLayoutLeft = rllImgLayoutLeft;
    this.rllImgLayoutRight = rllImgLayoutRight;
    this.rllSelectImg = rllSelectImg;
    this.rt1 = rt1;
    this.rt2 = rt2;
    this.rt3 = rt3;
    this.rt4 = rt4;
    this.rvActionTemplate = rvActionTemplate;
    this.rvTemplateCategory = rvTemplateCategory;
    this.titleBar = titleBar;
    this.tvAllModel = tvAllModel;
    this.tvMineCoin = tvMineCoin;
    this.tvRecommendCoin = tvRecommendCoin;
  }

  /**
   * Returns the stored field rather than doing a new lookup, so it is the same object for the life
   * of the binding.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Single-argument form: with no parent nothing is attached, and the root's layout params come
   * only from the layout file.
   */
  @NonNull
  public static CreativeSpecialEffectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreativeSpecialEffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned View is the layout root that bind casts; a true attach
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_creative_special_effects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreativeSpecialEffectsBinding bind(@NonNull View rootView) {
    // Doubles as the error report: each step stores its ID before looking it up, so after a break
    // it names the view that was absent.
    int id;
    missingId: {
      id = R.id.btn_create;
      FontWeightValueTextView btnCreate = ViewFinder.findChildViewById(id, rootView);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.cl_image;
      ConstraintLayout clImage = ViewFinder.findChildViewById(id, rootView);
      if (clImage == null) {
        break missingId;
      }

      id = R.id.cl_most;
      ConstraintLayout clMost = ViewFinder.findChildViewById(id, rootView);
      if (clMost == null) {
        break missingId;
      }

      id = R.id.cl_single;
      ConstraintLayout clSingle = ViewFinder.findChildViewById(id, rootView);
      if (clSingle == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewFinder.findChildViewById(id, rootView);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.image_add_image_left;
      ImageView imageAddImageLeft = ViewFinder.findChildViewById(id, rootView);
      if (imageAddImageLeft == null) {
        break missingId;
      }

      id = R.id.image_add_image_right;
      ImageView imageAddImageRight = ViewFinder.findChildViewById(id, rootView);
      if (imageAddImageRight == null) {
        break missingId;
      }

      id = R.id.iv_add_img;
      RadiusImageView ivAddImg = ViewFinder.findChildViewById(id, rootView);
      if (ivAddImg == null) {
        break missingId;
      }

      id = R.id.iv_change_location;
      RadiusImageView ivChangeLocation = ViewFinder.findChildViewById(id, rootView);
      if (ivChangeLocation == null) {
        break missingId;
      }

      id = R.id.iv_clear_img;
      ImageView ivClearImg = ViewFinder.findChildViewById(id, rootView);
      if (ivClearImg == null) {
        break missingId;
      }

      id = R.id.iv_clear_img_left;
      ImageView ivClearImgLeft = ViewFinder.findChildViewById(id, rootView);
      if (ivClearImgLeft == null) {
        break missingId;
      }

      id = R.id.iv_clear_img_right;
      ImageView ivClearImgRight = ViewFinder.findChildViewById(id, rootView);
      if (ivClearImgRight == null) {
        break missingId;
      }

      id = R.id.iv_img_left;
      RadiusImageView ivImgLeft = ViewFinder.findChildViewById(id, rootView);
      if (ivImgLeft == null) {
        break missingId;
      }

      id = R.id.iv_img_right;
      RadiusImageView ivImgRight = ViewFinder.findChildViewById(id, rootView);
      if (ivImgRight == null) {
        break missingId;
      }

      id = R.id.ll_bottom_create;
      FrameLayout llBottomCreate = ViewFinder.findChildViewById(id, rootView);
      if (llBottomCreate == null) {
        break missingId;
      }

      id = R.id.ll_change;
      RLinearLayout llChange = ViewFinder.findChildViewById(id, rootView);
      if (llChange == null) {
        break missingId;
      }

      id = R.id.ll_change_left;
      RLinearLayout llChangeLeft = ViewFinder.findChildViewById(id, rootView);
      if (llChangeLeft == null) {
        break missingId;
      }

      id = R.id.ll_change_right;
      RLinearLayout llChangeRight = ViewFinder.findChildViewById(id, rootView);
      if (llChangeRight == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      RLinearLayout llDesc = ViewFinder.findChildViewById(id, rootView);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.ll_mine_vip;
      LinearLayout llMineVip = ViewFinder.findChildViewById(id, rootView);
      if (llMineVip == null) {
        break missingId;
      }

      // The field is typed AVLoadingIndicatorView, so the view behind this ID must be one, or
      // using the result as that type fails.
      id = R.id.loading;
      AVLoadingIndicatorView loading = ViewFinder.findChildViewById(id, rootView);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rll_img_layout;
      RConstraintLayout rllImgLayout = ViewFinder.findChildViewById(id, rootView);
      if (rllImgLayout == null) {
        break missingId;
      }

      id = R.id.rll_img_layout_left;
      RConstraintLayout rllImgLayoutLeft = ViewFinder.findChildViewById(id, rootView);
      if (rllImgLayoutLeft == null) {
        break missingId;
      }

      id = R.id.rll_img_layout_right;
      RConstraintLayout rllImgLayoutRight = ViewFinder.findChildViewById(id, rootView);
      if (rllImgLayoutRight == null) {
        break missingId;
      }

      id = R.id.rll_select_img;
      RLinearLayout rllSelectImg = ViewFinder.findChildViewById(id, rootView);
      if (rllSelectImg == null) {
        break missingId;
      }

      // A different ID from rll_select_img one step earlier, differing only by the trailing s;
      // bind requires both.
      id = R.id.rll_select_imgs;
      RLinearLayout rllSelectImgs = ViewFinder.findChildViewById(id, rootView);
      if (rllSelectImgs == null) {
        break missingId;
      }

      // rt_1 to rt_4 are checked in ascending order, so if several are absent the lowest-numbered
      // one is the one reported.
      id = R.id.rt_1;
      RTextView rt1 = ViewFinder.findChildViewById(id, rootView);
      if (rt1 == null) {
        break missingId;
      }

      id = R.id.rt_2;
      RTextView rt2 = ViewFinder.findChildViewById(id, rootView);
      if (rt2 == null) {
        break missingId;
      }

      id = R.id.rt_3;
      RTextView rt3 = ViewFinder.findChildViewById(id, rootView);
      if (rt3 == null) {
        break missingId;
      }

      id = R.id.rt_4;
      RTextView rt4 = ViewFinder.findChildViewById(id, rootView);
      if (rt4 == null) {
        break missingId;
      }

      id = R.id.rv_action_template;
      RecyclerView rvActionTemplate = ViewFinder.findChildViewById(id, rootView);
      if (rvActionTemplate == null) {
        break missingId;
      }

      // rvTemplateCategory and titleBar use camel-case IDs, unlike the underscored ones around
      // them, so the R.id names must be written exactly as they appear.
      id = R.id.rvTemplateCategory;
      RecyclerView rvTemplateCategory = ViewFinder.findChildViewById(id, rootView);
      if (rvTemplateCategory == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewFinder.findChildViewById(id, rootView);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_all_model;
      ImageView tvAllModel = ViewFinder.findChildViewById(id, rootView);
      if (tvAllModel == null) {
        break missingId;
      }

      id = R.id.tv_mine_coin;
      RTextView tvMineCoin = ViewFinder.findChildViewById(id, rootView);
      if (tvMineCoin == null) {
        break missingId;
      }

      id = R.id.tv_recommend_coin;
      FontWeightValueTextView tvRecommendCoin = ViewFinder.findChildViewById(id, rootView);
      if (tvRecommendCoin == null) {
        break missingId;
      }

      // Passes the root and 32 child views in constructor order; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new CreativeSpecialEffectsBinding((ConstraintLayout) rootView, btnCreate, clMost,
          clSingle, imageAddImageLeft, imageAddImageRight, ivAddImg, ivChangeLocation, ivClearImg,
          ivClearImgLeft, ivClearImgRight, ivImgLeft, ivImgRight, llBottomCreate, llChange,
          llChangeLeft, llChangeRight, llMineVip, loading, rllImgLayout, rllImgLayoutLeft,
          rllImgLayoutRight, rllSelectImg, rt1, rt2, rt3, rt4, rvActionTemplate, rvTemplateCategory,
          titleBar, tvAllModel, tvMineCoin, tvRecommendCoin);
    }
    // Example: if btn_create through ll_change_left are all found and ll_change_right is not, id
    // holds R.id.ll_change_right, the message ends with that entry's full resource name, and the
    // later IDs are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
