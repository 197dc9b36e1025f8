/*
 * Binds one row of a coin detail list. inflate inflates R.layout.coin_detail_adapter, and bind
 * checks four ids in order. It then returns a binding of the root and three text views, or throws
 * with the first missing id's name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class CoinDetailAdapterBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FontWeightValueTextView nameTv;

  public final FontWeightValueTextView timeTv;

  public final RTextView useCoinNumTv;

  public CoinDetailAdapterBinding(ConstraintLayout rootView,
      FontWeightValueTextView nameTv, FontWeightValueTextView timeTv,
      RTextView useCoinNumTv) {
    this.rootView = rootView;
    this.nameTv = nameTv;
    this.timeTv = timeTv;
    this.useCoinNumTv = useCoinNumTv;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinDetailAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinDetailAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false gives the row layout params from parent without
    // adding it. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.coin_detail_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinDetailAdapterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // ll_container is required like the rest, though only the three text views are stored.
      id = R.id.ll_container;
      LinearLayout llContainer = (LinearLayout) ViewFinder.findView(id, rootView);
      if (llContainer == null) {
        break missingId;
      }

      // Field names reverse the id words: tv_name is stored as nameTv, tv_time as timeTv and
      // tv_use_coin_num as useCoinNumTv.
      id = R.id.tv_name;
      FontWeightValueTextView nameTv = (FontWeightValueTextView) ViewFinder.findView(id, rootView);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.tv_time;
      FontWeightValueTextView timeTv = (FontWeightValueTextView) ViewFinder.findView(id, rootView);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tv_use_coin_num;
      RTextView useCoinNumTv = (RTextView) ViewFinder.findView(id, rootView);
      if (useCoinNumTv == null) {
        break missingId;
      }

      return new CoinDetailAdapterBinding((ConstraintLayout) rootView, nameTv, timeTv, useCoinNumTv);
    }
    // The reported id is the one that broke the block, given as a full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
