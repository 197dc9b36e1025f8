/*
 * Holds typed references to the views of the activity_trial_details layout, so callers reach each
 * child through a final field instead of repeated lookups. Both inflate overloads lead into bind,
 * which resolves twenty-one IDs in a fixed order through ViewFinder.findView. It builds the
 * binding only once every lookup is non-null. The first null result ends the walk and becomes a
 * NullPointerException naming that resource, so a partly built binding is never returned.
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

import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.CommonTitleBar;
import com.drasalio.android.common.widget.RadiusConstraintLayout;
import com.drasalio.android.common.widget.RadiusFrameLayout;
import com.qmdeve.blurview.widget.BlurView;
import com.ruffian.library.widget.RLinearLayout;
import com.cymenix.android.readmore.ReadMoreTextView;
import com.yt.aispeed.R;
import com.yt.aispeed.widget.CustomGSYVideoView;
import com.yt.aispeed.widget.VideoGenerateStateView;

import app.util2.ViewFinder;

/**
 * Every field is final and set once by the constructor, so a binding keeps pointing at the tree it
 * was built from for its whole life.
 */
public final class TrialDetailsBinding implements ViewBinding {
  /**
   * Comes from the view passed to bind, cast to ConstraintLayout there; a layout whose root is
   * another type fails with ClassCastException at that cast.
   */
  public final ConstraintLayout rootView;

  public final BlurView blurView;

  public final RLinearLayout copyArea;

  /**
   * Bound from R.id.trialFLVideoMaskContainer; field names here drop the ID's trial prefix and
   * type letters, so search by the ID when tracing a view in the layout.
   */
  public final RadiusFrameLayout videoMaskContainer;

  /**
   * Bound from R.id.trialFlVideoContainer, which differs from the mask container's ID only in
   * letter case after the prefix.
   */
  public final RadiusConstraintLayout videoContainer;

  public final VideoGenerateStateView generatingState;

  public final RecyclerView inspirationPreviewRv;

  public final ImageView ivBlur;

  public final ImageView ivBottomShadow;

  public final ImageView ivVideoGuidelinesSelection;

  public final RLinearLayout bottomBtnContainer;

  public final RLinearLayout bottomWorksInfoContainer;

  public final LinearLayout videoGuidelinesContainer;

  public final NestedScrollView svContainer;

  public final CommonTitleBar titleBar;

  public final ReadMoreTextView tvContentDescription;

  public final CckRTextView tvCreateTime;

  public final AppCompatTextView tvFeatureType;

  public final CckRTextView tvPublishToDouyin;

  public final CckRTextView tvSaveToAlbum;

  public final CckRTextView tvVideoGuidelines;

  public final CustomGSYVideoView videoView;

  /**
   * Stores the views as given, without checking them; only bind guarantees that none is null, so
   * other callers must keep that rule themselves.
   */
  public TrialDetailsBinding(ConstraintLayout rootView, BlurView blurView,
      RLinearLayout copyArea, RadiusFrameLayout videoMaskContainer,
      RadiusConstraintLayout videoContainer,
      VideoGenerateStateView generatingState,
      RecyclerView inspirationPreviewRv, ImageView ivBlur,
      ImageView ivBottomShadow, ImageView ivVideoGuidelinesSelection,
      RLinearLayout bottomBtnContainer, RLinearLayout bottomWorksInfoContainer,
      LinearLayout videoGuidelinesContainer, NestedScrollView svContainer,
      CommonTitleBar titleBar, ReadMoreTextView tvContentDescription,
      CckRTextView tvCreateTime, AppCompatTextView tvFeatureType,
      CckRTextView tvPublishToDouyin, CckRTextView tvSaveToAlbum,
      CckRTextView tvVideoGuidelines, CustomGSYVideoView videoView) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.copyArea = copyArea;
    this.videoMaskContainer = videoMaskContainer;
    this.videoContainer = videoContainer;
    this.generatingState = generatingState;
    this.inspirationPreviewRv = inspirationPreviewRv;
    this.ivBlur = ivBlur;
    this.ivBottomShadow = ivBottomShadow;
    this.ivVideoGuidelinesSelection = ivVideoGuidelinesSelection;
    this.bottomBtnContainer = bottomBtnContainer;
    this.bottomWorksInfoContainer = bottomWorksInfoContainer;
    this.videoGuidelinesContainer = videoGuidelinesContainer;
    this.svContainer = svContainer;
    this.titleBar = titleBar;
    this.tvContentDescription = tvContentDescription;
    this.tvCreateTime = tvCreateTime;
    this.tvFeatureType = tvFeatureType;
    this.tvPublishToDouyin = tvPublishToDouyin;
    this.tvSaveToAlbum = tvSaveToAlbum;
    this.tvVideoGuidelines = tvVideoGuidelines;
    this.videoView = videoView;
  }

  /**
   * Returns the same ConstraintLayout instance bind received, which is the view to set as content
   * or add to a parent.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent and false means the root gets no parent-derived layout params and stays
   * detached for the caller to place.
   */
  @NonNull
  public static TrialDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, because with attachment it would return the parent
   * instead of the layout root and bind would look up IDs in the wrong tree; the parent, when
   * given, only supplies layout params.
   */
  @NonNull
  public static TrialDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_trial_details, parent, false);
    // attachToParent true with a null parent fails at addView, so callers pass a parent whenever
    // they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere from this layout; lookups stop at the first miss, so
   * when several views are absent only the first one in the order below is reported.
   */
  @NonNull
  public static TrialDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every successful lookup falls through to the return at the end of this block; a break skips
    // it and lands on the throw below, which is why the throw needs no condition.
    missingId: {
      id = R.id.trialBlurView;
      BlurView blurView = (BlurView) ViewFinder.findView(id, rootView);
      if (blurView == null) {
        break missingId;
      }

      // For example, if the blur view resolves but the copy area does not, id still holds
      // R.id.trialCopyArea when control leaves the block and that name appears in the message.
      id = R.id.trialCopyArea;
      RLinearLayout copyArea = (RLinearLayout) ViewFinder.findView(id, rootView);
      if (copyArea == null) {
        break missingId;
      }

      id = R.id.trialFLVideoMaskContainer;
      RadiusFrameLayout videoMaskContainer = (RadiusFrameLayout) ViewFinder.findView(id, rootView);
      if (videoMaskContainer == null) {
        break missingId;
      }

      id = R.id.trialFlVideoContainer;
      RadiusConstraintLayout videoContainer =
          (RadiusConstraintLayout) ViewFinder.findView(id, rootView);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.trialGeneratingState;
      VideoGenerateStateView generatingState =
          (VideoGenerateStateView) ViewFinder.findView(id, rootView);
      if (generatingState == null) {
        break missingId;
      }

      id = R.id.trialInspirationPreviewRv;
      RecyclerView inspirationPreviewRv = (RecyclerView) ViewFinder.findView(id, rootView);
      if (inspirationPreviewRv == null) {
        break missingId;
      }

      id = R.id.trialIvBlur;
      ImageView ivBlur = (ImageView) ViewFinder.findView(id, rootView);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.trialIvBottomShadow;
      ImageView ivBottomShadow = (ImageView) ViewFinder.findView(id, rootView);
      if (ivBottomShadow == null) {
        break missingId;
      }

      id = R.id.trialIvVideoGuidelinesSelection;
      ImageView ivVideoGuidelinesSelection = (ImageView) ViewFinder.findView(id, rootView);
      if (ivVideoGuidelinesSelection == null) {
        break missingId;
      }

      id = R.id.trialLLBottomBtnContainer;
      RLinearLayout bottomBtnContainer = (RLinearLayout) ViewFinder.findView(id, rootView);
      if (bottomBtnContainer == null) {
        break missingId;
      }

      id = R.id.trialLlBottomWorksInfoContainer;
      RLinearLayout bottomWorksInfoContainer = (RLinearLayout) ViewFinder.findView(id, rootView);
      if (bottomWorksInfoContainer == null) {
        break missingId;
      }

      id = R.id.trialLlVideoGuidelinesContainer;
      LinearLayout videoGuidelinesContainer = (LinearLayout) ViewFinder.findView(id, rootView);
      if (videoGuidelinesContainer == null) {
        break missingId;
      }

      id = R.id.trialSvContainer;
      NestedScrollView svContainer = (NestedScrollView) ViewFinder.findView(id, rootView);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.trialTitleBar;
      CommonTitleBar titleBar = (CommonTitleBar) ViewFinder.findView(id, rootView);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.trialTvContentDescription;
      ReadMoreTextView tvContentDescription = (ReadMoreTextView) ViewFinder.findView(id, rootView);
      if (tvContentDescription == null) {
        break missingId;
      }

      id = R.id.trialTvCreateTime;
      CckRTextView tvCreateTime = (CckRTextView) ViewFinder.findView(id, rootView);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.trialTvFeatureType;
      AppCompatTextView tvFeatureType = (AppCompatTextView) ViewFinder.findView(id, rootView);
      if (tvFeatureType == null) {
        break missingId;
      }

      id = R.id.trialTvPublishToDouyin;
      CckRTextView tvPublishToDouyin = (CckRTextView) ViewFinder.findView(id, rootView);
      if (tvPublishToDouyin == null) {
        break missingId;
      }

      id = R.id.trialTvSaveToAlbum;
      CckRTextView tvSaveToAlbum = (CckRTextView) ViewFinder.findView(id, rootView);
      if (tvSaveToAlbum == null) {
        break missingId;
      }

      id = R.id.trialTvVideoGuidelines;
      CckRTextView tvVideoGuidelines = (CckRTextView) ViewFinder.findView(id, rootView);
      if (tvVideoGuidelines == null) {
        break missingId;
      }

      id = R.id.trialVideoView;
      CustomGSYVideoView videoView = (CustomGSYVideoView) ViewFinder.findView(id, rootView);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null views.
      return new TrialDetailsBinding((ConstraintLayout) rootView, blurView, copyArea,
          videoMaskContainer, videoContainer, generatingState, inspirationPreviewRv, ivBlur,
          ivBottomShadow, ivVideoGuidelinesSelection, bottomBtnContainer, bottomWorksInfoContainer,
          videoGuidelinesContainer, svContainer, titleBar, tvContentDescription, tvCreateTime,
          tvFeatureType, tvPublishToDouyin, tvSaveToAlbum, tvVideoGuidelines, videoView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name; if the ID is unknown
    // to these resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, is what lets bind keep its @NonNull promise on
    // every path that returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
