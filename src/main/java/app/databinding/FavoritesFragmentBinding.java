/*
 * Binds the R.layout.fragment_my_favorites list screen: a ConstraintLayout root holding a
 * SmartRefreshLayout, a RecyclerView, a loading view and an empty view. inflate delegates to bind,
 * which requires all four by id and throws a NullPointerException naming the first one that is
 * absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.CommonLoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yt.aispeed.R;
import com.yt.aispeed.widget.CommonEmptyView;

import app.util2.ViewFinder;

public final class FavoritesFragmentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CommonLoadingView loadingView;

  public final RecyclerView list;

  public final CommonEmptyView emptyView;

  public final SmartRefreshLayout refreshLayout;

  /**
   * The parameter order is root, list, loading view, refresh layout, empty view. This differs from
   * both the field order and the lookup order in bind, so callers must follow this signature.
   */
  public FavoritesFragmentBinding(
      ConstraintLayout rootView,
                                   RecyclerView list,
      CommonLoadingView discover_child_loadingView,
      SmartRefreshLayout refreshLayout,
      CommonEmptyView emptyView
      ) {
    this.rootView = rootView;
    this.loadingView = discover_child_loadingView;
    this.list = list;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false gives the root parent-derived layout parameters without
    // adding it. A true attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_my_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // The loading view and the list use the ids discoverChildLoadingView and
      // discoverChildRvList, so the layout must define those ids for bind to succeed.
      id = R.id.discoverChildLoadingView;
      CommonLoadingView discover_child_loadingView = ViewFinder.find(id, rootView);
      if (discover_child_loadingView == null) {
        break missingId;
      }


      id = R.id.discoverChildRvList;
      RecyclerView discover_child_rv_list = ViewFinder.find(id, rootView);
      if (discover_child_rv_list == null) {
        break missingId;
      }

      id = R.id.empty_view;
      CommonEmptyView emptyView = ViewFinder.find(id, rootView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewFinder.find(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      // The arguments are reordered to match the constructor: the list comes before the loading
      // view even though the loading view was looked up first.
      return new FavoritesFragmentBinding(
          (ConstraintLayout) rootView,
          discover_child_rv_list,discover_child_loadingView,
              refreshLayout,emptyView
              );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
