/*
 * Binds the layout for one AI-star user work item: a cover image, a failed container with a delete
 * action and a message, a generating container with an SVGA loading view and a message, a mask
 * view, and a time label. inflate builds the item and hands its root to bind. bind checks ten ids
 * in the same order as the fields, throws on the first missing one, and otherwise builds the
 * binding through the constructor. Every field is therefore non-null. The root must be a
 * RadiusFrameLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;
import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.RadiusFrameLayout;
import com.drasalio.android.common.widget.RadiusImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

public final class PelraVikUserIpWorkItemBinding implements ViewBinding {
  /**
   * Typed as RadiusFrameLayout because bind casts the root to that class. A layout whose root has
   * another class cannot be bound.
   */
  @NonNull
  public final RadiusFrameLayout rootView;

  @NonNull
  public final RadiusImageView userIpWorkCoverIv;

  @NonNull
  public final LinearLayout userIpWorkFailedContainer;

  @NonNull
  public final RTextView userIpWorkFailedDeleteTv;

  @NonNull
  public final CckRTextView userIpWorkFailedTv;

  @NonNull
  public final LinearLayout userIpWorkGeneratingContainer;

  @NonNull
  public final SVGAImageView userIpWorkGeneratingLoading;

  @NonNull
  public final CckRTextView userIpWorkGeneratingTv;

  /**
   * Held as a plain View, so the layout may use any view class for the mask.
   */
  @NonNull
  public final View userIpWorkMaskView;

  @NonNull
  public final RLinearLayout userIpWorkTimeContainer;

  @NonNull
  public final CckRTextView userIpWorkTimeTv;

  /**
   * The eleven arguments are positional, and several share a type: three CckRTextView and two
   * LinearLayout. Swapped arguments compile without error, and nothing here checks for null.
   */
  public PelraVikUserIpWorkItemBinding(@NonNull RadiusFrameLayout rootView,
      @NonNull RadiusImageView userIpWorkCoverIv,
      @NonNull LinearLayout userIpWorkFailedContainer,
      @NonNull RTextView userIpWorkFailedDeleteTv, @NonNull CckRTextView userIpWorkFailedTv,
      @NonNull LinearLayout userIpWorkGeneratingContainer,
      @NonNull SVGAImageView userIpWorkGeneratingLoading,
      @NonNull CckRTextView userIpWorkGeneratingTv, @NonNull View userIpWorkMaskView,
      @NonNull RLinearLayout userIpWorkTimeContainer, @NonNull CckRTextView userIpWorkTimeTv) {
    this.rootView = rootView;
    this.userIpWorkCoverIv = userIpWorkCoverIv;
    this.userIpWorkFailedContainer = userIpWorkFailedContainer;
    this.userIpWorkFailedDeleteTv = userIpWorkFailedDeleteTv;
    this.userIpWorkFailedTv = userIpWorkFailedTv;
    this.userIpWorkGeneratingContainer = userIpWorkGeneratingContainer;
    this.userIpWorkGeneratingLoading = userIpWorkGeneratingLoading;
    this.userIpWorkGeneratingTv = userIpWorkGeneratingTv;
    this.userIpWorkMaskView = userIpWorkMaskView;
    this.userIpWorkTimeContainer = userIpWorkTimeContainer;
    this.userIpWorkTimeTv = userIpWorkTimeTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PelraVikUserIpWorkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PelraVikUserIpWorkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When an item is created under a parent, passing that parent lets the inflater size the root
    // from the parent's layout params. attachToParent must then stay false if the parent adds
    // children itself, and true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_ai_star_user_ip_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PelraVikUserIpWorkItemBinding bind(@NonNull View rootView) {
    // Every required view must exist; the first missing id is reported.
    int id;
    // The order runs from userIpWorkCoverIv to userIpWorkTimeTv, matching the constructor. The
    // first missing id in this order is the one reported.
    missingId: {
      id = R.id.userIpWorkCoverIv;
      RadiusImageView userIpWorkCoverIv = (RadiusImageView) ViewFinder.findChildViewById(R.id.userIpWorkCoverIv, rootView);
      if (userIpWorkCoverIv == null) {
        break missingId;
      }

      id = R.id.userIpWorkFailedContainer;
      LinearLayout userIpWorkFailedContainer = (LinearLayout) ViewFinder.findChildViewById(R.id.userIpWorkFailedContainer, rootView);
      if (userIpWorkFailedContainer == null) {
        break missingId;
      }

      id = R.id.userIpWorkFailedDeleteTv;
      RTextView userIpWorkFailedDeleteTv = (RTextView) ViewFinder.findChildViewById(R.id.userIpWorkFailedDeleteTv, rootView);
      if (userIpWorkFailedDeleteTv == null) {
        break missingId;
      }

      id = R.id.userIpWorkFailedTv;
      CckRTextView userIpWorkFailedTv = (CckRTextView) ViewFinder.findChildViewById(R.id.userIpWorkFailedTv, rootView);
      if (userIpWorkFailedTv == null) {
        break missingId;
      }

      id = R.id.userIpWorkGeneratingContainer;
      LinearLayout userIpWorkGeneratingContainer = (LinearLayout) ViewFinder.findChildViewById(R.id.userIpWorkGeneratingContainer, rootView);
      if (userIpWorkGeneratingContainer == null) {
        break missingId;
      }

      id = R.id.userIpWorkGeneratingLoading;
      // The cast to SVGAImageView throws ClassCastException if a view with this id exists but is
      // of another class. That is a different failure from the missing-view throw below.
      SVGAImageView userIpWorkGeneratingLoading = (SVGAImageView) ViewFinder.findChildViewById(R.id.userIpWorkGeneratingLoading, rootView);
      if (userIpWorkGeneratingLoading == null) {
        break missingId;
      }

      id = R.id.userIpWorkGeneratingTv;
      CckRTextView userIpWorkGeneratingTv = (CckRTextView) ViewFinder.findChildViewById(R.id.userIpWorkGeneratingTv, rootView);
      if (userIpWorkGeneratingTv == null) {
        break missingId;
      }

      id = R.id.userIpWorkMaskView;
      View userIpWorkMaskView = ViewFinder.findChildViewById(R.id.userIpWorkMaskView, rootView);
      if (userIpWorkMaskView == null) {
        break missingId;
      }

      id = R.id.userIpWorkTimeContainer;
      RLinearLayout userIpWorkTimeContainer = (RLinearLayout) ViewFinder.findChildViewById(R.id.userIpWorkTimeContainer, rootView);
      if (userIpWorkTimeContainer == null) {
        break missingId;
      }

      id = R.id.userIpWorkTimeTv;
      CckRTextView userIpWorkTimeTv = (CckRTextView) ViewFinder.findChildViewById(R.id.userIpWorkTimeTv, rootView);
      if (userIpWorkTimeTv == null) {
        break missingId;
      }

      // If the root is not a RadiusFrameLayout, the cast throws ClassCastException even when all
      // ten children were found.
      return new PelraVikUserIpWorkItemBinding((RadiusFrameLayout) rootView, userIpWorkCoverIv,
          userIpWorkFailedContainer, userIpWorkFailedDeleteTv, userIpWorkFailedTv,
          userIpWorkGeneratingContainer, userIpWorkGeneratingLoading, userIpWorkGeneratingTv,
          userIpWorkMaskView, userIpWorkTimeContainer, userIpWorkTimeTv);
    }
    // For example, a layout without userIpWorkGeneratingTv fails after the first six lookups pass,
    // with a message ending in ":id/userIpWorkGeneratingTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
