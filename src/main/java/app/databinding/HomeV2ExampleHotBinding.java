/*
 * Binds a home-section layout with a ConstraintLayout root to its "all" button image, a nested
 * horizontal RecyclerView and a DslTabLayout. inflate builds the view and calls bind, which walks
 * five ids in order and throws on the first one it cannot find. Only three of those views become
 * fields, so callers reach the tab children through tabLayout or their own lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;
import com.angcyo.tablayout.DslTabLayout;
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.drasalio.android.common.widget.recyclerview.NestedHorizontalRecyclerView;
import com.yt.aispeed.R;

/**
 * A view binding class for the layout in a layout file.
 * This class provides safe and type-safe access to the views of the layout,
 * eliminating the need for {@code findViewById}.
 */
public final class HomeV2ExampleHotBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAllBtn;

  @NonNull
  public final NestedHorizontalRecyclerView rvHotNew;

  @NonNull
  public final DslTabLayout tabLayout;

  public HomeV2ExampleHotBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAllBtn,
      @NonNull NestedHorizontalRecyclerView rvHotNew, @NonNull DslTabLayout tabLayout) {
    this.rootView = rootView;
    this.ivAllBtn = ivAllBtn;
    this.rvHotNew = rvHotNew;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeV2ExampleHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeV2ExampleHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to the attachToParent check.
    View root = inflater.inflate(R.layout.item_home_v2_example_hot_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeV2ExampleHotBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The ids carry a homeV2Example prefix that the field names drop, so renaming a field does
      // not change which id is searched.
      id = R.id.homeV2ExampleIvAllBtn;
      ImageView ivAllBtn = (ImageView) ViewFinder.find(id, rootView);
      if (ivAllBtn == null) {
        break missingId;
      }

      id = R.id.homeV2ExampleRvHotNew;
      NestedHorizontalRecyclerView rvHotNew = (NestedHorizontalRecyclerView) ViewFinder.find(id, rootView);
      if (rvHotNew == null) {
        break missingId;
      }

      id = R.id.homeV2ExampleTabLayout;
      DslTabLayout tabLayout = (DslTabLayout) ViewFinder.find(id, rootView);
      if (tabLayout == null) {
        break missingId;
      }

      // tabHot and tabNew are checked after the tab layout itself. A layout that lacks either one
      // still fails bind, even though the first three lookups succeed.
      id = R.id.tabHot;
      FontWeightValueTextView tabHot = (FontWeightValueTextView) ViewFinder.find(id, rootView);
      if (tabHot == null) {
        break missingId;
      }

      id = R.id.tabNew;
      FontWeightValueTextView tabNew = (FontWeightValueTextView) ViewFinder.find(id, rootView);
      if (tabNew == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new HomeV2ExampleHotBinding((ConstraintLayout) rootView, ivAllBtn, rvHotNew, tabLayout
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
