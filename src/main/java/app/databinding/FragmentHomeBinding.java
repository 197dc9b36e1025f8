/*
 * Binds the fragment_home_v2 layout, giving typed access to its app bar, banner, menus, lists,
 * skeleton placeholders, refresh container, and empty and error views. inflate builds the
 * hierarchy and passes the root to bind, which resolves every required child ID in order and then
 * constructs the instance. Every stored field is non-null once an instance exists, because bind
 * throws on the first missing ID instead of returning. The root view must be a ConstraintLayout,
 * or the final cast in bind fails.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.faltenreich.skeletonlayout.SkeletonLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yt.aispeed.R;
import com.yt.aispeed.widget.CommonEmptyView;
import com.yt.aispeed.widget.HomeBanner;
import com.yt.aispeed.widget.NetworkErrorView;
import app.util2.ViewFinder;

/**
 * Fields are final and assigned only in the constructor, so a binding never switches to a
 * different view object; code that rebuilds the layout needs a new binding.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout homeAbl;

  @NonNull
  public final HomeBanner homeBanner;

  @NonNull
  public final ConstraintLayout homeClBannerAndMenuContainer;

  @NonNull
  public final ConstraintLayout homeClTitleContainer;

  @NonNull
  public final CollapsingToolbarLayout homeCollapsingToolbar;

  @NonNull
  public final CoordinatorLayout homeCoordinatorLayout;

  @NonNull
  public final CommonEmptyView homeEmptyView;

  @NonNull
  public final ImageView homeIvVip;

  @NonNull
  public final SkeletonLayout homeListSkeleton;

  @NonNull
  public final NetworkErrorView homeNetworkErrorView;

  @NonNull
  public final RecyclerView homeRvExampleList;

  @NonNull
  public final RecyclerView homeRvMainMenu;

  @NonNull
  public final RecyclerView homeRvSecondaryMenu;

  @NonNull
  public final SmartRefreshLayout homeSrl;

  @NonNull
  public final SkeletonLayout homeTopSkeleton;

  /**
   * Takes views that bind has already checked for null. The argument order must match the field
   * list exactly, because several arguments share a type (three ConstraintLayouts, three
   * RecyclerViews, two SkeletonLayouts), so a swap would still compile.
   */
  public FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout homeAbl,
      @NonNull HomeBanner homeBanner, @NonNull ConstraintLayout homeClBannerAndMenuContainer,
      @NonNull ConstraintLayout homeClTitleContainer,
      @NonNull CollapsingToolbarLayout homeCollapsingToolbar,
      @NonNull CoordinatorLayout homeCoordinatorLayout, @NonNull CommonEmptyView homeEmptyView,
      @NonNull ImageView homeIvVip, @NonNull SkeletonLayout homeListSkeleton,
      @NonNull NetworkErrorView homeNetworkErrorView, @NonNull RecyclerView homeRvExampleList,
      @NonNull RecyclerView homeRvMainMenu, @NonNull RecyclerView homeRvSecondaryMenu,
      @NonNull SmartRefreshLayout homeSrl, @NonNull SkeletonLayout homeTopSkeleton) {
    this.rootView = rootView;
    this.homeAbl = homeAbl;
    this.homeBanner = homeBanner;
    this.homeClBannerAndMenuContainer = homeClBannerAndMenuContainer;
    this.homeClTitleContainer = homeClTitleContainer;
    this.homeCollapsingToolbar = homeCollapsingToolbar;
    this.homeCoordinatorLayout = homeCoordinatorLayout;
    this.homeEmptyView = homeEmptyView;
    this.homeIvVip = homeIvVip;
    this.homeListSkeleton = homeListSkeleton;
    this.homeNetworkErrorView = homeNetworkErrorView;
    this.homeRvExampleList = homeRvExampleList;
    this.homeRvMainMenu = homeRvMainMenu;
    this.homeRvSecondaryMenu = homeRvSecondaryMenu;
    this.homeSrl = homeSrl;
    this.homeTopSkeleton = homeTopSkeleton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, which bind needs; passing true to
    // the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_home_v2, parent, false);
    // When attaching, parent is dereferenced, so it must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends in the exception below.
    int id;
    // A break from this block skips the return and falls through to the error, with id holding the
    // ID whose lookup returned null. For example, if homeRvMainMenu is absent, the earlier lookups
    // succeed, id is R.id.homeRvMainMenu, and the exception names that resource.
    missingId: {
      // id must be assigned before each lookup; otherwise a failure would be reported under the
      // previous view's name.
      id = R.id.homeAbl;
      AppBarLayout homeAbl = (AppBarLayout) ViewFinder.findChildViewById(id, rootView);
      if (homeAbl == null) {
        break missingId;
      }

      id = R.id.homeBanner;
      HomeBanner homeBanner = (HomeBanner) ViewFinder.findChildViewById(id, rootView);
      if (homeBanner == null) {
        break missingId;
      }

      id = R.id.homeClBannerAndMenuContainer;
      ConstraintLayout homeClBannerAndMenuContainer = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (homeClBannerAndMenuContainer == null) {
        break missingId;
      }

      id = R.id.homeClTitleContainer;
      ConstraintLayout homeClTitleContainer = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (homeClTitleContainer == null) {
        break missingId;
      }

      id = R.id.homeCollapsingToolbar;
      CollapsingToolbarLayout homeCollapsingToolbar = (CollapsingToolbarLayout) ViewFinder.findChildViewById(id, rootView);
      if (homeCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.homeCoordinatorLayout;
      CoordinatorLayout homeCoordinatorLayout = (CoordinatorLayout) ViewFinder.findChildViewById(id, rootView);
      if (homeCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.homeEmptyView;
      CommonEmptyView homeEmptyView = (CommonEmptyView) ViewFinder.findChildViewById(id, rootView);
      if (homeEmptyView == null) {
        break missingId;
      }

      id = R.id.homeIvTitle;
      ImageView homeIvTitle = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (homeIvTitle == null) {
        break missingId;
      }

      id = R.id.homeIvVip;
      ImageView homeIvVip = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (homeIvVip == null) {
        break missingId;
      }

      id = R.id.homeListSkeleton;
      SkeletonLayout homeListSkeleton = (SkeletonLayout) ViewFinder.findChildViewById(id, rootView);
      if (homeListSkeleton == null) {
        break missingId;
      }

      id = R.id.homeNetworkErrorView;
      NetworkErrorView homeNetworkErrorView = (NetworkErrorView) ViewFinder.findChildViewById(id, rootView);
      if (homeNetworkErrorView == null) {
        break missingId;
      }

      id = R.id.homeRvExampleList;
      RecyclerView homeRvExampleList = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (homeRvExampleList == null) {
        break missingId;
      }

      id = R.id.homeRvMainMenu;
      RecyclerView homeRvMainMenu = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (homeRvMainMenu == null) {
        break missingId;
      }

      id = R.id.homeRvSecondaryMenu;
      RecyclerView homeRvSecondaryMenu = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (homeRvSecondaryMenu == null) {
        break missingId;
      }

      id = R.id.homeSrl;
      SmartRefreshLayout homeSrl = (SmartRefreshLayout) ViewFinder.findChildViewById(id, rootView);
      if (homeSrl == null) {
        break missingId;
      }

      id = R.id.homeTopSkeleton;
      SkeletonLayout homeTopSkeleton = (SkeletonLayout) ViewFinder.findChildViewById(id, rootView);
      if (homeTopSkeleton == null) {
        break missingId;
      }

      // Runs only after every lookup has returned non-null, so each argument meets the
      // constructor's @NonNull contract.
      return new FragmentHomeBinding((ConstraintLayout) rootView, homeAbl, homeBanner,
          homeClBannerAndMenuContainer, homeClTitleContainer, homeCollapsingToolbar,
          homeCoordinatorLayout, homeEmptyView, homeIvVip, homeListSkeleton, homeNetworkErrorView,
          homeRvExampleList, homeRvMainMenu, homeRvSecondaryMenu, homeSrl, homeTopSkeleton);
    }
    // getResourceName gives the readable package:type/entry form of the failing ID for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a mismatch between layout and binding at bind time, not later as a
    // null field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
