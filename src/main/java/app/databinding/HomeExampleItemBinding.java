/*
 * Holds typed references to the title, the horizontal list and the all button of the
 * item_home_v2_example_normal layout. inflate builds the layout and calls bind on its root. bind
 * requires all three children and throws, naming the first absent id, before any binding is built.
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

import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.drasalio.android.common.widget.recyclerview.NestedHorizontalRecyclerView;
import com.yt.aispeed.R;

public final class HomeExampleItemBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the root it is given to ConstraintLayout, so any other root
   * type fails there.
   */
  public final ConstraintLayout rootView;

  public final ImageView allButton;

  public final NestedHorizontalRecyclerView exampleList;

  public final FontWeightValueTextView titleText;

  public HomeExampleItemBinding(ConstraintLayout rootView, ImageView allButton,
      NestedHorizontalRecyclerView exampleList, FontWeightValueTextView titleText) {
    this.rootView = rootView;
    this.allButton = allButton;
    this.exampleList = exampleList;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeExampleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeExampleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so the root gets layout params for parent, then is
    // added by hand when attachToParent is true; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_home_v2_example_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeExampleItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // The three lookups run in order; a null result breaks to the throw with id naming that view.
    // Example: a layout missing only homeV2ExampleRvList fails on the second lookup, and the third
    // is never tried.
    missingId: {
      id = R.id.homeV2ExampleIvAllBtn;
      ImageView allButton = ViewFinder.findChildViewById(R.id.homeV2ExampleIvAllBtn, rootView);
      if (allButton == null) {
        break missingId;
      }

      id = R.id.homeV2ExampleRvList;
      NestedHorizontalRecyclerView exampleList = ViewFinder.findChildViewById(R.id.homeV2ExampleRvList, rootView);
      if (exampleList == null) {
        break missingId;
      }

      id = R.id.homeV2ExampleTvTitle;
      FontWeightValueTextView titleText = ViewFinder.findChildViewById(R.id.homeV2ExampleTvTitle, rootView);
      if (titleText == null) {
        break missingId;
      }

      return new HomeExampleItemBinding((ConstraintLayout) rootView, allButton, exampleList,
          titleText);
    }
    // The message combines a fixed prefix with the id's full resource name, so a failure names the
    // exact view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
