/*
 * Holds typed references to the views of the fragment_discover layout, so callers can skip
 * repeated id lookups. Both inflate overloads build the layout from its resource and pass the root
 * to bind. bind looks up each required child by id, stops at the first one that is absent and
 * throws with that id's resource name. When every lookup succeeds, it builds the binding from the
 * found views, and each field is set once in the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.yt.aispeed.R;
import com.yt.aispeed.widget.NetworkErrorView;
import com.yt.aispeed.widget.SafeBannerViewPager;

public final class DiscoverBinding implements ViewBinding {
  /**
   * bind casts the root it is given to ConstraintLayout, so a layout with any other root type
   * fails with ClassCastException.
   */
  public final ConstraintLayout rootView;

  public final SafeBannerViewPager bannerViewPager;

  public final AppBarLayout homeAppBar;

  public final CollapsingToolbarLayout homeCollapsingToolbar;

  public final NetworkErrorView networkErrorView;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  public DiscoverBinding(ConstraintLayout rootView,
      SafeBannerViewPager bannerViewPager, AppBarLayout homeAppBar,
      CollapsingToolbarLayout homeCollapsingToolbar,
      NetworkErrorView networkErrorView, TabLayout tabLayout,
      ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
    this.homeAppBar = homeAppBar;
    this.homeCollapsingToolbar = homeCollapsingToolbar;
    this.networkErrorView = networkErrorView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root no layout params from a container, so whoever
    // adds the view must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params that suit parent
    // without adding it yet. Adding it by hand below means bind gets the same root view whichever
    // way it is called.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Any failed lookup jumps past the return to the throw below, with id still holding the id
    // that was being sought. Reaching the return means all seven lookups succeeded.
    missingId: {
      id = R.id.bannerViewPager;
      SafeBannerViewPager bannerViewPager = ViewFinder.findChildViewById(R.id.bannerViewPager, rootView);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.home_abl;
      AppBarLayout homeAppBar = ViewFinder.findChildViewById(R.id.home_abl, rootView);
      if (homeAppBar == null) {
        break missingId;
      }

      id = R.id.home_cl_coordinator;
      // Required like the other lookups, so a layout without this id makes bind throw.
      CoordinatorLayout homeClCoordinator = ViewFinder.findChildViewById(R.id.home_cl_coordinator, rootView);
      if (homeClCoordinator == null) {
        break missingId;
      }

      id = R.id.home_ctl;
      CollapsingToolbarLayout homeCollapsingToolbar = ViewFinder.findChildViewById(R.id.home_ctl, rootView);
      if (homeCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.network_error_view;
      NetworkErrorView networkErrorView = ViewFinder.findChildViewById(R.id.network_error_view, rootView);
      if (networkErrorView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewFinder.findChildViewById(R.id.tab_layout, rootView);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager = ViewFinder.findChildViewById(R.id.view_pager2, rootView);
      if (viewPager == null) {
        break missingId;
      }

      return new DiscoverBinding((ConstraintLayout) rootView, bannerViewPager, homeAppBar,
          homeCollapsingToolbar, networkErrorView, tabLayout, viewPager);
    }
    // Example: if tab_layout is absent, id was last set to R.id.tab_layout, so the message ends
    // with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
