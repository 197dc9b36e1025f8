/*
 * Binds fragment_hot_child, which puts a RecyclerView list, a SmartRefreshLayout, an empty-state
 * view and a loading view on a ConstraintLayout root. Callers inflate through inflate or wrap an
 * existing view with bind. bind checks the four child ids in order and throws on the first one not
 * found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalio.android.common.widget.CommonLoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yt.aispeed.R;
import com.yt.aispeed.widget.CommonEmptyView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.util2.ViewFinder;

public final class FragmentHotChildBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to ConstraintLayout when it builds the
   * binding.
   */
  public final ConstraintLayout rootView;

  public final CommonEmptyView discoverChildEmptyView;

  public final CommonLoadingView discoverChildLoadingView;

  public final RecyclerView discoverChildRvList;

  public final SmartRefreshLayout refreshLayout;

  /**
   * Parameter order differs from field order: list, loading view, refresh layout, then empty view.
   * Callers must follow this order, as bind does.
   */
  public FragmentHotChildBinding(ConstraintLayout rootView,
      RecyclerView discoverChildRvList,
      CommonLoadingView discoverChildLoadingView,
      SmartRefreshLayout refreshLayout, CommonEmptyView discoverChildEmptyView) {
    this.rootView = rootView;
    this.discoverChildEmptyView = discoverChildEmptyView;
    this.discoverChildLoadingView = discoverChildLoadingView;
    this.discoverChildRvList = discoverChildRvList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching through addView happens only on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_hot_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotChildBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      // Lookups run as empty view, loading view, list, then refresh layout, and this order decides
      // which id the error names when more than one is missing.
      id = R.id.discoverChildEmptyView;
      CommonEmptyView discoverChildEmptyView =
          (CommonEmptyView) ViewFinder.findChildViewById(id, rootView);
      if (discoverChildEmptyView == null) {
        break missingId;
      }

      id = R.id.discoverChildLoadingView;
      CommonLoadingView discoverChildLoadingView =
          (CommonLoadingView) ViewFinder.findChildViewById(id, rootView);
      if (discoverChildLoadingView == null) {
        break missingId;
      }

      id = R.id.discoverChildRvList;
      RecyclerView discoverChildRvList = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (discoverChildRvList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout =
          (SmartRefreshLayout) ViewFinder.findChildViewById(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      // The arguments are reordered to match the constructor, not the lookup order, and the root
      // cast runs only after all four children were found.
      return new FragmentHotChildBinding((ConstraintLayout) rootView, discoverChildRvList,
          discoverChildLoadingView, refreshLayout, discoverChildEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
