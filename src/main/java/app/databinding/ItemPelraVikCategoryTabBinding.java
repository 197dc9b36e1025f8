/*
 * Binds the item_ai_star_category_tab layout, whose only view is a FontWeightValueTextView at the
 * root. bind casts that view and stores the same reference in both rootView and categoryTab, so
 * there are no child lookups and no missing-id error.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.yt.aispeed.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ItemPelraVikCategoryTabBinding implements ViewBinding {
  /**
   * Holds the same object as categoryTab, because the layout has no children to bind separately.
   */
  public final FontWeightValueTextView rootView;

  public final FontWeightValueTextView categoryTab;

  public ItemPelraVikCategoryTabBinding(FontWeightValueTextView rootView,
      FontWeightValueTextView categoryTab) {
    this.rootView = rootView;
    this.categoryTab = categoryTab;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPelraVikCategoryTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPelraVikCategoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the single text view; it is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_ai_star_category_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPelraVikCategoryTabBinding bind(@NonNull View rootView) {
    // Checked explicitly because there are no child lookups here that would fail first; a null
    // rootView throws NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the tab's text view.
    FontWeightValueTextView textView = (FontWeightValueTextView) rootView;
    // Both constructor arguments are the same view, so changes made through categoryTab and
    // through getRoot act on one object.
    return new ItemPelraVikCategoryTabBinding(textView, textView);
  }
}
