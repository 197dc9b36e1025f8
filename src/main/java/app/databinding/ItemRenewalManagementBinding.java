/*
 * Binds the item_renewal_management layout, a RadiusConstraintLayout root with several text views
 * and a divider, to typed fields. The inflate overloads create the tree detached and pass its root
 * to bind. bind walks ten IDs in a fixed order through ViewFinder.findView. Any null result stops
 * the walk and raises a NullPointerException carrying that ID's resource name, so bind only ever
 * returns a fully resolved binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.RadiusConstraintLayout;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class ItemRenewalManagementBinding implements ViewBinding {
  public final RadiusConstraintLayout rootView;

  public final CckRTextView closeServiceTv;

  public final CckRTextView cycleTv;

  /**
   * Held as a plain View, so only View methods are available on it; bind does no cast for this
   * lookup.
   */
  public final View divider;

  public final CckRTextView packageNameTv;

  public final CckRTextView payTypeTv;

  public final CckRTextView priceTv;

  public final CckRTextView statusTv;

  public final CckRTextView timeTv;

  /**
   * Receives the resolved children in field order and stores them unchecked; bind is the path that
   * guarantees each one is non-null.
   */
  public ItemRenewalManagementBinding(RadiusConstraintLayout rootView,
      CckRTextView closeServiceTv, CckRTextView cycleTv, View divider,
      CckRTextView packageNameTv, CckRTextView payTypeTv,
      CckRTextView priceTv, CckRTextView statusTv,
      CckRTextView timeTv) {
    this.rootView = rootView;
    this.closeServiceTv = closeServiceTv;
    this.cycleTv = cycleTv;
    this.divider = divider;
    this.packageNameTv = packageNameTv;
    this.payTypeTv = payTypeTv;
    this.priceTv = priceTv;
    this.statusTv = statusTv;
    this.timeTv = timeTv;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRenewalManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it directly;
   * false leaves the root detached with any parent-derived layout params.
   */
  @NonNull
  public static ItemRenewalManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_renewal_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRenewalManagementBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in alphabetical order of ID name; for example, if renewalPriceTv and
    // renewalTimeTv are both absent, the break happens at renewalPriceTv and only that name is
    // reported.
    missingId: {
      id = R.id.renewalCloseServiceTv;
      CckRTextView closeServiceTv = (CckRTextView) ViewFinder.findView(id, rootView);
      if (closeServiceTv == null) {
        break missingId;
      }

      id = R.id.renewalCycleTv;
      CckRTextView cycleTv = (CckRTextView) ViewFinder.findView(id, rootView);
      if (cycleTv == null) {
        break missingId;
      }

      id = R.id.renewalDivider;
      View divider = ViewFinder.findView(id, rootView);
      if (divider == null) {
        break missingId;
      }

      // The package icon ID and the pay type icon ID must both be present for bind to succeed,
      // just like every other ID in this block.
      id = R.id.renewalPackageIconIv;
      ImageView packageIconIv = (ImageView) ViewFinder.findView(id, rootView);
      if (packageIconIv == null) {
        break missingId;
      }

      id = R.id.renewalPackageNameTv;
      CckRTextView packageNameTv = (CckRTextView) ViewFinder.findView(id, rootView);
      if (packageNameTv == null) {
        break missingId;
      }

      id = R.id.renewalPayTypeIconIv;
      ImageView payTypeIconIv = (ImageView) ViewFinder.findView(id, rootView);
      if (payTypeIconIv == null) {
        break missingId;
      }

      id = R.id.renewalPayTypeTv;
      CckRTextView payTypeTv = (CckRTextView) ViewFinder.findView(id, rootView);
      if (payTypeTv == null) {
        break missingId;
      }

      id = R.id.renewalPriceTv;
      CckRTextView priceTv = (CckRTextView) ViewFinder.findView(id, rootView);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.renewalStatusTv;
      CckRTextView statusTv = (CckRTextView) ViewFinder.findView(id, rootView);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.renewalTimeTv;
      CckRTextView timeTv = (CckRTextView) ViewFinder.findView(id, rootView);
      if (timeTv == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root cast throws ClassCastException if
      // the layout root is not a RadiusConstraintLayout.
      return new ItemRenewalManagementBinding((RadiusConstraintLayout) rootView, closeServiceTv,
          cycleTv, divider, packageNameTv, payTypeTv, priceTv, statusTv, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
