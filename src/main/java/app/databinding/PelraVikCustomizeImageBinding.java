/*
 * Binds the screen layout R.layout.activity_ai_star_customize_image to typed fields: a blurred
 * background, a preview area with two ViewStubs, category and template lists inside a
 * SmartRefreshLayout, an empty view, a bottom button and a top bar. inflate builds the tree
 * detached, optionally adds it to a parent, and passes the root to bind. bind checks each id in a
 * fixed order, casts the root partway through, and builds the binding only when every lookup
 * succeeded. A missing view ends the search with a NullPointerException that names its resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.CommonTitleBar;
import com.drasalio.android.common.widget.RadiusBotton;
import com.drasalio.android.common.widget.RadiusFrameLayout;
import com.drasalio.android.common.widget.RadiusImageView;
import com.qmdeve.blurview.widget.BlurView;
import com.ruffian.library.widget.RLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yt.aispeed.R;
import com.yt.aispeed.widget.CommonEmptyView;

import app.util2.ViewFinder;

/**
 * Every field is final and non-null once bind returns, so callers can use them without null checks
 * for as long as they hold the binding.
 */
public final class PelraVikCustomizeImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView customizeBgBlurImage;

  @NonNull
  public final BlurView customizeBgBlurView;

  @NonNull
  public final RadiusBotton customizeBottomButton;

  @NonNull
  public final RecyclerView customizeCategoryTabRv;

  @NonNull
  public final CommonEmptyView customizeEmptyView;

  @NonNull
  public final TextView customizePreviewHintTv;

  @NonNull
  public final RadiusImageView customizePreviewImage;

  /**
   * Kept as the ViewStub itself; nothing here inflates it, so what replaces it is left to the
   * caller.
   */
  @NonNull
  public final ViewStub customizePreviewVideoStub;

  /**
   * Also held as an uninflated ViewStub, separate from the preview video stub.
   */
  @NonNull
  public final ViewStub customizeTemplateLoadingStub;

  /**
   * Kept apart from customizeTemplateRv so a caller can reach the refresh container and the list
   * inside it independently.
   */
  @NonNull
  public final SmartRefreshLayout customizeTemplateRefreshLayout;

  @NonNull
  public final RecyclerView customizeTemplateRv;

  @NonNull
  public final CommonTitleBar customizeTopBar;

  /**
   * Accepts any views without checking them; bind is what guarantees each argument was actually
   * found in the tree.
   */
  public PelraVikCustomizeImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView customizeBgBlurImage, @NonNull BlurView customizeBgBlurView,
      @NonNull RadiusBotton customizeBottomButton,
      @NonNull RecyclerView customizeCategoryTabRv,
      @NonNull CommonEmptyView customizeEmptyView, @NonNull TextView customizePreviewHintTv,
      @NonNull RadiusImageView customizePreviewImage,
      @NonNull ViewStub customizePreviewVideoStub,
      @NonNull ViewStub customizeTemplateLoadingStub,
      @NonNull SmartRefreshLayout customizeTemplateRefreshLayout,
      @NonNull RecyclerView customizeTemplateRv, @NonNull CommonTitleBar customizeTopBar) {
    this.rootView = rootView;
    this.customizeBgBlurImage = customizeBgBlurImage;
    this.customizeBgBlurView = customizeBgBlurView;
    this.customizeBottomButton = customizeBottomButton;
    this.customizeCategoryTabRv = customizeCategoryTabRv;
    this.customizeEmptyView = customizeEmptyView;
    this.customizePreviewHintTv = customizePreviewHintTv;
    this.customizePreviewImage = customizePreviewImage;
    this.customizePreviewVideoStub = customizePreviewVideoStub;
    this.customizeTemplateLoadingStub = customizeTemplateLoadingStub;
    this.customizeTemplateRefreshLayout = customizeTemplateRefreshLayout;
    this.customizeTemplateRv = customizeTemplateRv;
    this.customizeTopBar = customizeTopBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PelraVikCustomizeImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false the root gets no parent layout params and stays detached for
    // the caller, e.g. for setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PelraVikCustomizeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the returned view is this layout's root; attaching, when
    // requested, is done next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_star_customize_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PelraVikCustomizeImageBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Lookups run from the background views through the preview views and then the template views
    // to the top bar. The first null breaks out with id holding that view's id; e.g. if the
    // category list is missing, the empty view and everything after it are never searched.
    missingId: {
      id = R.id.customizeBgBlurImage;
      ImageView customizeBgBlurImage = (ImageView) ViewFinder.findChildView(id, rootView);
      if (customizeBgBlurImage == null) {
        break missingId;
      }

      id = R.id.customizeBgBlurView;
      BlurView customizeBgBlurView = (BlurView) ViewFinder.findChildView(id, rootView);
      if (customizeBgBlurView == null) {
        break missingId;
      }

      id = R.id.customizeBottomButton;
      RadiusBotton customizeBottomButton = (RadiusBotton) ViewFinder.findChildView(id, rootView);
      if (customizeBottomButton == null) {
        break missingId;
      }

      id = R.id.customizeCategoryTabRv;
      RecyclerView customizeCategoryTabRv = (RecyclerView) ViewFinder.findChildView(id, rootView);
      if (customizeCategoryTabRv == null) {
        break missingId;
      }

      id = R.id.customizeEmptyView;
      CommonEmptyView customizeEmptyView = (CommonEmptyView) ViewFinder.findChildView(id, rootView);
      if (customizeEmptyView == null) {
        break missingId;
      }

      id = R.id.customizePanelTitleText;
      TextView customizePanelTitleText = (TextView) ViewFinder.findChildView(id, rootView);
      if (customizePanelTitleText == null) {
        break missingId;
      }

      id = R.id.customizePreviewCardContainer;
      RadiusFrameLayout customizePreviewCardContainer = (RadiusFrameLayout) ViewFinder.findChildView(id, rootView);
      if (customizePreviewCardContainer == null) {
        break missingId;
      }

      id = R.id.customizePreviewHintTv;
      TextView customizePreviewHintTv = (TextView) ViewFinder.findChildView(id, rootView);
      if (customizePreviewHintTv == null) {
        break missingId;
      }

      id = R.id.customizePreviewImage;
      RadiusImageView customizePreviewImage = (RadiusImageView) ViewFinder.findChildView(id, rootView);
      if (customizePreviewImage == null) {
        break missingId;
      }

      id = R.id.customizePreviewVideoStub;
      ViewStub customizePreviewVideoStub = (ViewStub) ViewFinder.findChildView(id, rootView);
      if (customizePreviewVideoStub == null) {
        break missingId;
      }

      // The root is cast here, after the preview video stub is found, so a root that is not a
      // ConstraintLayout throws ClassCastException before the template lookups run; the cast
      // reference is reused in the constructor.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.customizeTemplateLoadingStub;
      ViewStub customizeTemplateLoadingStub = (ViewStub) ViewFinder.findChildView(id, rootView);
      if (customizeTemplateLoadingStub == null) {
        break missingId;
      }

      id = R.id.customizeTemplatePanel;
      RLinearLayout customizeTemplatePanel = (RLinearLayout) ViewFinder.findChildView(id, rootView);
      if (customizeTemplatePanel == null) {
        break missingId;
      }

      id = R.id.customizeTemplateRefreshLayout;
      SmartRefreshLayout customizeTemplateRefreshLayout = (SmartRefreshLayout) ViewFinder.findChildView(id, rootView);
      if (customizeTemplateRefreshLayout == null) {
        break missingId;
      }

      id = R.id.customizeTemplateRv;
      RecyclerView customizeTemplateRv = (RecyclerView) ViewFinder.findChildView(id, rootView);
      if (customizeTemplateRv == null) {
        break missingId;
      }

      id = R.id.customizeTopBar;
      CommonTitleBar customizeTopBar = (CommonTitleBar) ViewFinder.findChildView(id, rootView);
      if (customizeTopBar == null) {
        break missingId;
      }

      // Reached only when every lookup in the block returned non-null.
      return new PelraVikCustomizeImageBinding(rootView2, customizeBgBlurImage, customizeBgBlurView,
          customizeBottomButton, customizeCategoryTabRv, customizeEmptyView,
          customizePreviewHintTv, customizePreviewImage, customizePreviewVideoStub,
          customizeTemplateLoadingStub, customizeTemplateRefreshLayout, customizeTemplateRv,
          customizeTopBar);
    }
    // id still holds the lookup that broke the block, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
