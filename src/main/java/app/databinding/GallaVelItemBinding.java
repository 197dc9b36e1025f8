/*
 * Binds a reference-image item whose root is a RadiusConstraintLayout to its mask container,
 * delete icon, rounded image and a tips frame with its text. inflate creates the view and passes
 * it to bind. bind checks all five child ids in order and builds the binding only if every one is
 * found, so a returned instance always has non-null fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allen.library.shape.ShapeConstraintLayout;
import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.RadiusConstraintLayout;
import com.drasalio.android.common.widget.RadiusImageView;
import com.ruffian.library.widget.RRelativeLayout;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

/**
 * A view binding class for the layout in a layout file.
 * This class provides safe and type-safe access to the views of the layout,
 * eliminating the need for {@code findViewById}.
 */
public final class GallaVelItemBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clMaskReplaceContainer;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RadiusImageView ivImage;

  /**
   * Filled from the id referenceImgFrameTipsFl; the field name drops the Fl suffix.
   */
  @NonNull
  public final RRelativeLayout referenceImgFrameTips;

  /**
   * Filled from the id referenceImgFrameTipsTv, and it is the only field typed CckRTextView.
   */
  @NonNull
  public final CckRTextView referenceImgFrameTipsText;

  public GallaVelItemBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull ShapeConstraintLayout clMaskReplaceContainer, @NonNull ImageView ivDelete,
      @NonNull RadiusImageView ivImage, @NonNull RRelativeLayout referenceImgFrameTips,
      @NonNull CckRTextView referenceImgFrameTipsText) {
    this.rootView = rootView;
    this.clMaskReplaceContainer = clMaskReplaceContainer;
    this.ivDelete = ivDelete;
    this.ivImage = ivImage;
    this.referenceImgFrameTips = referenceImgFrameTips;
    this.referenceImgFrameTipsText = referenceImgFrameTipsText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static GallaVelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GallaVelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned root is the item itself even when a
    // parent is given.
    View root = inflater.inflate(R.layout.item_text2img_panel_refer_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GallaVelItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Each lookup's result is cast to the concrete widget class the fields expect. An id whose
      // view has another type throws ClassCastException here instead of reaching the missing-view
      // message.
      id = R.id.clMaskReplaceContainer;
      ShapeConstraintLayout clMaskReplaceContainer = (ShapeConstraintLayout) ViewFinder.find(id, rootView);
      if (clMaskReplaceContainer == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = (ImageView) ViewFinder.find(id, rootView);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivImage;
      RadiusImageView ivImage = (RadiusImageView) ViewFinder.find(id, rootView);
      if (ivImage == null) {
        break missingId;
      }

      // The frame is checked before its text. If the frame id is missing, the text id is never
      // looked up, and the message names referenceImgFrameTipsFl.
      id = R.id.referenceImgFrameTipsFl;
      RRelativeLayout referenceImgFrameTips = (RRelativeLayout) ViewFinder.find(id, rootView);
      if (referenceImgFrameTips == null) {
        break missingId;
      }

      id = R.id.referenceImgFrameTipsTv;
      CckRTextView referenceImgFrameTipsText = (CckRTextView) ViewFinder.find(id, rootView);
      if (referenceImgFrameTipsText == null) {
        break missingId;
      }

      // Every child was found by this point; the remaining risk is a root that is not a
      // RadiusConstraintLayout.
      return new GallaVelItemBinding((RadiusConstraintLayout) rootView, clMaskReplaceContainer,
          ivDelete, ivImage, referenceImgFrameTips, referenceImgFrameTipsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id always holds the last id that was tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
