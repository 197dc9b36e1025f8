/*
 * Binds the fragment_example_video_image_pager layout, exposing the generate button, the media
 * container, the image, video and mask views, the reference-image list and the text views as typed
 * final fields. The inflate overloads inflate the tree and delegate to bind. bind checks seventeen
 * child ids in a fixed order, among them the bottom containers, the scroll view and the generate
 * label, and constructs the holder only if every one resolves. Any missing child is reported by id
 * through a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.shape.ShapeTextView;
import com.drasalio.android.common.widget.MaxHeightNestedScrollView;
import com.drasalio.android.common.widget.RadiusConstraintLayout;
import com.drasalio.android.common.widget.fwtv.FontWeightTextView;
import com.drasalio.android.common.widget.readmore.IconReadMoreTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.yt.aispeed.R;
import com.yt.aispeed.widget.CustomVideoViewExample;

import app.util2.ViewFinder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * exampleVideoImage 页面
 */
public final class FragmentExampleVideoImagePagerBinding implements ViewBinding {
  /**
   * Comes from casting the view passed to bind, so the layout's top element has to be a
   * ConstraintLayout.
   */
  public final ConstraintLayout root;

  public final RadiusConstraintLayout bottomGenerateBtn;

  public final RadiusConstraintLayout flVideoAndImageContainer;

  public final ImageView ivImage;

  public final RecyclerView rvGallaVel;

  public final ShapeTextView tvAiModelName;

  public final FontWeightTextView tvCollect;

  public final IconReadMoreTextView tvContentDescription;

  public final ShapeTextView tvFeatureType;

  public final AppCompatTextView tvReadLess;

  public final TextView tvTitle;

  public final CustomVideoViewExample videoView;

  /**
   * Typed as a plain View, so the layout may use any view class for exampleViewMask.
   */
  public final View viewMask;

  public FragmentExampleVideoImagePagerBinding(ConstraintLayout root,
      RadiusConstraintLayout bottomGenerateBtn,
      RadiusConstraintLayout flVideoAndImageContainer, ImageView ivImage,
      RecyclerView rvGallaVel, ShapeTextView tvAiModelName,
      FontWeightTextView tvCollect,
      IconReadMoreTextView tvContentDescription, ShapeTextView tvFeatureType,
      AppCompatTextView tvReadLess, TextView tvTitle,
      CustomVideoViewExample videoView, View viewMask) {
    this.root = root;
    this.bottomGenerateBtn = bottomGenerateBtn;
    this.flVideoAndImageContainer = flVideoAndImageContainer;
    this.ivImage = ivImage;
    this.rvGallaVel = rvGallaVel;
    this.tvAiModelName = tvAiModelName;
    this.tvCollect = tvCollect;
    this.tvContentDescription = tvContentDescription;
    this.tvFeatureType = tvFeatureType;
    this.tvReadLess = tvReadLess;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
    this.viewMask = viewMask;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FragmentExampleVideoImagePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExampleVideoImagePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params while attach stays false; the explicit add below is the
    // only way the root gets attached.
    View root = inflater.inflate(R.layout.fragment_example_video_image_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExampleVideoImagePagerBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by its id.
    int id;
    // A break from any of the seventeen checks leaves id at that lookup and skips straight to
    // building the error message.
    missingId: {
      // The first check; if exampleBottomGenerateBtn is missing, no later id is looked up and this
      // one is reported.
      id = R.id.exampleBottomGenerateBtn;
      RadiusConstraintLayout bottomGenerateBtn = ViewFinder.findChildViewById(id, rootView);
      if (bottomGenerateBtn == null) {
        break missingId;
      }

      id = R.id.exampleCLBottomContainer;
      RConstraintLayout clBottomContainer = ViewFinder.findChildViewById(id, rootView);
      if (clBottomContainer == null) {
        break missingId;
      }

      id = R.id.exampleCLContentDescription;
      ConstraintLayout clContentDescription = ViewFinder.findChildViewById(id, rootView);
      if (clContentDescription == null) {
        break missingId;
      }

      id = R.id.exampleFlVideoAndImageContainer;
      RadiusConstraintLayout flVideoAndImageContainer = ViewFinder.findChildViewById(id, rootView);
      if (flVideoAndImageContainer == null) {
        break missingId;
      }

      id = R.id.exampleIvImage;
      ImageView ivImage = ViewFinder.findChildViewById(id, rootView);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.exampleLlBottomActionContainer;
      LinearLayout llBottomActionContainer = ViewFinder.findChildViewById(id, rootView);
      if (llBottomActionContainer == null) {
        break missingId;
      }

      // Must resolve as a MaxHeightNestedScrollView; a view with this id but of an incompatible
      // type is not handled by any check here.
      id = R.id.exampleNestedScrollView;
      MaxHeightNestedScrollView nestedScrollView = ViewFinder.findChildViewById(id, rootView);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.exampleRvGallaVel;
      RecyclerView rvGallaVel = ViewFinder.findChildViewById(id, rootView);
      if (rvGallaVel == null) {
        break missingId;
      }

      id = R.id.exampleTvAiModelName;
      ShapeTextView tvAiModelName = ViewFinder.findChildViewById(id, rootView);
      if (tvAiModelName == null) {
        break missingId;
      }

      id = R.id.exampleTvCollect;
      FontWeightTextView tvCollect = ViewFinder.findChildViewById(id, rootView);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.exampleTvContentDescription;
      IconReadMoreTextView tvContentDescription = ViewFinder.findChildViewById(id, rootView);
      if (tvContentDescription == null) {
        break missingId;
      }

      id = R.id.exampleTvFeatureType;
      ShapeTextView tvFeatureType = ViewFinder.findChildViewById(id, rootView);
      if (tvFeatureType == null) {
        break missingId;
      }

      id = R.id.exampleTvGenerate;
      TextView tvGenerate = ViewFinder.findChildViewById(id, rootView);
      if (tvGenerate == null) {
        break missingId;
      }

      id = R.id.exampleTvReadLess;
      AppCompatTextView tvReadLess = ViewFinder.findChildViewById(id, rootView);
      if (tvReadLess == null) {
        break missingId;
      }

      id = R.id.exampleTvTitle;
      TextView tvTitle = ViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.exampleVideoView;
      CustomVideoViewExample videoView = ViewFinder.findChildViewById(id, rootView);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.exampleViewMask;
      View viewMask = ViewFinder.findChildViewById(id, rootView);
      if (viewMask == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs after every lookup has passed, so missing children are
      // always reported before a wrong root type.
      return new FragmentExampleVideoImagePagerBinding((ConstraintLayout) rootView,
          bottomGenerateBtn, flVideoAndImageContainer, ivImage, rvGallaVel, tvAiModelName,
          tvCollect, tvContentDescription, tvFeatureType, tvReadLess, tvTitle, videoView, viewMask);
    }
    // Converts the failing id into its resource name, which itself throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
