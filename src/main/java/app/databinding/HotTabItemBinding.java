/*
 * Binds the hot tab item layout, an RLinearLayout holding an icon and a text label. inflate loads
 * the layout and passes the root to bind. bind requires and keeps both views, and throws
 * NullPointerException naming whichever one is missing first.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util2.ViewFinder;
import androidx.viewbinding.ViewBinding;
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RLinearLayout;
import com.yt.aispeed.R;

public final class HotTabItemBinding implements ViewBinding {
  public final RLinearLayout rootView;

  public final ImageView tabIcon;

  public final FontWeightValueTextView tabText;

  public HotTabItemBinding(RLinearLayout rootView, ImageView tabIcon,
      FontWeightValueTextView tabText) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
    this.tabText = tabText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HotTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind always receives the tab item's root and never
    // parent.
    View root = inflater.inflate(R.layout.hot_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotTabItemBinding bind(@NonNull View rootView) {
    // The first view that is missing breaks out and its resource name is reported.
    int id;
    // If tab_icon is missing, the break happens before tab_text is looked up, so only tab_icon is
    // named.
    missingId: {
      id = R.id.tab_icon;
      ImageView tabIcon = ViewFinder.find(id, rootView);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tab_text;
      FontWeightValueTextView tabText = ViewFinder.find(id, rootView);
      if (tabText == null) {
        break missingId;
      }

      // The root must be an RLinearLayout; any other root type throws ClassCastException here.
      return new HotTabItemBinding((RLinearLayout) rootView, tabIcon, tabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
