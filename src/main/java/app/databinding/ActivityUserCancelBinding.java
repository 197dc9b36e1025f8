/*
 * Binds activity_user_cancel, a LinearLayout screen with a title bar, a cancel button and an
 * agreement row made of a checkbox and a text view. bind looks up five required ids in order and
 * leaves the labeled block at the first missing one. Only when all five are found is the binding
 * built around the root cast to LinearLayout.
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
import com.drasalio.android.common.widget.CommonTitleBar;
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

public final class ActivityUserCancelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FontWeightValueTextView agreementTv;

  @NonNull
  public final RTextView btCancel;

  @NonNull
  public final RCheckBox checkbox;

  @NonNull
  public final LinearLayout llAgreeLayout;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * The constructor takes titleBar before llAgreeLayout, the reverse of the field declarations,
   * and bind passes its arguments in this order.
   */
  public ActivityUserCancelBinding(@NonNull LinearLayout rootView,
      @NonNull FontWeightValueTextView agreementTv, @NonNull RTextView btCancel,
      @NonNull RCheckBox checkbox, @NonNull CommonTitleBar titleBar,
      @NonNull LinearLayout llAgreeLayout) {
    this.rootView = rootView;
    this.agreementTv = agreementTv;
    this.btCancel = btCancel;
    this.checkbox = checkbox;
    this.titleBar = titleBar;
    this.llAgreeLayout = llAgreeLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true the root is added to parent
    // below, so parent must not be null.
    View root = inflater.inflate(R.layout.activity_user_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCancelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.agreement_tv;
      FontWeightValueTextView agreementTv =
          (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
      if (agreementTv == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      RTextView btCancel = (RTextView) ViewFinder.findChildViewById(id, rootView);
      if (btCancel == null) {
        break missingId;
      }

      // The checkbox id comes from com.lxj.xpopup's R class, so the layout must use that id or
      // bind reports it missing.
      id = com.lxj.xpopup.R.id.checkbox;
      RCheckBox checkbox = (RCheckBox) ViewFinder.findChildViewById(id, rootView);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.commonTitleBar;
      CommonTitleBar titleBar = (CommonTitleBar) ViewFinder.findChildViewById(id, rootView);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.ll_agree_layout;
      LinearLayout llAgreeLayout = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (llAgreeLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, and only after all five
      // children were found.
      return new ActivityUserCancelBinding((LinearLayout) rootView, agreementTv, btCancel, checkbox,
          titleBar, llAgreeLayout);
    }
    // Example: if bt_cancel is absent, id is R.id.bt_cancel when the block exits, so the message
    // names that resource even though agreement_tv was found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
