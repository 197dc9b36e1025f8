/*
 * Wraps the views of the tab_item layout so callers reach the tab icon and text through typed
 * fields instead of repeated lookups. Both inflate overloads lead into bind, which checks each
 * required child id in a fixed order and then either builds the binding from the root LinearLayout
 * or throws an exception naming the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.yt.aispeed.R;

public final class TabItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final FontWeightValueTextView tabText;

  public TabItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView tabIcon,
      @NonNull FontWeightValueTextView tabText) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while giving false lets the inflater derive layout params from the parent
    // without attaching, so attaching happens below only on request. If attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the child that
    // came back null.
    int id;
    missingId: {
      // Required in the layout but not kept in the binding.
      id = R.id.tab_bottom_image;
      ImageView tabBottomImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (tabBottomImage == null) {
        break missingId;
      }

      id = R.id.tab_icon;
      ImageView tabIcon = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tab_text;
      FontWeightValueTextView tabText =
          (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
      if (tabText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this line throws ClassCastException after all three
      // children were found.
      return new TabItemBinding((LinearLayout) rootView, tabIcon, tabText);
    }
    // Example: if tab_bottom_image exists but tab_icon does not, id is R.id.tab_icon at the break,
    // and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
