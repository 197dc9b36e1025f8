/*
 * Keeps references to the children of one list item from the mine_my_works_adapter layout. inflate
 * builds the layout and passes the tree to bind, which requires seventeen child ids to be present
 * and throws, naming the first one missing. Fifteen of those views plus the root are handed to the
 * constructor and stored in final fields. The root is cast only after every lookup succeeds, so a
 * missing child is always reported before a wrong root type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drasalio.android.common.widget.RadiusFrameLayout;
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;
import androidx.viewbinding.ViewBinding;

public final class MyWorksAdapterBinding implements ViewBinding {
  public final RLinearLayout rootView;

  public final BlurTarget blurTargetView;

  public final BlurView blurView;

  public final ConstraintLayout generatingContainer;

  public final RadiusFrameLayout imageContainer;

  public final ImageView imageView;

  public final LinearLayout exceptionContainer;

  public final ImageView playImage;

  /**
   * Looked up as a plain View with no cast, so any view type under tv_delete_mask is accepted.
   */
  public final View deleteMask;

  public final ImageView selectedImage;

  public final RTextView labelText;

  /**
   * Holds the view found under tv_video_generating, which bind casts to SVGAImageView.
   */
  public final SVGAImageView generatingAnimation;

  public final FontWeightValueTextView timeText;

  public final FontWeightValueTextView titleText;

  public final FontWeightValueTextView generatingTimeText;

  public final FontWeightValueTextView exceptionHintText;

  /**
   * The parameter order differs from the field order: playImage and selectedImage come before
   * exceptionContainer, and the later parameters use id-style names stored under different field
   * names. Positional calls must follow this list.
   */
  public MyWorksAdapterBinding(RLinearLayout rootView,
      BlurTarget blurTargetView, BlurView blurView,
      ConstraintLayout generatingContainer, RadiusFrameLayout imageContainer,
      ImageView imageView, ImageView playImage, ImageView selectedImage,
      LinearLayout exceptionContainer, View deleteMask, RTextView tvLabel,
      FontWeightValueTextView tvTime, FontWeightValueTextView tvTitle,
      SVGAImageView tvVideoGenerating,
      FontWeightValueTextView tvVideoGeneratingTime,
      FontWeightValueTextView tvVideoGenerationExceptionHint) {
    this.rootView = rootView;
    this.blurTargetView = blurTargetView;
    this.blurView = blurView;
    this.generatingContainer = generatingContainer;
    this.imageContainer = imageContainer;
    this.imageView = imageView;
    this.playImage = playImage;
    this.selectedImage = selectedImage;
    this.exceptionContainer = exceptionContainer;
    this.deleteMask = deleteMask;
    this.labelText = tvLabel;
    this.timeText = tvTime;
    this.titleText = tvTitle;
    this.generatingAnimation = tvVideoGenerating;
    this.generatingTimeText = tvVideoGeneratingTime;
    this.exceptionHintText = tvVideoGenerationExceptionHint;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MyWorksAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyWorksAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater size the root for that parent
    // without adding it; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.mine_my_works_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyWorksAdapterBinding bind(@NonNull View rootView) {
    // Leaving this block reports the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the missing view; for
    // example, if iv_play is absent, id still equals R.id.iv_play and the exception message names
    // it.
    missingId: {
      id = R.id.blurTarget;
      BlurTarget blurTargetView = (BlurTarget) ViewFinder.findChildViewById(id, rootView);
      if (blurTargetView == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = (BlurView) ViewFinder.findChildViewById(id, rootView);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.cl_video_status_generating_container;
      ConstraintLayout generatingContainer = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (generatingContainer == null) {
        break missingId;
      }

      id = R.id.fl_image_container;
      RadiusFrameLayout imageContainer = (RadiusFrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView imageView = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView playImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView selectedImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (selectedImage == null) {
        break missingId;
      }

      id = R.id.ll_video_status_generation_exception_container;
      LinearLayout exceptionContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (exceptionContainer == null) {
        break missingId;
      }

      id = R.id.tv_delete_mask;
      View deleteMask = ViewFinder.findChildViewById(id, rootView);
      if (deleteMask == null) {
        break missingId;
      }

      // This view and the delete text view below must exist for binding to succeed, but neither is
      // passed to the constructor.
      id = R.id.tv_generation_exception;
      FontWeightValueTextView tvGenerationException = (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvGenerationException == null) {
        break missingId;
      }

      id = R.id.tv_generation_exception_delete;
      RTextView tvGenerationExceptionDelete = (RTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvGenerationExceptionDelete == null) {
        break missingId;
      }

      id = R.id.tv_label;
      RTextView tvLabel = (RTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_time;
      FontWeightValueTextView tvTime = (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontWeightValueTextView tvTitle = (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_generating;
      SVGAImageView tvVideoGenerating = (SVGAImageView) ViewFinder.findChildViewById(id, rootView);
      if (tvVideoGenerating == null) {
        break missingId;
      }

      id = R.id.tv_video_generating_time;
      FontWeightValueTextView tvVideoGeneratingTime = (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvVideoGeneratingTime == null) {
        break missingId;
      }

      id = R.id.tv_video_generation_exception_hint;
      FontWeightValueTextView tvVideoGenerationExceptionHint = (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvVideoGenerationExceptionHint == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order rather than the field order;
      // swapping two arguments of the same type, such as the image views, would still compile but
      // store the wrong views.
      return new MyWorksAdapterBinding((RLinearLayout) rootView, blurTargetView, blurView,
          generatingContainer, imageContainer, imageView, playImage, selectedImage, exceptionContainer,
          deleteMask, tvLabel, tvTime, tvTitle, tvVideoGenerating, tvVideoGeneratingTime,
          tvVideoGenerationExceptionHint);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
