/*
 * Wraps an inflated item layout whose root is an RConstraintLayout and exposes eight of its child
 * views as final fields, so callers reach them without repeated lookups. Both inflate methods
 * inflate the layout and hand the root to bind. bind checks each required id in a fixed order and
 * builds the instance only when all are present; otherwise it throws before any binding exists.
 * Instances hold no other state, and the fields never change after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RView;
import com.yt.aispeed.R;

/**
 * A view binding class for the layout in a layout file.
 * This class provides safe and type-safe access to the views of the layout,
 * eliminating the need for {@code findViewById}.
 */
public final class FindStorySmallImgBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clStory;

  @NonNull
  public final ImageView ivBgStory;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivStoryJian;

  @NonNull
  public final FontWeightValueTextView tvStory;

  @NonNull
  public final FontWeightValueTextView tvStoryDesc;

  @NonNull
  public final FontWeightValueTextView tvStoryNum;

  @NonNull
  public final RView vStory;

  /**
   * Stores the given views as they are, with no checks. Only bind guarantees that each argument
   * was actually found, so calling this directly skips that validation.
   */
  public FindStorySmallImgBinding(@NonNull RConstraintLayout rootView,
      @NonNull ConstraintLayout clStory, @NonNull ImageView ivBgStory, @NonNull ImageView ivImg,
      @NonNull ImageView ivStoryJian, @NonNull FontWeightValueTextView tvStory,
      @NonNull FontWeightValueTextView tvStoryDesc, @NonNull FontWeightValueTextView tvStoryNum,
      @NonNull RView vStory) {
    this.rootView = rootView;
    this.clStory = clStory;
    this.ivBgStory = ivBgStory;
    this.ivImg = ivImg;
    this.ivStoryJian = ivStoryJian;
    this.tvStory = tvStory;
    this.tvStoryDesc = tvStoryDesc;
    this.tvStoryNum = tvStoryNum;
    this.vStory = vStory;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FindStorySmallImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindStorySmallImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // and leaves attaching to the next step. With true, inflate would return the parent instead of
    // the item root, and bind would look in the wrong view.
    View root = inflater.inflate(R.layout.find_story_small_img_adapter, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindStorySmallImgBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Lookups run in the written order. If cl_story and iv_bg_story are present but iv_img is
    // absent, id stops at R.id.iv_img and the later ids are never checked.
    missingId: {
      id = R.id.cl_story;
      ConstraintLayout clStory = (ConstraintLayout) ViewFinder.find(id, rootView);
      if (clStory == null) {
        break missingId;
      }

      id = R.id.iv_bg_story;
      ImageView ivBgStory = (ImageView) ViewFinder.find(id, rootView);
      if (ivBgStory == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = (ImageView) ViewFinder.find(id, rootView);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_story;
      ImageView ivStory = (ImageView) ViewFinder.find(id, rootView);
      if (ivStory == null) {
        break missingId;
      }

      id = R.id.iv_story_jian;
      ImageView ivStoryJian = (ImageView) ViewFinder.find(id, rootView);
      if (ivStoryJian == null) {
        break missingId;
      }

      id = R.id.tv_story;
      FontWeightValueTextView tvStory = (FontWeightValueTextView) ViewFinder.find(id, rootView);
      if (tvStory == null) {
        break missingId;
      }

      id = R.id.tv_story_desc;
      FontWeightValueTextView tvStoryDesc = (FontWeightValueTextView) ViewFinder.find(id, rootView);
      if (tvStoryDesc == null) {
        break missingId;
      }

      id = R.id.tv_story_num;
      FontWeightValueTextView tvStoryNum = (FontWeightValueTextView) ViewFinder.find(id, rootView);
      if (tvStoryNum == null) {
        break missingId;
      }

      id = R.id.v_story;
      RView vStory = (RView) ViewFinder.find(id, rootView);
      if (vStory == null) {
        break missingId;
      }

      // The cast assumes the bound view is an RConstraintLayout; any other root type throws
      // ClassCastException here even after every child was found.
      return new FindStorySmallImgBinding((RConstraintLayout) rootView, clStory, ivBgStory, ivImg,
          ivStoryJian, tvStory, tvStoryDesc, tvStoryNum, vStory);
    }
    // getResourceName yields the full package:type/entry name, so the message shows the layout id
    // by name instead of as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
