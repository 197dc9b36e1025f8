/*
 * Binds a tab item layout with a LinearLayout root to its icon and text views. inflate creates the
 * view and delegates to bind, which needs both ids present and otherwise throws, naming the first
 * one it failed to find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;
import com.yt.aispeed.R;

/**
 * A view binding class for the layout in a layout file.
 * This class provides safe and type-safe access to the views of the layout,
 * eliminating the need for {@code findViewById}.
 */
public final class CategoryTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView categoryTabIcon;

  @NonNull
  public final AppCompatTextView categoryTabText;

  public CategoryTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView categoryTabIcon,
      @NonNull AppCompatTextView categoryTabText) {
    this.rootView = rootView;
    this.categoryTabIcon = categoryTabIcon;
    this.categoryTabText = categoryTabText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens below, and only when asked
    // for.
    View root = inflater.inflate(R.layout.item_action_template_category_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryTabBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The icon is checked before the text, so when both are missing the exception names
      // categoryTabIcon.
      id = R.id.categoryTabIcon;
      ImageView categoryTabIcon = (ImageView) ViewFinder.find(id, rootView);
      if (categoryTabIcon == null) {
        break missingId;
      }

      id = R.id.categoryTabText;
      AppCompatTextView categoryTabText = (AppCompatTextView) ViewFinder.find(id, rootView);
      if (categoryTabText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, not with the
      // missing-view exception below.
      return new CategoryTabBinding((LinearLayout) rootView, categoryTabIcon, categoryTabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException whichever view is missing, so only the message
    // tells the cases apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
