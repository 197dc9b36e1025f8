/*
 * Binds the popup_change_gender layout to typed references for its boy and girl choices, close
 * icon and two bottom text buttons. inflate builds the view tree and hands the root to bind, which
 * checks every required child, including several it does not keep. It throws on the first missing
 * one and otherwise returns an immutable holder over the RConstraintLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

public final class PopupChangeGenderBinding implements ViewBinding {
  /**
   * The layout root must be an RConstraintLayout, since bind casts the received view to that type.
   */
  public final RConstraintLayout rootView;

  public final ImageView ivBoy;

  public final ImageView ivClose;

  public final ImageView ivGirl;

  public final LinearLayout llBoyLayout;

  public final LinearLayout llGirlLayout;

  public final RTextView tvLeft;

  public final RTextView tvRight;

  /**
   * The constructor receives only the seven kept children; the content container and the boy, girl
   * and title text views are not part of the binding.
   */
  public PopupChangeGenderBinding(RConstraintLayout rootView, ImageView ivBoy,
      ImageView ivClose, ImageView ivGirl, LinearLayout llBoyLayout,
      LinearLayout llGirlLayout, RTextView tvLeft, RTextView tvRight) {
    this.rootView = rootView;
    this.ivBoy = ivBoy;
    this.ivClose = ivClose;
    this.ivGirl = ivGirl;
    this.llBoyLayout = llBoyLayout;
    this.llGirlLayout = llGirlLayout;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChangeGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChangeGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout root; attaching, when requested, is
    // done separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_change_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChangeGenderBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Eleven ids are checked in a fixed order, and the first null lookup ends the block with id
    // naming that view.
    missingId: {
      id = R.id.iv_boy;
      ImageView ivBoy = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivBoy == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_girl;
      ImageView ivGirl = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivGirl == null) {
        break missingId;
      }

      id = R.id.ll_boy_layout;
      LinearLayout llBoyLayout = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (llBoyLayout == null) {
        break missingId;
      }

      // ll_content must be present or bind throws, even though no field keeps it.
      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_girl_layout;
      LinearLayout llGirlLayout = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (llGirlLayout == null) {
        break missingId;
      }

      // tv_boy, tv_girl and tv_title are likewise required by the check but not kept. A layout
      // lacking tv_girl fails here with that name, even if all kept views exist.
      id = R.id.tv_boy;
      FontWeightValueTextView tvBoy = (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvBoy == null) {
        break missingId;
      }

      id = R.id.tv_girl;
      FontWeightValueTextView tvGirl = (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvGirl == null) {
        break missingId;
      }

      id = R.id.tv_left;
      RTextView tvLeft = (RTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      RTextView tvRight = (RTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontWeightValueTextView tvTitle = (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the views that were only checked above are left
      // out.
      return new PopupChangeGenderBinding((RConstraintLayout) rootView, ivBoy, ivClose, ivGirl,
          llBoyLayout, llGirlLayout, tvLeft, tvRight);
    }
    // Example: with every view up to ll_boy_layout present but ll_content absent, id equals
    // R.id.ll_content, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
