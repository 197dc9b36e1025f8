/*
 * Binds R.layout.coin_recharge_adapter to an RConstraintLayout root and two
 * FontWeightValueTextView fields, tvCoinNum and tvPrice. inflate builds the tree detached,
 * optionally adds it to a parent, and passes the root to bind. bind finds both text views by id
 * before constructing the binding. If either is missing, it throws a NullPointerException naming
 * that view's resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class CoinRechargeItemBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final FontWeightValueTextView tvCoinNum;

  @NonNull
  public final FontWeightValueTextView tvPrice;

  /**
   * Assigns the views without checks; bind is the path that proves both are present.
   */
  public CoinRechargeItemBinding(@NonNull RConstraintLayout rootView,
      @NonNull FontWeightValueTextView tvCoinNum, @NonNull FontWeightValueTextView tvPrice) {
    this.rootView = rootView;
    this.tvCoinNum = tvCoinNum;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinRechargeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinRechargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only; attachToParent true adds the root next and
    // needs that parent to be non-null.
    View root = inflater.inflate(R.layout.coin_recharge_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinRechargeItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // tv_coin_num is searched first; if it is missing, tv_price is never looked up and the message
    // names tv_coin_num.
    missingId: {
      id = R.id.tv_coin_num;
      FontWeightValueTextView tvCoinNum = (FontWeightValueTextView) ViewFinder.findChildView(id, rootView);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_price;
      FontWeightValueTextView tvPrice = (FontWeightValueTextView) ViewFinder.findChildView(id, rootView);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only after both lookups return non-null; the root cast throws ClassCastException
      // if it is not an RConstraintLayout.
      return new CoinRechargeItemBinding((RConstraintLayout) rootView, tvCoinNum, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
