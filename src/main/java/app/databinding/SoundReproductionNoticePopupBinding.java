/*
 * Binds the sound_reproduction_notice_popup layout, giving typed references to back and close
 * icons, a right-hand text view, a title text view and a ViewPager2 under an RConstraintLayout
 * root. The inflate overloads build the tree detached, add it to a parent if asked, and always
 * finish in bind. bind checks six child IDs in a fixed order and returns a binding only if all are
 * found; the first missing one stops the lookups and is reported in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.util2.ViewFinder;

import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.yt.aispeed.R;

public final class SoundReproductionNoticePopupBinding implements ViewBinding {
  public final RConstraintLayout rootView;

  public final ImageView ivBack;

  public final ImageView ivClose;

  public final TextView rightTv;

  public final FontWeightValueTextView tvTitle;

  public final ViewPager2 vp;

  /**
   * Takes views that bind has already found; nothing here checks for null, so direct callers must
   * pass real views.
   */
  public SoundReproductionNoticePopupBinding(RConstraintLayout rootView,
      ImageView ivBack, ImageView ivClose, TextView rightTv,
      FontWeightValueTextView tvTitle, ViewPager2 vp) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.rightTv = rightTv;
    this.tvTitle = tvTitle;
    this.vp = vp;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundReproductionNoticePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundReproductionNoticePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater returning the layout root rather than parent, which is the View
    // bind casts and searches.
    View root = inflater.inflate(R.layout.sound_reproduction_notice_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundReproductionNoticePopupBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere in this block skips the return and lands on the throw, with id left at the
    // lookup that failed.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewFinder.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewFinder.findChildViewById(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_content;
      RLinearLayout llContent = ViewFinder.findChildViewById(id, rootView);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rightTv;
      TextView rightTv = ViewFinder.findChildViewById(id, rootView);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontWeightValueTextView tvTitle = ViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewFinder.findChildViewById(id, rootView);
      if (vp == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not an RConstraintLayout.
      return new SoundReproductionNoticePopupBinding((RConstraintLayout) rootView, ivBack, ivClose,
          rightTv, tvTitle, vp);
    }
    // Example: if every lookup succeeds except rightTv, the message carries the full resource name
    // of the rightTv ID, and tv_title and vp are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
