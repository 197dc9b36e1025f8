/*
 * Holds typed references to the views of the popup_vip_agreement_confirm layout: left and right
 * text buttons and a tips text. inflate builds the layout and passes its root to bind. bind checks
 * five children in order and throws, naming the first absent id. If all are present, it returns a
 * binding with the root and three of them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;

import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

public final class VipAgreementConfirmBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the given root to ConstraintLayout, so another root type
   * throws ClassCastException.
   */
  public final ConstraintLayout rootView;

  public final RTextView leftText;

  public final RTextView rightText;

  public final FontWeightValueTextView tipsText;

  public VipAgreementConfirmBinding(ConstraintLayout rootView,
      RTextView leftText, RTextView rightText,
      FontWeightValueTextView tipsText) {
    this.rootView = rootView;
    this.leftText = leftText;
    this.rightText = rightText;
    this.tipsText = tipsText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipAgreementConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params must come from whoever adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipAgreementConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives the root parent-suited layout params; adding is
    // done below only on request.
    View root = inflater.inflate(R.layout.popup_vip_agreement_confirm, parent, false);
    // parent must be non-null here, since a true attachToParent calls addView on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipAgreementConfirmBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Each lookup sets id before the search, so a break always leaves id naming the view that was
    // absent.
    missingId: {
      id = R.id.ll_quanyi;
      // Required like the others, so a layout without ll_quanyi makes bind fail on the very first
      // lookup.
      LinearLayout llQuanyi = ViewFinder.findChildViewById(R.id.ll_quanyi, rootView);
      if (llQuanyi == null) {
        break missingId;
      }

      id = R.id.tv_left;
      RTextView leftText = ViewFinder.findChildViewById(R.id.tv_left, rootView);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.tv_right;
      RTextView rightText = ViewFinder.findChildViewById(R.id.tv_right, rootView);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      FontWeightValueTextView tipsText = ViewFinder.findChildViewById(R.id.tv_tips, rootView);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The last check; a layout missing only tv_title passes four lookups and still throws here.
      FontWeightValueTextView tvTitle = ViewFinder.findChildViewById(R.id.tv_title, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new VipAgreementConfirmBinding((ConstraintLayout) rootView, leftText, rightText,
          tipsText);
    }
    // The exception carries the missing id's full resource name, so a layout mismatch points
    // straight at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
