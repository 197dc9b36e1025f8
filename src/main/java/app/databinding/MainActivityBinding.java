/*
 * Binds R.layout.activity_main to typed fields: a ConstraintLayout root, a bottom DslTabLayout, a
 * ViewPager2 and a SuperTextView. inflate creates the tree detached, adds it to a parent only when
 * asked, and then calls bind. bind looks the children up by id, casting the root after the first
 * lookup, and throws a NullPointerException naming the first child it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.allen.library.SuperTextView;
import com.angcyo.tablayout.DslTabLayout;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DslTabLayout mainBottomTabLayout;

  @NonNull
  public final ViewPager2 mainViewPager2;

  @NonNull
  public final SuperTextView tvDelete;

  public MainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull DslTabLayout mainBottomTabLayout, @NonNull ViewPager2 mainViewPager2,
      @NonNull SuperTextView tvDelete) {
    this.rootView = rootView;
    this.mainBottomTabLayout = mainBottomTabLayout;
    this.mainViewPager2 = mainViewPager2;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is returned detached, ready to be used as an activity's
    // content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, is returned; attachToParent
    // true then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    // Order is tab layout, view pager, then tv_delete; a null result at any step ends the block
    // with id set to that step's id.
    missingId: {
      id = R.id.main_bottom_tab_layout;
      DslTabLayout mainBottomTabLayout = (DslTabLayout) ViewFinder.findChildView(id, rootView);
      if (mainBottomTabLayout == null) {
        break missingId;
      }

      // The cast sits after the tab layout lookup, so a missing tab layout is reported as a
      // NullPointerException, while a wrong root type throws ClassCastException before the pager
      // is searched.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.main_view_pager_2;
      ViewPager2 mainViewPager2 = (ViewPager2) ViewFinder.findChildView(id, rootView);
      if (mainViewPager2 == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      SuperTextView tvDelete = (SuperTextView) ViewFinder.findChildView(id, rootView);
      if (tvDelete == null) {
        break missingId;
      }

      // Built only when all three children were found, from the already cast root.
      return new MainActivityBinding(rootView2, mainBottomTabLayout, mainViewPager2, tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
