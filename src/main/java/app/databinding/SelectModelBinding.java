/*
 * Binds the activity_select_model layout to typed fields for its back button, two containers,
 * images, option rows, mode label, submit button and banner pager. inflate creates the view
 * detached, adds it to the parent only on request, then hands the root to bind. bind walks the
 * required ids in a fixed order and either constructs the binding or throws a NullPointerException
 * naming the first id not found. The root is exposed twice, as rootView and rootLayout, and both
 * reference the same ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drasalio.android.common.widget.RadiusImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;
import com.yt.aispeed.widget.SafeBannerViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.util2.ViewFinder;

public final class SelectModelBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; when the binding is built by bind, this holds the same object
   * as rootLayout.
   */
  public final ConstraintLayout rootView;

  public final ImageView backIv;

  public final ConstraintLayout clBottomContainer;

  public final ConstraintLayout clImageContainer;

  /**
   * Not a separate child view: bind fills it with the root view itself, so it and rootView are one
   * object under two names.
   */
  public final ConstraintLayout rootLayout;

  public final RadiusImageView imgIntelligence;

  public final ImageView ivImage;

  public final RLinearLayout llIntelligentReference;

  public final RLinearLayout llKeepBody;

  public final RLinearLayout llKeepFace;

  public final RLinearLayout rlRightTitle;

  public final RelativeLayout rlTitleBarContainer;

  public final TextView tvMode;

  public final RTextView tvSubmit;

  public final SafeBannerViewPager worksDetailImagePreviewBanner;

  /**
   * Takes fifteen arguments in field order and checks none of them; only the bind path ensures
   * they are non-null and that rootView and rootLayout are the same view.
   */
  public SelectModelBinding(ConstraintLayout rootView, ImageView backIv,
      ConstraintLayout clBottomContainer, ConstraintLayout clImageContainer,
      ConstraintLayout rootLayout, RadiusImageView imgIntelligence, ImageView ivImage,
      RLinearLayout llIntelligentReference, RLinearLayout llKeepBody, RLinearLayout llKeepFace,
      RLinearLayout rlRightTitle, RelativeLayout rlTitleBarContainer, TextView tvMode,
      RTextView tvSubmit, SafeBannerViewPager worksDetailImagePreviewBanner) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.clBottomContainer = clBottomContainer;
    this.clImageContainer = clImageContainer;
    this.rootLayout = rootLayout;
    this.imgIntelligence = imgIntelligence;
    this.ivImage = ivImage;
    this.llIntelligentReference = llIntelligentReference;
    this.llKeepBody = llKeepBody;
    this.llKeepFace = llKeepFace;
    this.rlRightTitle = rlRightTitle;
    this.rlTitleBarContainer = rlTitleBarContainer;
    this.tvMode = tvMode;
    this.tvSubmit = tvSubmit;
    this.worksDetailImagePreviewBanner = worksDetailImagePreviewBanner;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the view is added by hand only when it is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectModelBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the code after the block can still read the last id
    // that was tried.
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.clBottomContainer;
      ConstraintLayout clBottomContainer =
          (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clBottomContainer == null) {
        break missingId;
      }

      id = R.id.clImageContainer;
      ConstraintLayout clImageContainer =
          (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clImageContainer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here rather than the
      // missing-view exception, but only after back_iv and both containers were found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.img_intelligence;
      RadiusImageView imgIntelligence =
          (RadiusImageView) ViewFinder.findChildViewById(id, rootView);
      if (imgIntelligence == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_intelligent_reference;
      RLinearLayout llIntelligentReference =
          (RLinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (llIntelligentReference == null) {
        break missingId;
      }

      id = R.id.ll_keep_body;
      RLinearLayout llKeepBody = (RLinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (llKeepBody == null) {
        break missingId;
      }

      id = R.id.ll_keep_face;
      RLinearLayout llKeepFace = (RLinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (llKeepFace == null) {
        break missingId;
      }

      // ll_model is required for bind to succeed but is not passed to the constructor, so the
      // binding has no field for it.
      id = R.id.ll_model;
      LinearLayoutCompat llModel = (LinearLayoutCompat) ViewFinder.findChildViewById(id, rootView);
      if (llModel == null) {
        break missingId;
      }

      id = R.id.rl_right_title;
      RLinearLayout rlRightTitle = (RLinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (rlRightTitle == null) {
        break missingId;
      }

      id = R.id.rlTitleBarContainer;
      RelativeLayout rlTitleBarContainer =
          (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
      if (rlTitleBarContainer == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView tvMode = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvMode == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      RTextView tvSubmit = (RTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvSubmit == null) {
        break missingId;
      }

      // Last lookup; if both tv_submit and this banner are absent, the error names tv_submit,
      // because the checks stop at the first failure.
      id = R.id.worksDetailImagePreviewBanner;
      SafeBannerViewPager worksDetailImagePreviewBanner =
          (SafeBannerViewPager) ViewFinder.findChildViewById(id, rootView);
      if (worksDetailImagePreviewBanner == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object already held in rootLayout.
      return new SelectModelBinding((ConstraintLayout) rootView, backIv, clBottomContainer,
          clImageContainer, rootLayout, imgIntelligence, ivImage, llIntelligentReference,
          llKeepBody, llKeepFace, rlRightTitle, rlTitleBarContainer, tvMode, tvSubmit,
          worksDetailImagePreviewBanner);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, so the message
    // names the missing view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
