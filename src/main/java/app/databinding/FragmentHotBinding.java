/*
 * Binds the hot-content fragment layout: a banner pager, a collapsing app bar, a search text, a
 * network error view, and a tab layout above a ViewPager2. inflate builds the tree and hands it to
 * bind. bind checks every required id in order and either builds the binding or throws for the
 * first missing one. The coordinator layout is among the required views even though the binding
 * does not expose it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.util2.ViewFinder;

import com.allen.library.shape.ShapeTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.yt.aispeed.R;
import com.yt.aispeed.widget.NetworkErrorView;
import com.yt.aispeed.widget.SafeBannerViewPager;

public final class FragmentHotBinding implements ViewBinding {
  /**
   * Fragment root, obtained by casting the bound view to ConstraintLayout rather than by an id
   * lookup.
   */
  public final ConstraintLayout rootView;

  public final SafeBannerViewPager bannerViewPager;

  public final AppBarLayout homeAbl;

  public final CollapsingToolbarLayout homeCtl;

  public final ShapeTextView hotTvSearch;

  public final NetworkErrorView networkErrorView;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager2;

  /**
   * Copies the references into final fields without checks; bind is the path that ensures none is
   * null.
   */
  public FragmentHotBinding(ConstraintLayout rootView,
      SafeBannerViewPager bannerViewPager, AppBarLayout homeAbl,
      CollapsingToolbarLayout homeCtl, ShapeTextView hotTvSearch,
      NetworkErrorView networkErrorView, TabLayout tabLayout,
      ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
    this.homeAbl = homeAbl;
    this.homeCtl = homeCtl;
    this.hotTvSearch = hotTvSearch;
    this.networkErrorView = networkErrorView;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  /**
   * Returns the outermost view, which is what a fragment would return as its content view.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root is neither attached nor given layout params from a
   * parent.
   */
  @NonNull
  public static FragmentHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and attaches manually; with attachToParent true, parent must not
   * be null.
   */
  @NonNull
  public static FragmentHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is cast to its expected widget class. A view with the right id but another class
   * throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static FragmentHotBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the throw after the block can name it.
    int id;
    missingId: {
      id = R.id.bannerViewPager;
      SafeBannerViewPager bannerViewPager = (SafeBannerViewPager) ViewFinder.findChildViewById(R.id.bannerViewPager, rootView);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.home_abl;
      AppBarLayout homeAbl = (AppBarLayout) ViewFinder.findChildViewById(R.id.home_abl, rootView);
      if (homeAbl == null) {
        break missingId;
      }

      // Presence is required: a missing coordinator aborts the bind exactly like any other view,
      // even though no field keeps it.
      id = R.id.home_cl_coordinator;
      CoordinatorLayout homeClCoordinator = (CoordinatorLayout) ViewFinder.findChildViewById(R.id.home_cl_coordinator, rootView);
      if (homeClCoordinator == null) {
        break missingId;
      }

      id = R.id.home_ctl;
      CollapsingToolbarLayout homeCtl = (CollapsingToolbarLayout) ViewFinder.findChildViewById(R.id.home_ctl, rootView);
      if (homeCtl == null) {
        break missingId;
      }

      id = R.id.hotTvSearch;
      ShapeTextView hotTvSearch = (ShapeTextView) ViewFinder.findChildViewById(R.id.hotTvSearch, rootView);
      if (hotTvSearch == null) {
        break missingId;
      }

      id = R.id.network_error_view;
      NetworkErrorView networkErrorView = (NetworkErrorView) ViewFinder.findChildViewById(R.id.network_error_view, rootView);
      if (networkErrorView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(R.id.tab_layout, rootView);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = (ViewPager2) ViewFinder.findChildViewById(R.id.view_pager2, rootView);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only after all eight lookups, including the coordinator, returned non-null.
      return new FragmentHotBinding((ConstraintLayout) rootView, bannerViewPager, homeAbl, homeCtl,
          hotTvSearch, networkErrorView, tabLayout, viewPager2);
    }
    // Example: with bannerViewPager present but home_abl absent, id is R.id.home_abl and the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
