/*
 * Binds the activity_coin_details screen: a title bar, a tab layout, a refreshable RecyclerView of
 * coin entries, and empty and loading views. inflate creates the layout and bind resolves nine
 * children in a fixed order. bind throws on the first missing one and otherwise builds the binding
 * with six of them plus the ConstraintLayout root. The three tab text views are required for bind
 * to succeed but are not stored. They are reached only through the view hierarchy, and removing
 * one from the layout makes bind throw.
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

import com.angcyo.tablayout.DslTabLayout;
import com.drasalio.android.common.widget.CommonLoadingView;
import com.drasalio.android.common.widget.CommonTitleBar;
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yt.aispeed.R;
import com.yt.aispeed.widget.CommonEmptyView;

import app.util2.ViewFinder;

public final class CoinDetailsActivityBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CommonTitleBar titleBar;

  public final CommonEmptyView emptyView;

  public final CommonLoadingView loadingView;

  public final RecyclerView coinList;

  public final SmartRefreshLayout refreshLayout;

  public final DslTabLayout tabLayout;

  public CoinDetailsActivityBinding(ConstraintLayout rootView,
      CommonTitleBar titleBar, CommonEmptyView emptyView,
      CommonLoadingView loadingView, RecyclerView coinList,
      SmartRefreshLayout refreshLayout, DslTabLayout tabLayout) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.coinList = coinList;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation, suited to an activity's content view, which needs no parent at inflate
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root. Attaching is handled separately
    // so bind always sees that root.
    View root = inflater.inflate(R.layout.activity_coin_details, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinDetailsActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The checks run title bar, empty view, loading view, list, refresh layout, then the tab
    // views. If the list and a tab are both missing, rc_coin_list is reported because it comes
    // first.
    missingId: {
      id = R.id.commonTitleBar;
      CommonTitleBar titleBar = ViewFinder.findChildViewById(id, rootView);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.empty_view;
      CommonEmptyView emptyView = ViewFinder.findChildViewById(id, rootView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      CommonLoadingView loadingView = ViewFinder.findChildViewById(id, rootView);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rc_coin_list;
      RecyclerView coinList = ViewFinder.findChildViewById(id, rootView);
      if (coinList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewFinder.findChildViewById(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      // tab_add, tab_all and tab_reduce are checked around tab_layout in ID order. Each must exist
      // even though none is passed to the constructor.
      id = R.id.tab_add;
      FontWeightValueTextView tabAdd = ViewFinder.findChildViewById(id, rootView);
      if (tabAdd == null) {
        break missingId;
      }

      id = R.id.tab_all;
      FontWeightValueTextView tabAll = ViewFinder.findChildViewById(id, rootView);
      if (tabAll == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      DslTabLayout tabLayout = ViewFinder.findChildViewById(id, rootView);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_reduce;
      FontWeightValueTextView tabReduce = ViewFinder.findChildViewById(id, rootView);
      if (tabReduce == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException. This happens
      // only after all nine lookups succeed.
      return new CoinDetailsActivityBinding((ConstraintLayout) rootView, titleBar, emptyView,
          loadingView, coinList, refreshLayout, tabLayout);
    }
    // id names the single lookup that failed and is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
