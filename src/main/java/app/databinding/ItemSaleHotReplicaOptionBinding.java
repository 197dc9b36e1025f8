/*
 * Binds item_sale_hot_replica_option, an RLinearLayout option row with a check image and a name
 * text. bind finds the two required children in order and builds the binding with the root serving
 * as both rootView and optionLayout, so those two fields always refer to the same view. A missing
 * child stops binding with an exception naming its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;
import com.drasalio.android.common.widget.CckRTextView;
import com.ruffian.library.widget.RLinearLayout;
import com.yt.aispeed.R;

public final class ItemSaleHotReplicaOptionBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final CckRTextView nameText;

  /**
   * Always the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final RLinearLayout optionLayout;

  /**
   * The parameters run root, check image, option layout, name, which is not the field order.
   */
  public ItemSaleHotReplicaOptionBinding(@NonNull RLinearLayout rootView,
      @NonNull ImageView checkImage, @NonNull RLinearLayout optionLayout,
      @NonNull CckRTextView nameText) {
    this.rootView = rootView;
    this.checkImage = checkImage;
    this.optionLayout = optionLayout;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSaleHotReplicaOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSaleHotReplicaOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached. attachToParent true needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.item_sale_hot_replica_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSaleHotReplicaOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.saleHotReplicaOptionCheckIv;
      ImageView saleHotReplicaOptionCheckIv =
          (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (saleHotReplicaOptionCheckIv == null) {
        break missingId;
      }

      // The cast runs only after the check image is found. A root of another type therefore throws
      // ClassCastException at this point, before the name text is looked up.
      RLinearLayout llRootView = (RLinearLayout) rootView;

      id = R.id.saleHotReplicaOptionNameTv;
      CckRTextView saleHotReplicaOptionNameTv =
          (CckRTextView) ViewFinder.findChildViewById(id, rootView);
      if (saleHotReplicaOptionNameTv == null) {
        break missingId;
      }

      return new ItemSaleHotReplicaOptionBinding(llRootView, saleHotReplicaOptionCheckIv, llRootView,
          saleHotReplicaOptionNameTv);
    }
    // Example: with saleHotReplicaOptionNameTv missing, id holds that id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
