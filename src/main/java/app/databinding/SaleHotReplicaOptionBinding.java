/*
 * Binds the sale hot replica option dialog layout, holding its close image, option list and title
 * text. inflate creates the view tree and passes it to bind, which requires the three IDs in order
 * and fails on the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class SaleHotReplicaOptionBinding implements androidx.viewbinding.ViewBinding {
  public final RConstraintLayout rootView;

  public final ImageView closeIv;

  public final RecyclerView optionList;

  public final FontWeightValueTextView titleTv;

  public SaleHotReplicaOptionBinding(RConstraintLayout rootView,
      ImageView closeIv, RecyclerView optionList,
      FontWeightValueTextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.optionList = optionList;
    this.titleTv = titleTv;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static SaleHotReplicaOptionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static SaleHotReplicaOptionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation. It is added to parent afterwards, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_sale_hot_replica_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static SaleHotReplicaOptionBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // A null lookup breaks out to the throw, so the dialog layout must contain all three views.
    // For example, a missing title leaves id at R.id.saleHotReplicaOptionTitleTv once the close
    // and list lookups have passed.
    missingId: {
      id = R.id.saleHotReplicaOptionCloseTv;
      ImageView closeIv = ViewFinder.findChildViewById(R.id.saleHotReplicaOptionCloseTv, rootView);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.saleHotReplicaOptionListRv;
      RecyclerView optionList = ViewFinder.findChildViewById(R.id.saleHotReplicaOptionListRv, rootView);
      if (optionList == null) {
        break missingId;
      }

      id = R.id.saleHotReplicaOptionTitleTv;
      FontWeightValueTextView titleTv = ViewFinder.findChildViewById(R.id.saleHotReplicaOptionTitleTv, rootView);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be an RConstraintLayout, or this cast throws ClassCastException.
      return new SaleHotReplicaOptionBinding((RConstraintLayout) rootView, closeIv, optionList,
          titleTv);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
