/*
 * Binds one sale video example item and exposes its cover image and name text over a
 * RadiusFrameLayout root. inflate builds the item and passes it to bind, which checks three IDs in
 * order and throws for the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.RadiusFrameLayout;
import com.drasalio.android.common.widget.RadiusImageView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class ItemSaleVideoExampleCaseBinding implements androidx.viewbinding.ViewBinding {
  public final RadiusFrameLayout rootView;

  public final RadiusImageView coverIv;

  public final CckRTextView itemNameTv;

  /**
   * The parameters come name first and cover second, the reverse of the field declarations. The
   * two have different types, so swapping them would not compile.
   */
  public ItemSaleVideoExampleCaseBinding(RadiusFrameLayout rootView,
      CckRTextView itemNameTv, RadiusImageView coverIv) {
    this.rootView = rootView;
    this.itemNameTv = itemNameTv;
    this.coverIv = coverIv;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemSaleVideoExampleCaseBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemSaleVideoExampleCaseBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sale_video_example_case, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemSaleVideoExampleCaseBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageSkinItemNameTv;
      CckRTextView itemNameTv = ViewFinder.findChildViewById(R.id.imageSkinItemNameTv, rootView);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.saleVideoExampleCoverIv;
      RadiusImageView coverIv = ViewFinder.findChildViewById(R.id.saleVideoExampleCoverIv, rootView);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.saleVideoExamplePlayIv;
      ImageView saleVideoExamplePlayIv = ViewFinder.findChildViewById(R.id.saleVideoExamplePlayIv, rootView);
      if (saleVideoExamplePlayIv == null) {
        break missingId;
      }

      // The root must be a RadiusFrameLayout, or the cast throws ClassCastException.
      return new ItemSaleVideoExampleCaseBinding((RadiusFrameLayout) rootView, itemNameTv, coverIv);
    }
    // id names the lookup that failed. For example, with the play image missing, id is
    // R.id.saleVideoExamplePlayIv after both earlier lookups have passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
