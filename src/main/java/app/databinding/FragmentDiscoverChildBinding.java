/*
 * Gives typed access to the views of the fragment_discover_child layout. inflate builds the tree
 * and passes its root to bind. bind resolves four required ids and hands them to the constructor,
 * or throws naming the first one that is missing.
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
import app.util2.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class FragmentDiscoverChildBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  public final CommonEmptyView emptyView;

  public final CommonLoadingView loadingView;

  public final RecyclerView rvList;

  public final SmartRefreshLayout refreshLayout;

  /**
   * The constructor takes its parameters in a different order from the field declarations: rvList,
   * loadingView, refreshLayout, then emptyView. Callers must follow this signature and not the
   * field order.
   */
  public FragmentDiscoverChildBinding(ConstraintLayout rootView,
      RecyclerView rvList, CommonLoadingView loadingView,
      SmartRefreshLayout refreshLayout, CommonEmptyView emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.rvList = rvList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attachment happens below and only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_discover_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverChildBinding bind(@NonNull View rootView) {
    int id;
    // The id is reassigned before each lookup, so the first null lookup breaks out with id naming
    // the view that is missing.
    missingId: {
      id = R.id.discoverChildEmptyView;
      CommonEmptyView emptyView = (CommonEmptyView) ViewFinder.findView(id, rootView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.discoverChildLoadingView;
      CommonLoadingView loadingView = (CommonLoadingView) ViewFinder.findView(id, rootView);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.discoverChildRvList;
      RecyclerView rvList = (RecyclerView) ViewFinder.findView(id, rootView);
      if (rvList == null) {
        break missingId;
      }

      // Unlike the others, this id has no discoverChild prefix, so the layout must use exactly
      // R.id.refreshLayout.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findView(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      // The arguments are passed in the constructor's order, not in the order they were looked up.
      return new FragmentDiscoverChildBinding((ConstraintLayout) rootView, rvList, loadingView,
          refreshLayout, emptyView);
    }
    // Reached only after a break. For example, a layout without refreshLayout yields a message
    // ending in id/refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
