/*
 * Holds typed references to the views of the activity_my_works_details layout, so callers can
 * reach each view without looking it up again. An instance comes from inflate, which inflates the
 * layout and passes the new tree to bind, or from calling bind directly on a tree that is already
 * inflated. bind looks up every required child by ID in a fixed order and calls the constructor
 * only when all of them are found. If any child is absent, no binding is made and a
 * NullPointerException naming that ID is thrown, so every field of a built binding points into the
 * same tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;

import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.CommonTitleBar;
import com.drasalio.android.common.widget.RadiusConstraintLayout;
import com.drasalio.android.common.widget.RadiusImageView;
import com.drasalio.android.common.widget.RadiusLinearLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.cymenix.android.readmore.ReadMoreTextView;
import com.yt.aispeed.R;
import com.yt.aispeed.widget.CustomGSYVideoView;
import com.yt.aispeed.widget.SafeBannerViewPager;
import com.yt.aispeed.widget.VideoGenerateStateView;

/**
 * Every field is final and set once by the constructor, and the binding never queries the tree
 * again, so views later removed from or added to the hierarchy are not reflected here.
 */
public final class MyWorksDetailsBinding implements ViewBinding {
  /**
   * This is the view bind received, cast to ConstraintLayout; a layout whose top element has
   * another type fails with ClassCastException, and only after all 26 child lookups have
   * succeeded.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.worksDetailBottomWorksInfoContainer; several fields here are named
   * differently from their IDs, so trace a view in the layout by the ID used in bind, not by the
   * field name.
   */
  @NonNull
  public final RLinearLayout bottomWorksInfoContainer;

  /**
   * Bound from R.id.worksDetailFlVideoContainer, which is a different view from svVideoContainer.
   */
  @NonNull
  public final RadiusConstraintLayout videoContainer;

  @NonNull
  public final VideoGenerateStateView generatingState;

  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final SafeBannerViewPager imagePreviewBanner;

  @NonNull
  public final RecyclerView inspirationPreviewRv;

  @NonNull
  public final ImageView ivBottomShadow;

  @NonNull
  public final ImageView ivVideoGuidelinesSelection;

  /**
   * The ID for this field spells LL in capitals (worksDetailLLBottomBtnContainer), unlike
   * llCopyArea's worksDetailLlCopyArea, so copy ID names exactly when editing bind.
   */
  @NonNull
  public final RLinearLayout llBottomBtnContainer;

  @NonNull
  public final RLinearLayout llCopyArea;

  @NonNull
  public final LinearLayout llVideoGuidelinesContainer;

  @NonNull
  public final CckRTextView referenceImageHintTv;

  @NonNull
  public final RadiusLinearLayout referenceImageLl;

  @NonNull
  public final ImageView referenceImageMore;

  @NonNull
  public final RadiusImageView referenceImageOneIv;

  @NonNull
  public final RadiusImageView referenceImageTowIv;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final NestedScrollView svVideoContainer;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final ReadMoreTextView tvContentDescription;

  @NonNull
  public final CckRTextView tvCreateTime;

  @NonNull
  public final AppCompatTextView tvFeatureType;

  @NonNull
  public final CckRTextView tvPublishToDouyin;

  @NonNull
  public final CckRTextView tvSaveToAlbum;

  @NonNull
  public final CckRTextView tvVideoGuidelines;

  @NonNull
  public final CustomGSYVideoView videoView;

  public MyWorksDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RLinearLayout bottomWorksInfoContainer,
      @NonNull RadiusConstraintLayout videoContainer,
      @NonNull VideoGenerateStateView generatingState, @NonNull ConstraintLayout imageContainer,
      @NonNull SafeBannerViewPager imagePreviewBanner,
      @NonNull RecyclerView inspirationPreviewRv, @NonNull ImageView ivBottomShadow,
      @NonNull ImageView ivVideoGuidelinesSelection, @NonNull RLinearLayout llBottomBtnContainer,
      @NonNull RLinearLayout llCopyArea, @NonNull LinearLayout llVideoGuidelinesContainer,
      @NonNull CckRTextView referenceImageHintTv,
      @NonNull RadiusLinearLayout referenceImageLl, @NonNull ImageView referenceImageMore,
      @NonNull RadiusImageView referenceImageOneIv, @NonNull RadiusImageView referenceImageTowIv,
      @NonNull RecyclerView rvMenu, @NonNull NestedScrollView svVideoContainer,
      @NonNull CommonTitleBar titleBar, @NonNull ReadMoreTextView tvContentDescription,
      @NonNull CckRTextView tvCreateTime, @NonNull AppCompatTextView tvFeatureType,
      @NonNull CckRTextView tvPublishToDouyin, @NonNull CckRTextView tvSaveToAlbum,
      @NonNull CckRTextView tvVideoGuidelines, @NonNull CustomGSYVideoView videoView) {
    this.rootView = rootView;
    this.bottomWorksInfoContainer = bottomWorksInfoContainer;
    this.videoContainer = videoContainer;
    this.generatingState = generatingState;
    this.imageContainer = imageContainer;
    this.imagePreviewBanner = imagePreviewBanner;
    this.inspirationPreviewRv = inspirationPreviewRv;
    this.ivBottomShadow = ivBottomShadow;
    this.ivVideoGuidelinesSelection = ivVideoGuidelinesSelection;
    this.llBottomBtnContainer = llBottomBtnContainer;
    this.llCopyArea = llCopyArea;
    this.llVideoGuidelinesContainer = llVideoGuidelinesContainer;
    this.referenceImageHintTv = referenceImageHintTv;
    this.referenceImageLl = referenceImageLl;
    this.referenceImageMore = referenceImageMore;
    this.referenceImageOneIv = referenceImageOneIv;
    this.referenceImageTowIv = referenceImageTowIv;
    this.rvMenu = rvMenu;
    this.svVideoContainer = svVideoContainer;
    this.titleBar = titleBar;
    this.tvContentDescription = tvContentDescription;
    this.tvCreateTime = tvCreateTime;
    this.tvFeatureType = tvFeatureType;
    this.tvPublishToDouyin = tvPublishToDouyin;
    this.tvSaveToAlbum = tvSaveToAlbum;
    this.tvVideoGuidelines = tvVideoGuidelines;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the top view of the tree, the same object bind was given.
    return rootView;
  }

  @NonNull
  public static MyWorksDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout parameters on the root element in the XML are not resolved
    // against any container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyWorksDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards lets parent supply layout
    // parameters for the root, while the value returned is the root itself rather than parent.
    View root = inflater.inflate(R.layout.activity_my_works_details, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been attached, so if a view is missing, the exception is thrown
    // with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static MyWorksDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the ID of the failed lookup when
    // control leaves the block through a break.
    int id;
    // Each break leaves the block at the first missing view and skips every later lookup, so only
    // one missing ID is reported even when several are absent.
    missingId: {
      id = R.id.worksDetailBottomWorksInfoContainer;
      RLinearLayout bottomWorksInfoContainer = ViewFinder.findChildViewById(id, rootView);
      // A null result from ViewFinder counts as the view being absent; every lookup below follows
      // the same pattern.
      if (bottomWorksInfoContainer == null) {
        break missingId;
      }

      id = R.id.worksDetailFlVideoContainer;
      RadiusConstraintLayout videoContainer = ViewFinder.findChildViewById(id, rootView);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.worksDetailGeneratingState;
      VideoGenerateStateView generatingState = ViewFinder.findChildViewById(id, rootView);
      if (generatingState == null) {
        break missingId;
      }

      id = R.id.worksDetailImageContainer;
      ConstraintLayout imageContainer = ViewFinder.findChildViewById(id, rootView);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.worksDetailImagePreviewBanner;
      SafeBannerViewPager imagePreviewBanner = ViewFinder.findChildViewById(id, rootView);
      if (imagePreviewBanner == null) {
        break missingId;
      }

      id = R.id.worksDetailInspirationPreviewRv;
      RecyclerView inspirationPreviewRv = ViewFinder.findChildViewById(id, rootView);
      if (inspirationPreviewRv == null) {
        break missingId;
      }

      id = R.id.worksDetailIvBottomShadow;
      ImageView ivBottomShadow = ViewFinder.findChildViewById(id, rootView);
      if (ivBottomShadow == null) {
        break missingId;
      }

      id = R.id.worksDetailIvVideoGuidelinesSelection;
      ImageView ivVideoGuidelinesSelection = ViewFinder.findChildViewById(id, rootView);
      if (ivVideoGuidelinesSelection == null) {
        break missingId;
      }

      id = R.id.worksDetailLLBottomBtnContainer;
      RLinearLayout llBottomBtnContainer = ViewFinder.findChildViewById(id, rootView);
      if (llBottomBtnContainer == null) {
        break missingId;
      }

      id = R.id.worksDetailLlCopyArea;
      RLinearLayout llCopyArea = ViewFinder.findChildViewById(id, rootView);
      if (llCopyArea == null) {
        break missingId;
      }

      id = R.id.worksDetailLlVideoGuidelinesContainer;
      LinearLayout llVideoGuidelinesContainer = ViewFinder.findChildViewById(id, rootView);
      if (llVideoGuidelinesContainer == null) {
        break missingId;
      }

      id = R.id.worksDetailReferenceImageHintTv;
      CckRTextView referenceImageHintTv = ViewFinder.findChildViewById(id, rootView);
      if (referenceImageHintTv == null) {
        break missingId;
      }

      id = R.id.worksDetailReferenceImageLl;
      RadiusLinearLayout referenceImageLl = ViewFinder.findChildViewById(id, rootView);
      if (referenceImageLl == null) {
        break missingId;
      }

      id = R.id.worksDetailReferenceImageMore;
      ImageView referenceImageMore = ViewFinder.findChildViewById(id, rootView);
      if (referenceImageMore == null) {
        break missingId;
      }

      id = R.id.worksDetailReferenceImageOneIv;
      RadiusImageView referenceImageOneIv = ViewFinder.findChildViewById(id, rootView);
      if (referenceImageOneIv == null) {
        break missingId;
      }

      id = R.id.worksDetailReferenceImageTowIv;
      RadiusImageView referenceImageTowIv = ViewFinder.findChildViewById(id, rootView);
      if (referenceImageTowIv == null) {
        break missingId;
      }

      id = R.id.worksDetailRvMenu;
      RecyclerView rvMenu = ViewFinder.findChildViewById(id, rootView);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.worksDetailSvVideoContainer;
      NestedScrollView svVideoContainer = ViewFinder.findChildViewById(id, rootView);
      if (svVideoContainer == null) {
        break missingId;
      }

      id = R.id.worksDetailTitleBar;
      CommonTitleBar titleBar = ViewFinder.findChildViewById(id, rootView);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.worksDetailTvContentDescription;
      ReadMoreTextView tvContentDescription = ViewFinder.findChildViewById(id, rootView);
      if (tvContentDescription == null) {
        break missingId;
      }

      id = R.id.worksDetailTvCreateTime;
      CckRTextView tvCreateTime = ViewFinder.findChildViewById(id, rootView);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.worksDetailTvFeatureType;
      AppCompatTextView tvFeatureType = ViewFinder.findChildViewById(id, rootView);
      if (tvFeatureType == null) {
        break missingId;
      }

      id = R.id.worksDetailTvPublishToDouyin;
      CckRTextView tvPublishToDouyin = ViewFinder.findChildViewById(id, rootView);
      if (tvPublishToDouyin == null) {
        break missingId;
      }

      id = R.id.worksDetailTvSaveToAlbum;
      CckRTextView tvSaveToAlbum = ViewFinder.findChildViewById(id, rootView);
      if (tvSaveToAlbum == null) {
        break missingId;
      }

      id = R.id.worksDetailTvVideoGuidelines;
      CckRTextView tvVideoGuidelines = ViewFinder.findChildViewById(id, rootView);
      if (tvVideoGuidelines == null) {
        break missingId;
      }

      id = R.id.worksDetailVideoView;
      CustomGSYVideoView videoView = ViewFinder.findChildViewById(id, rootView);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null; the arguments must follow the
      // constructor's parameter order exactly.
      return new MyWorksDetailsBinding((ConstraintLayout) rootView, bottomWorksInfoContainer,
          videoContainer, generatingState, imageContainer, imagePreviewBanner, inspirationPreviewRv,
          ivBottomShadow, ivVideoGuidelinesSelection, llBottomBtnContainer, llCopyArea,
          llVideoGuidelinesContainer, referenceImageHintTv, referenceImageLl, referenceImageMore,
          referenceImageOneIv, referenceImageTowIv, rvMenu, svVideoContainer, titleBar,
          tvContentDescription, tvCreateTime, tvFeatureType, tvPublishToDouyin, tvSaveToAlbum,
          tvVideoGuidelines, videoView);
    }
    // Converts the numeric ID to its resource name, in the form package:id/entry. For example, if
    // only worksDetailTvCreateTime is absent, the first twenty lookups pass, id holds
    // R.id.worksDetailTvCreateTime at the twenty-first, and the message ends with
    // id/worksDetailTvCreateTime.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
