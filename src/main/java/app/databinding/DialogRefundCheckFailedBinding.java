/*
 * Binds dialog_refund_check_failed, a dialog layout with a FrameLayout root, a top background
 * image, a condition list container and confirm and contact text views. bind walks eight ids in a
 * fixed order and needs every one of them present, including the button row, rounded container,
 * emoji image and title that the binding does not keep. The first absent id becomes the exception
 * message. inflate only creates the tree and, on request, attaches it before passing it to bind.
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

public final class DialogRefundCheckFailedBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView alertIvTopBg;

  @NonNull
  public final LinearLayout refundCheckConditionLl;

  @NonNull
  public final CckRTextView refundCheckFailedConfirmTv;

  @NonNull
  public final CckRTextView refundCheckFailedContactTv;

  /**
   * Only four child views plus the root are stored; the other views that bind requires are
   * reachable only through getRoot.
   */
  public DialogRefundCheckFailedBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView alertIvTopBg, @NonNull LinearLayout refundCheckConditionLl,
      @NonNull CckRTextView refundCheckFailedConfirmTv,
      @NonNull CckRTextView refundCheckFailedContactTv) {
    this.rootView = rootView;
    this.alertIvTopBg = alertIvTopBg;
    this.refundCheckConditionLl = refundCheckConditionLl;
    this.refundCheckFailedConfirmTv = refundCheckFailedConfirmTv;
    this.refundCheckFailedContactTv = refundCheckFailedContactTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRefundCheckFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRefundCheckFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent still shapes the root's layout params.
    // Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_refund_check_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRefundCheckFailedBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break leaves id pointing at the view that was not found.
    missingId: {
      id = R.id.alertIvTopBg;
      ImageView alertIvTopBg = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (alertIvTopBg == null) {
        break missingId;
      }

      id = R.id.refundCheckConditionLl;
      LinearLayout refundCheckConditionLl =
          (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (refundCheckConditionLl == null) {
        break missingId;
      }

      // refundCheckFailedBtnLl, and the container, emoji and title views after it, are checked so
      // that bind fails when any of them is absent, but none of them reaches the constructor.
      id = R.id.refundCheckFailedBtnLl;
      LinearLayout refundCheckFailedBtnLl =
          (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (refundCheckFailedBtnLl == null) {
        break missingId;
      }

      id = R.id.refundCheckFailedConfirmTv;
      CckRTextView refundCheckFailedConfirmTv =
          (CckRTextView) ViewFinder.findChildViewById(id, rootView);
      if (refundCheckFailedConfirmTv == null) {
        break missingId;
      }

      id = R.id.refundCheckFailedContactTv;
      CckRTextView refundCheckFailedContactTv =
          (CckRTextView) ViewFinder.findChildViewById(id, rootView);
      if (refundCheckFailedContactTv == null) {
        break missingId;
      }

      id = R.id.refundCheckFailedContainer;
      RadiusConstraintLayout refundCheckFailedContainer =
          (RadiusConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (refundCheckFailedContainer == null) {
        break missingId;
      }

      id = R.id.refundCheckFailedEmojiIv;
      ImageView refundCheckFailedEmojiIv = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (refundCheckFailedEmojiIv == null) {
        break missingId;
      }

      id = R.id.refundCheckFailedTitleTv;
      CckRTextView refundCheckFailedTitleTv =
          (CckRTextView) ViewFinder.findChildViewById(id, rootView);
      if (refundCheckFailedTitleTv == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or ClassCastException is thrown here after all eight
      // lookups have succeeded.
      return new DialogRefundCheckFailedBinding((FrameLayout) rootView, alertIvTopBg,
          refundCheckConditionLl, refundCheckFailedConfirmTv, refundCheckFailedContactTv);
    }
    // Example: with refundCheckFailedEmojiIv missing, the first six lookups pass, id is
    // R.id.refundCheckFailedEmojiIv at the break, and the thrown message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
