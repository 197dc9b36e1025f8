/*
 * Binds the activity_renewal_management screen, which has a title bar, a tips text and a
 * RecyclerView inside a SmartRefreshLayout. inflate builds the layout and bind looks up the four
 * children in order. A missing child throws with its resource name; otherwise all references are
 * non-null. The ConstraintLayout root is returned from getRoot for use as the activity content.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.CommonTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class RenewalManagementActivityBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView list;

  public final SmartRefreshLayout refreshLayout;

  public final TextView tipsTv;

  public final CommonTitleBar titleBar;

  public RenewalManagementActivityBinding(ConstraintLayout rootView,
      RecyclerView list, SmartRefreshLayout refreshLayout,
      TextView tipsTv, CommonTitleBar titleBar) {
    this.rootView = rootView;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.tipsTv = tipsTv;
    this.titleBar = titleBar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RenewalManagementActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; suitable for setContentView, which supplies layout params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenewalManagementActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself, so inflate always returns the layout root
    // for bind.
    View root = inflater.inflate(R.layout.activity_renewal_management, parent, false);
    if (attachToParent) {
      // This requires a non-null parent; a null one with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenewalManagementActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups run list, refresh layout, tips, title bar. The first null result breaks out with id
    // set to that view's ID.
    missingId: {
      id = R.id.renewalListRv;
      RecyclerView list = ViewFinder.findChildViewById(id, rootView);
      if (list == null) {
        break missingId;
      }

      id = R.id.renewalRefreshLayout;
      SmartRefreshLayout refreshLayout = ViewFinder.findChildViewById(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.renewalTipsTv;
      TextView tipsTv = ViewFinder.findChildViewById(id, rootView);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.renewalTitleBar;
      CommonTitleBar titleBar = ViewFinder.findChildViewById(id, rootView);
      if (titleBar == null) {
        break missingId;
      }

      // The four children are all present at this point. The cast still throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new RenewalManagementActivityBinding((ConstraintLayout) rootView, list, refreshLayout,
          tipsTv, titleBar);
    }
    // The failing id is resolved to a resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
