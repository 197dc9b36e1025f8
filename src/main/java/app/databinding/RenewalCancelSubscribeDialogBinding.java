/*
 * Binds the renewal-cancel-subscription dialog layout, giving callers its top background image and
 * its cancel and confirm text views. inflate builds the layout and passes the root to bind. bind
 * runs eight lookups in a fixed order and throws a NullPointerException naming the first id that
 * is missing. Because of that, a binding exists only when the full layout was found. The root must
 * be a FrameLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;
import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.RadiusConstraintLayout;
import com.yt.aispeed.R;

public final class RenewalCancelSubscribeDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Non-null once bind returns, because bind fails before construction if alertIvTopBg is absent.
   */
  @NonNull
  public final ImageView alertIvTopBg;

  /**
   * Of the two CckRTextView fields, this one is filled from renewalCancelSubscribeCancelTv. The
   * constructor takes the pair by position, so swapping the arguments still compiles.
   */
  @NonNull
  public final CckRTextView renewalCancelSubscribeCancelTv;

  @NonNull
  public final CckRTextView renewalCancelSubscribeConfirmTv;

  public RenewalCancelSubscribeDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView alertIvTopBg,
      @NonNull CckRTextView renewalCancelSubscribeCancelTv,
      @NonNull CckRTextView renewalCancelSubscribeConfirmTv) {
    this.rootView = rootView;
    this.alertIvTopBg = alertIvTopBg;
    this.renewalCancelSubscribeCancelTv = renewalCancelSubscribeCancelTv;
    this.renewalCancelSubscribeConfirmTv = renewalCancelSubscribeConfirmTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RenewalCancelSubscribeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenewalCancelSubscribeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params from the parent
    // without adding it. Adding happens only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_renewal_cancel_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenewalCancelSubscribeDialogBinding bind(@NonNull View rootView) {
    // Every required view must exist; the first missing id is reported.
    int id;
    // Lookups run from alertIvTopBg to renewalCancelSubscribeTitleTv. If several views are
    // missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.alertIvTopBg;
      ImageView alertIvTopBg = (ImageView) ViewFinder.findChildViewById(R.id.alertIvTopBg, rootView);
      if (alertIvTopBg == null) {
        break missingId;
      }

      id = R.id.renewalCancelSubscribeBenefitLl;
      LinearLayout renewalCancelSubscribeBenefitLl = (LinearLayout) ViewFinder.findChildViewById(R.id.renewalCancelSubscribeBenefitLl, rootView);
      if (renewalCancelSubscribeBenefitLl == null) {
        break missingId;
      }

      id = R.id.renewalCancelSubscribeBtnLl;
      LinearLayout renewalCancelSubscribeBtnLl = (LinearLayout) ViewFinder.findChildViewById(R.id.renewalCancelSubscribeBtnLl, rootView);
      if (renewalCancelSubscribeBtnLl == null) {
        break missingId;
      }

      id = R.id.renewalCancelSubscribeCancelTv;
      CckRTextView renewalCancelSubscribeCancelTv = (CckRTextView) ViewFinder.findChildViewById(R.id.renewalCancelSubscribeCancelTv, rootView);
      if (renewalCancelSubscribeCancelTv == null) {
        break missingId;
      }

      id = R.id.renewalCancelSubscribeConfirmTv;
      CckRTextView renewalCancelSubscribeConfirmTv = (CckRTextView) ViewFinder.findChildViewById(R.id.renewalCancelSubscribeConfirmTv, rootView);
      if (renewalCancelSubscribeConfirmTv == null) {
        break missingId;
      }

      id = R.id.renewalCancelSubscribeContainer;
      RadiusConstraintLayout renewalCancelSubscribeContainer = (RadiusConstraintLayout) ViewFinder.findChildViewById(R.id.renewalCancelSubscribeContainer, rootView);
      if (renewalCancelSubscribeContainer == null) {
        break missingId;
      }

      id = R.id.renewalCancelSubscribeEmojiIv;
      ImageView renewalCancelSubscribeEmojiIv = (ImageView) ViewFinder.findChildViewById(R.id.renewalCancelSubscribeEmojiIv, rootView);
      if (renewalCancelSubscribeEmojiIv == null) {
        break missingId;
      }

      id = R.id.renewalCancelSubscribeTitleTv;
      CckRTextView renewalCancelSubscribeTitleTv = (CckRTextView) ViewFinder.findChildViewById(R.id.renewalCancelSubscribeTitleTv, rootView);
      if (renewalCancelSubscribeTitleTv == null) {
        break missingId;
      }

      // If the root is not a FrameLayout, this cast throws ClassCastException after every lookup
      // has passed.
      return new RenewalCancelSubscribeDialogBinding((FrameLayout) rootView, alertIvTopBg,
          renewalCancelSubscribeCancelTv, renewalCancelSubscribeConfirmTv);
    }
    // For example, if renewalCancelSubscribeContainer is missing, id holds that value when the
    // block breaks, and the message ends in ":id/renewalCancelSubscribeContainer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
